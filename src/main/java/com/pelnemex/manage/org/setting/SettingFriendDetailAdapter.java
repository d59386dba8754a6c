/*
 * Binds a list of ContactsBean entries into friend rows under sticky one-letter headers, each row
 * showing a name, a gender icon, an avatar and a select icon chosen by the entry's status. It
 * matches SettingFriendAdapter except that status 2, not 1, marks the disable icon, and its click
 * listener flips entries between 2 and 0. The list is kept by reference, so
 * SettingFriendDetailAdapterClickListener changes entries in it directly and then calls
 * notifyDataSetChanged. Header ids, header text and section lookups use the first char of pinyin,
 * and the first header lookup reports that initial to the ABC_Listener, which must be set before
 * that lookup.
 */
package com.pelnemex.manage.org.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean;

import java.util.ArrayList;
import java.util.List;

public class SettingFriendDetailAdapter extends RecyclerView.Adapter<SettingFriendDetailAdapter.ViewHolder> implements StickyHeaderAdapter<SettingFriendDetailAdapter.HeaderHolder> {

    /**
     * Overwritten on every header bind with that header's initial, so it holds the last one drawn.
     */
    public String name;

    private LayoutInflater mInflater;
    /**
     * The caller's list itself; the click listener changes status on its entries in place.
     */
    List<ContactsBean> namelist;

    static class ViewHolder extends RecyclerView.ViewHolder {


        public View item;




        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;
        }
    }

    public SettingFriendDetailAdapter(Context context, List<ContactsBean> namelist) {


        mInflater = LayoutInflater.from(context);
        this.namelist = namelist;

    }

    public ArrayList<ContactsBean> _itemlist = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = mInflater.inflate(R.layout.item_friend, parent, false);

            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;


    }

    /**
     * Cleared after the first getHeaderId call, so only one initial is reported unless a caller
     * sets this public flag back to true.
     */
    public boolean isfirst = true;


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        TextView tvname = (TextView) holder.item.findViewById(R.id.tm_item_friend_name);
        tvname.setText(namelist.get(position).userName);
        // Only "1" and "2" set the gender icon; any other value clears the view's image.
        if ("1".equals(namelist.get(position).gender)) {
            ImageView sex = (ImageView) holder.item.findViewById(R.id.tm_item_friend_sex);
            sex.setImageResource(R.mipmap.item_friend_man);
        } else if ("2".equals(namelist.get(position).gender)) {
            ImageView sex = (ImageView) holder.item.findViewById(R.id.tm_item_friend_sex);
            sex.setImageResource(R.mipmap.item_friend_woman);
        } else {
            ImageView sex = (ImageView) holder.item.findViewById(R.id.tm_item_friend_sex);
            sex.setImageDrawable(null);
        }
        ImageView tm_item_friend_headimage = (ImageView) holder.itemView.findViewById(R.id.tm_item_friend_headimage);
        // If checkNotEmpty rejects the URL, default_head is shown, which also clears any avatar a
        // recycled row kept from an earlier binding.
        if (CcStringUtil.checkNotEmpty(namelist.get(position).headImgUrl)) {
            CommomUtil.getIns().imageLoaderUtil.display(namelist.get(position).headImgUrl,tm_item_friend_headimage);

        }else {

            tm_item_friend_headimage.setImageResource(R.mipmap.default_head);


        }
        // Only status 2 shows the disable icon; 0, 1 or any other value shows the enable icon.
        if (namelist.get(position).status == 2) {
            ImageView sex = (ImageView) holder.item.findViewById(R.id.tm_item_friend_select_button);
            sex.setImageResource(R.mipmap.tm_service_disable);
        } else {
            ImageView sex = (ImageView) holder.item.findViewById(R.id.tm_item_friend_select_button);
            sex.setImageResource(R.mipmap.tm_service_enable);
        }
        // Captures this bind's position; after a click the full rebind from notifyDataSetChanged
        // attaches new listeners.
        holder.itemView.setOnClickListener(new SettingFriendDetailAdapterClickListener(this, position));
    }

    public List<ContactsBean> getNamelist() {
        return namelist;
    }

    @Override
    public int getItemCount() {
        return namelist.size();
    }


    @Override
    public long getHeaderId(int position) {
        // charAt(0) throws on an empty pinyin, so every entry needs at least one pinyin character.
        char c = namelist.get(position).pinyin.charAt(0);

        // setABC_Listener must have been called before the first header lookup, because the
        // listener is called without a null check.
        if (isfirst) {
            _ABC_Listener._ABC_Callbacl((c + ""));
            isfirst = false;
        }

        // The id is the initial itself, so entries sharing an initial share a header and the id
        // of a position is the same however often it is asked.
        return c;

    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_contacts_head, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, int position) {
        // Shows the same initial that getHeaderId returns, so the header text names the group its
        // id stands for.
        viewholder.header.setText(namelist.get(position).pinyin.charAt(0) + "");
        name = namelist.get(position).pinyin.charAt(0) + "";

    }

    static class HeaderHolder extends RecyclerView.ViewHolder {

        public TextView header;

        public HeaderHolder(View itemView) {
            super(itemView);
            header = (TextView) itemView;
        }
    }

    /**
     * Scans from the start and returns the first index whose initial equals section; for initials
     * A, B, B, section 'B' gives 1, and an absent letter gives -1.
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < getItemCount(); i++) {
            char j = namelist.get(i).pinyin.charAt(0);
            if (j == section) {
                return i;
            }
        }
        return -1;
    }

    private ABC_Listener _ABC_Listener;

    public interface ABC_Listener {

        /**
         * Receives the initial as a one-character string.
         */
        public void _ABC_Callbacl(String abc);

    }

    public void setABC_Listener(ABC_Listener index_listener) {

        _ABC_Listener = index_listener;

    }


}
