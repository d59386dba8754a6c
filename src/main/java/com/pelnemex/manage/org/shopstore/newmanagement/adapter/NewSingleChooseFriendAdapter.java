/*
 * Shows contacts grouped under sticky headers by the first character of each contact's pinyin, and
 * lets the user mark one contact at a time. Each row shows a name, a gender icon, a head image and
 * a select icon chosen from the contact's status. A row whose status is not 2 counts as the chosen
 * one. Clicks go to NewSingleChooseFriendAdapterClickListener, which rewrites status values and
 * the fields pos, friendIdForSup and contactsBean here, then rebinds and reports to
 * FriendIdListener. setFriendIdListener must be called before any click, and setABC_Listener
 * before the first header id is asked for.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.adapter;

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

public class NewSingleChooseFriendAdapter extends RecyclerView.Adapter<NewSingleChooseFriendAdapter.ViewHolder> implements StickyHeaderAdapter<NewSingleChooseFriendAdapter.HeaderHolder> {

    /**
     * Id of the chosen contact; a deselecting click sets it to the empty string.
     */
    public String friendIdForSup = "";


    /**
     * Index in namelist of the chosen row, or -1 for none; the click listener reads it to put the
     * old choice back to status 2.
     */
    public int pos = -1;
    private LayoutInflater mInflater;
    public ArrayList<ContactsBean> _itemlist = new ArrayList<>();
    private ABC_Listener _ABC_Listener;
    public String name;
    /**
     * Lets getHeaderId reach _ABC_Listener only once.
     */
    public boolean isfirst = true;
    /**
     * Held by reference, so status changes made by clicks land in the caller's ContactsBean
     * objects too.
     */
    List<ContactsBean> namelist;

    ContactsBean contactsBean;

    public void setABC_Listener(ABC_Listener l) {
        this._ABC_Listener = l;
    }

    public interface ABC_Listener {
        public void _ABC_Callbacl(String str);
    }


    FriendIdListener friendIdListener;

    public void setFriendIdListener(FriendIdListener friendIdListener) {
        this.friendIdListener = friendIdListener;
    }

    public interface FriendIdListener {
        void getFriendId(String friendId);

        void getContactsBean(ContactsBean contactsBeanForSup);
    }

    public NewSingleChooseFriendAdapter(Context context, List<ContactsBean> namelist) {
        mInflater = LayoutInflater.from(context);
        this.namelist = namelist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = mInflater.inflate(R.layout.item_friend, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {
        ((TextView) holder.item.findViewById(R.id.tm_item_friend_name)).setText(namelist.get(pos).userName);
        // Gender "1" and "2" pick the man and woman icons; any other value leaves the icon as it
        // is.
        if ("1".equals(namelist.get(pos).gender)) {
            ((ImageView) holder.item.findViewById(R.id.tm_item_friend_sex)).setImageResource(R.mipmap.item_friend_man);
        } else if ("2".equals(namelist.get(pos).gender)) {
            ((ImageView) holder.item.findViewById(R.id.tm_item_friend_sex)).setImageResource(R.mipmap.item_friend_woman);
        }
        ImageView imageView = holder.itemView.findViewById(R.id.tm_item_friend_headimage);
        // When checkNotEmpty fails, the default head image is set instead of loading a URL.
        if (CcStringUtil.checkNotEmpty(namelist.get(pos).headImgUrl)) {
            CommomUtil.getIns().imageLoaderUtil.display(namelist.get(pos).headImgUrl, imageView);
        } else {
            imageView.setImageResource(R.mipmap.default_head);
        }
        // Status 2 shows tm_service_enable; any other status shows tm_service_disable and records
        // this row as the choice, so after a full rebind pos holds the last such row bound.
        if (namelist.get(pos).status == 2) {
            ((ImageView) holder.item.findViewById(R.id.tm_item_friend_select_button)).setImageResource(R.mipmap.tm_service_enable);
        } else {
            friendIdForSup = namelist.get(pos).userId;
            contactsBean = namelist.get(pos);
            this.pos = pos;
            ((ImageView) holder.item.findViewById(R.id.tm_item_friend_select_button)).setImageResource(R.mipmap.tm_service_disable);
        }

        // A fresh listener on each bind captures this row's position, so after
        // notifyDataSetChanged every row's listener has its current index.
        holder.itemView.setOnClickListener(new NewSingleChooseFriendAdapterClickListener(this, pos));
    }

    public List<ContactsBean> getNamelist() {
        return namelist;
    }

    @Override
    public int getItemCount() {
        return namelist.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public View item;


        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;


        }
    }

    /**
     * The id is the row's initial, so it depends only on i. Rows sharing an initial share an id
     * whatever the order of calls.
     */
    @Override
    public long getHeaderId(int i) {
        // Each pinyin must be non-empty, or charAt(0) throws StringIndexOutOfBoundsException.
        char firstChar = namelist.get(i).pinyin.charAt(0);
        // Only the first call reaches _ABC_Listener, passing the initial of whichever row is asked
        // first; the listener must already be set then.
        if (isfirst) {
            _ABC_Listener._ABC_Callbacl(firstChar + "");
            isfirst = false;
        }
        // The char widens to its code, so 'A' gives 65.
        return firstChar;
    }


    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_contacts_head, parent, false);
        return new HeaderHolder(view);
    }


    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, int i) {

        // Uses the same initial as getHeaderId, so for pinyin "bo" the header reads "b".
        viewholder.header.setText(namelist.get(i).pinyin.charAt(0) + "");
        // name keeps the initial of the header bound most recently.
        name = namelist.get(i).pinyin.charAt(0) + "";

    }


    static class HeaderHolder extends RecyclerView.ViewHolder {

        public TextView header;

        public HeaderHolder(View itemView) {
            super(itemView);
            // The header layout's root must be a TextView, or this cast throws ClassCastException.
            header = (TextView) itemView;
        }
    }

    public int getPositionForSection(char a) {
        // Linear scan for the first row with that initial: for pinyins "an", "bo", "bi" and 'b' it
        // returns 1. No match gives -1. Matching is exact, so 'B' does not find "bo".
        for (int i = 0; i < getItemCount(); i++) {
            if (namelist.get(i).pinyin.charAt(0) == a) {
                return i;
            }
        }
        return -1;
    }

}
