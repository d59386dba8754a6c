/*
 * Lists contacts by name and supplies sticky letter headers grouped by the first character of each
 * entry's pinyin. The header decoration asks getHeaderId for positions and groups rows with equal
 * ids under one header, which onCreateHeaderViewHolder inflates and onBindHeaderViewHolder fills
 * with that letter. getPositionForSection maps a letter back to the first row that starts with it,
 * and the first getHeaderId call also reports its letter once to the registered listener.
 */
package com.pelnemex.manage.org.main.fragment.friend_fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter;
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder;
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean;

import java.util.List;

public class FriendFragmentSecondAdapter extends SuperAdapter<ContactsBean> implements
        StickyHeaderAdapter<FriendFragmentSecondAdapter.HeaderHolder> {


    private LayoutInflater mInflater;
    /**
     * The same list given to the superclass; header and section lookups index it directly, so
     * every entry needs a non-empty pinyin.
     */
    private List<ContactsBean> namelist;

    public FriendFragmentSecondAdapter(Context context, List<ContactsBean> namelist) {
        super(context, namelist, R.layout.item_contacts_item);
        this.namelist = namelist;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ContactsBean item) {
        holder.setText(R.id.text_item, item.userName);

    }


    /**
     * The id is the first letter of the entry's pinyin, so it depends only on position. For
     * example, entries "a", "a", "b" return the ids of 'a', 'a', 'b' in any query order.
     */
    @Override
    public long getHeaderId(int position) {
        char firstChar = namelist.get(position).pinyin.charAt(0);
        // isfirst makes the callback fire at most once per adapter, for whichever position is
        // queried first; a listener must be set before that first query.
        if (isfirst) {
            _ABC_Listener._ABC_Callbacl("" + firstChar);
            isfirst = false;
        }
        return firstChar;
    }


    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_contacts_head, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, int position) {
        viewholder.header.setText(namelist.get(position).pinyin.charAt(0) + "");
        // Also records the letter of the header most recently bound in the public name field.
        name = namelist.get(position).pinyin.charAt(0) + "";
    }


    public String name;
    public boolean isfirst = true;

    /**
     * Linear scan from the top: returns the index of the first entry whose pinyin starts with
     * section, or -1 when none does; for pinyins "an", "bo", "bu", section 'b' returns 1.
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < getItemCount(); i++) {
            char sortStr = namelist.get(i).pinyin.charAt(0);
            if (sortStr == section) {
                return i;
            }
        }
        return -1;
    }


    static class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView header;

        public HeaderHolder(View itemView) {
            super(itemView);
            // The header layout's root view must itself be a TextView, since it is cast directly.
            header = (TextView) itemView;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public View item;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;
        }
    }


    // receives the first header letter once
    public void setABC_Listener(FriendFragmentSecondAdapter.ABC_Listener listener) {
        this._ABC_Listener = listener;
    }

    private ABC_Listener _ABC_Listener;

    public interface ABC_Listener {
        void _ABC_Callbacl(String abc);
    }


}
