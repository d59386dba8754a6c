/*
 * Lists contacts for picking which ones to remove, grouped under sticky first-letter headers. Each
 * contact's status field is the selection: binding shows the matching icon, adds the contact to
 * _itemlist or drops it, and fires _SlectCallBack. DelFriendItemClickListener flips status and
 * calls notifyDataSetChanged so that rows rebind. The ABC_Listener must be set before the first
 * bind or header lookup, since both call it without a null check.
 */
package com.pelnemex.manage.org.group.adapter;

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

public class DelFriendAdapter extends RecyclerView.Adapter<DelFriendAdapter.ViewHolder> implements StickyHeaderAdapter<DelFriendAdapter.HeaderHolder> {
    private LayoutInflater mInflater;
    public String name;
    List<ContactsBean> namelist;

    /**
     * Selected contacts, kept in step only as rows bind. A contact bound with status 1 is added at
     * most once, and a contact bound with any other status is removed.
     */
    public ArrayList<ContactsBean> _itemlist = new ArrayList<>();
    /**
     * While true, the next getHeaderId call reports its letter to _ABC_Callbacl and clears the
     * flag; setting it back to true arms that single report again.
     */
    public boolean isfirst = true;
    /**
     * Keeps the caller's list reference, so later changes to that list show after a notify.
     */
    public DelFriendAdapter(Context context , List<ContactsBean> list){
        this.mInflater = LayoutInflater.from(context);
        this.namelist = list;
        _itemlist.clear();
    }

    @Override
    public DelFriendAdapter.ViewHolder onCreateViewHolder(ViewGroup p, int vType) {
        View view = mInflater.inflate(R.layout.item_del_friend, p, false);
        DelFriendAdapter.ViewHolder viewHolder = new DelFriendAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DelFriendAdapter.ViewHolder holder, int position) {
         ((TextView)holder.item.findViewById(R.id.tm_item_friend_name)).setText(namelist.get(position).userName);
        // Gender "1" and "2" each choose an icon; any other value shows the layout's placeholder.
        if("1".equals(namelist.get(position).gender)){
            ((ImageView)holder.item.findViewById(R.id.tm_item_friend_sex)).setImageResource(R.mipmap.item_friend_man);
        }else if("2".equals(namelist.get(position).gender)){
            ((ImageView)holder.item.findViewById(R.id.tm_item_friend_sex)).setImageResource(R.mipmap.item_friend_woman);
        }else{
            ((ImageView)holder.item.findViewById(R.id.tm_item_friend_sex)).setImageResource(R.mipmap.tm_placeholder);
        }
        // The avatar comes from headImgUrl when CcStringUtil.checkNotEmpty accepts it; otherwise
        // the default head image is shown.
        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.tm_item_friend_headimage);
        if (CcStringUtil.checkNotEmpty(namelist.get(position).headImgUrl)) {
            CommomUtil.getIns().imageLoaderUtil.display(namelist.get(position).headImgUrl, imageView);
        }else{
            imageView.setImageResource(R.mipmap.default_head);
        }


        // Status 1 means selected. The contains check keeps _itemlist free of duplicates when the
        // same row binds again.
        if(namelist.get(position).status==1){
            ((ImageView)holder.item.findViewById(R.id.tm_item_friend_select_button)).setImageResource(R.mipmap.tm_service_disable);
            if (!_itemlist.contains(namelist.get(position))) {
                _itemlist.add(namelist.get(position));
            }
            _ABC_Listener._SlectCallBack();
        }else{
            ((ImageView)holder.item.findViewById(R.id.tm_item_friend_select_button)).setImageResource(R.mipmap.tm_service_enable);
            _itemlist.remove(namelist.get(position));
            _ABC_Listener._SlectCallBack();
        }

        //点击事件
        holder.itemView.setOnClickListener(new DelFriendItemClickListener(this, position));
    }

    public List<ContactsBean> getList(){
        return namelist;
    }

    @Override
    public int getItemCount() {
        return namelist.size();
    }

    @Override
    public long getHeaderId(int position) {
        // The id is the first pinyin letter itself, so it does not depend on call order and
        // adjacent rows with the same letter share an id. For example, letters A, A, B, D give
        // ids 'A', 'A', 'B', 'D'. pinyin must be non-empty.
        char firstChar = namelist.get(position).pinyin.charAt(0);
        // Only the first lookup after isfirst is set reports a letter, which is the letter of
        // whichever position the decoration asks about first.
        if (isfirst){
            _ABC_Listener._ABC_Callbacl(""+firstChar);
            isfirst=false;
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
        viewholder.header.setText(namelist.get(position).pinyin.charAt(0)+"");
        // name ends up holding the letter of the most recently bound header.
        name = namelist.get(position).pinyin.charAt(0)+"";
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView header;

        public HeaderHolder(View itemView) {
            super(itemView);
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

    /**
     * Linear scan for the first row whose pinyin starts with section. Letters A, A, B, D give 2
     * for 'B' and -1 for 'C'. Each row's pinyin must be non-empty.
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

    private DelFriendAdapter.ABC_Listener _ABC_Listener;
    public void setABC_Listener(DelFriendAdapter.ABC_Listener listener) {
        _ABC_Listener = listener;
    }

    /**
     * _ABC_Callbacl receives a single letter as text, and _SlectCallBack is called after every row
     * bind.
     */
    public interface ABC_Listener {
        void _ABC_Callbacl(String name);
        void _SlectCallBack();
    }
}
