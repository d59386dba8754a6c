/*
 * Lists contacts in a RecyclerView with sticky letter headers. Each row shows a name, a gender
 * icon and a head image, and tapping a row opens CardSendDialog for that contact with the
 * friendInfo given at construction. Header ids and labels come from the first character of each
 * contact's pinyin, and getPositionForSection finds the first row for a letter. The first header
 * lookup also reports its letter once to the ABC_Listener, which must be set before headers are
 * first requested.
 */
package com.pelnemex.manage.org.friend.adapter;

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

/**
 * 通讯录列表适配器
 */
public class ChooseSingleFriendAdapter
        extends RecyclerView.Adapter<ChooseSingleFriendAdapter.ViewHolder>
        implements StickyHeaderAdapter<ChooseSingleFriendAdapter.HeaderHolder> {
    /**
     * Holds the letter of the most recently bound header. It changes with every header bind, so it
     * does not belong to any one row.
     */
    public String name;
    public String friendIdForSup = "";
    public int pos = -1;
    private ABC_Listener _ABC_Listener;
    private LayoutInflater mInflater;
    Context context;
    /**
     * Kept by reference. Counting, binding and clicks all index into this list, so callers that
     * change it must notify the adapter.
     */
    List<ContactsBean> namelist;
    public ArrayList<ContactsBean> _itemlist = new ArrayList<ContactsBean>();
    /**
     * Passed unchanged to each CardSendDialog opened from a row.
     */
    FriendInfo friendInfo;

    public ChooseSingleFriendAdapter(Context context, List<ContactsBean> namelist,FriendInfo friendInfo) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.namelist = namelist;
        this.friendInfo = friendInfo;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_friend, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        TextView tv_name = holder.item.findViewById(R.id.tm_item_friend_name);
        tv_name.setText(namelist.get(position).userName);
        // Gender "1" shows the man icon and "2" the woman icon. Any other value shows the layout's
        // placeholder, as a new row does.
        if ("1".equals(namelist.get(position).gender)) {
            ((ImageView) holder.item.findViewById(R.id.tm_item_friend_sex)).setImageResource(R.mipmap.item_friend_man);
        } else if ("2".equals(namelist.get(position).gender)) {
            ((ImageView) holder.item.findViewById(R.id.tm_item_friend_sex)).setImageResource(R.mipmap.item_friend_woman);
        } else {
            ((ImageView) holder.item.findViewById(R.id.tm_item_friend_sex)).setImageResource(R.mipmap.tm_placeholder);
        }
        // holder.itemView and holder.item are the same view, so both lookups search one row.
        ImageView itemimg = holder.itemView.findViewById(R.id.tm_item_friend_headimage);
        if (CcStringUtil.checkNotEmpty(namelist.get(position).headImgUrl)) {
            CommomUtil.getIns().imageLoaderUtil.display(namelist.get(position).headImgUrl, itemimg);
        } else {
            // An empty or missing URL sets the default head explicitly, because a recycled row
            // would otherwise still show the previous contact's image.
            itemimg.setImageResource(R.mipmap.default_head);
        }
        ((ImageView) holder.item.findViewById(R.id.tm_item_friend_select_button)).setVisibility(View.GONE);
        // The listener captures the bound position, so a click opens the contact at that index of
        // namelist as it stands at click time.
        holder.itemView.setOnClickListener(new SendCardClickListener(this, position));
    }

    /**
     * Returns the same list object the adapter reads, not a copy.
     */
    public List<ContactsBean> getNamelist() {
        return namelist;
    }

    /**
     * Starts true and is cleared by the first getHeaderId call, so the listener hears one letter
     * per adapter, from whichever row is asked first.
     */
    public boolean isfirst = true;

    @Override
    public int getItemCount() {
        return namelist.size();
    }

    @Override
    public long getHeaderId(int position) {
        // Every contact needs a non-empty pinyin, because charAt(0) throws on an empty string. For
        // pinyin "zhang" the id is 'z', that is 122.
        char c = namelist.get(position).pinyin.charAt(0);
        if (isfirst) {
            // _ABC_Listener has no null check, so setABC_Listener must be called before the first
            // header id is requested.
            _ABC_Listener._ABC_Callbacl("" + c);
            isfirst = false;
        }

        // The id is the initial itself, so rows with the same initial share one header whatever
        // the call order.
        return c;
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View itemView = mInflater.inflate(R.layout.item_contacts_head, parent, false);
        return new HeaderHolder(itemView);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        holder.header.setText("" + namelist.get(position).pinyin.charAt(0));
        // The bound header's letter is also stored in name, overwriting the previous value on each
        // header bind.
        name = "" + namelist.get(position).pinyin.charAt(0);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public View item;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView header;

        public HeaderHolder(View itemView) {
            super(itemView);
            this.header = (TextView) itemView;
        }
    }

    /**
     * Scans from the top and returns the first row whose pinyin starts with section. For pinyins
     * "an", "bo", "bai" and section 'b' it returns 1. Matching is exact, so 'B' does not match
     * "bo".
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < getItemCount(); i++) {
            if (namelist.get(i).pinyin.charAt(0) == section) {
                return i;
            }
        }

        // -1 means no contact starts with that letter, which also covers an empty list.
        return -1;
    }

    public void setABC_Listener(ABC_Listener _ABC_Listener) {
        this._ABC_Listener = _ABC_Listener;
    }

    public interface ABC_Listener {
        public void _ABC_Callbacl(String abc);
    }
}
