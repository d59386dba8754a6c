/*
 * Lists contacts in a RecyclerView with sticky letter headers; each row shows a name, a sex icon
 * and an avatar. Headers group rows by the first character of each contact's pinyin, so rows that
 * share that character share a header id. Tapping a row hands the row and the adapter's friendInfo
 * to ChooseSingleCardAdapterClickListener, which opens a card-sending dialog.
 * getPositionForSection and the one-time ABC_Listener callback let a caller jump to a letter or
 * learn the first letter reported.
 */
package com.pelnemex.manage.org.conversation;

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
import com.pelnemex.manage.org.friend.model.FriendInfo;
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseSingleCardAdapter extends RecyclerView.Adapter<ChooseSingleCardAdapter.ViewHolder>
implements StickyHeaderAdapter<ChooseSingleCardAdapter.HeaderHolder>{
    /**
     * Holds the letter of the most recently bound header and is overwritten on every header bind.
     */
    public String name;


    public int pos = -1;

    public ArrayList<ContactsBean> _itemlist = new ArrayList<>();

    private LayoutInflater mInflater;
    Context context;
    List<ContactsBean> namelist;



    static class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView header;

        public HeaderHolder(View itemView) {
            super(itemView);
            header = (TextView) itemView;
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {


        public View item;


        public ViewHolder(View item) {
            super(item);
            this.item = item;


        }
    }

    /**
     * The contact that the card dialog is built around; it is copied into a new ContactsBean on
     * each row tap.
     */
    FriendInfo friendInfo;

    public ChooseSingleCardAdapter(Context context, List<ContactsBean> namelist, FriendInfo friendInfo) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.namelist = namelist;
        this.friendInfo = friendInfo;


    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 引用条目布局
        View layout = mInflater.inflate(R.layout.item_friend, parent, false);
        // 注入ViewHolder
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        TextView nametext = (TextView) holder.item.findViewById(R.id.tm_item_friend_name);
        nametext.setText(namelist.get(position).userName);
        // "1" and "2" set an icon. For any other value the sex icon is cleared.
        if ("1".equals(namelist.get(position).gender)) {
            ((ImageView) holder.item.findViewById(R.id.tm_item_friend_sex)).setImageResource(R.mipmap.item_friend_man);
        } else if ("2".equals(namelist.get(position).gender))
            ((ImageView) holder.item.findViewById(R.id.tm_item_friend_sex)).setImageResource(R.mipmap.item_friend_woman);
        else
            ((ImageView) holder.item.findViewById(R.id.tm_item_friend_sex)).setImageDrawable(null);


        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.tm_item_friend_headimage);
        // Rows with a non-empty headImgUrl load that image through the shared image loader. Other
        // rows get the default head, which also replaces a recycled view's old avatar.
        if (CcStringUtil.checkNotEmpty(namelist.get(position).headImgUrl)) {

            CommomUtil.getIns().imageLoaderUtil.display(namelist.get(position).headImgUrl, imageView);
        } else {
            imageView.setImageResource(R.mipmap.default_head);
        }
        ((ImageView)holder.item.findViewById(R.id.tm_item_friend_select_button)).setVisibility(View.GONE);

        // A new listener is made on each bind and keeps this bind's position. A tap therefore
        // reads namelist at the index that was current when the row was last bound.
        holder.itemView.setOnClickListener(new ChooseSingleCardAdapterClickListener( this,position));

    }

    public List<ContactsBean> getNamelist() {
        return namelist;
    }

    @Override
    public int getItemCount() {
        return namelist.size();
    }



    /**
     * The id is the first pinyin char, so entries sharing that char share a header id. Each
     * pinyin must be non-empty or charAt(0) throws.
     */
    @Override
    public long getHeaderId(int position) {
        char word = namelist.get(position).pinyin.charAt(0);

        // Only the first header id requested is reported: the listener gets that letter once, and
        // isfirst blocks later calls until a caller sets it back to true. The listener is called
        // without a null check, so setABC_Listener must be called before the list asks for header
        // ids.
        if(isfirst)
        {
            _ABC_Listener._ABC_Callbacl(""+word);
            isfirst=false;
        }
        // The char widens to its code to form the id; for example, pinyin "zhang" gives 'z' and id
        // 122.
        return word;



    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_contacts_head, parent, false);

        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, final int position) {
        viewholder.header.setText("" + namelist.get(position).pinyin.charAt(0));
        name = ""+namelist.get(position).pinyin.charAt(0);
    }

    public boolean isfirst = true;
    /**
     * A linear scan that returns the first index whose pinyin starts with section, or -1 when none
     * does. For example, with the pinyins an, bo and bu, section 'b' gives 1.
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < getItemCount(); i++) {
            if (namelist.get(i).pinyin.charAt(0) == section) {

                return i;
            }
        }
        return -1;
    }

    private ABC_Listener _ABC_Listener;

    public void setABC_Listener(ABC_Listener _ABC_Listener) {
        this._ABC_Listener = _ABC_Listener;
    }

    public interface ABC_Listener{
        public void _ABC_Callbacl(String name);
    }
}
