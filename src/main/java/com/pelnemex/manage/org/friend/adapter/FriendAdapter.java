/*
 * Binds contacts into a RecyclerView list with sticky letter headers, and lets each row be tapped
 * to toggle its selection. Selection lives in each ContactsBean's status field. A tap flips it and
 * calls notifyDataSetChanged, and each rebind then adds or removes that contact in _itemlist and
 * calls the listener's _SlectCallBack. Header ids and header text come from the first character of
 * each contact's pinyin, and the first header id asked for while isfirst is set is also reported
 * through _ABC_Callbacl. setABC_Listener must be called before rows or headers are requested,
 * since both paths call the listener without a check.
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

import com.hyb.aspectlibrary.SingleClick;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean;

import java.util.ArrayList;
import java.util.List;

public class FriendAdapter extends RecyclerView.Adapter<FriendAdapter.ViewHolder> implements StickyHeaderAdapter<FriendAdapter.HeaderHolder> {
    private LayoutInflater mInflater;

    List<ContactsBean> namelist;
    public ArrayList<ContactsBean> _itemlist=new ArrayList<ContactsBean>();
    public boolean isfirst=true;//判断是否是begin滑动的第一次回调
    public String name;

    /**
     * Keeps the caller's list itself rather than a copy, so status changes made by taps show up in
     * the caller's beans and in getList.
     */
    public FriendAdapter(Context mContext, List<ContactsBean> namelist){
        mInflater=LayoutInflater.from(mContext);
        this.namelist=namelist;
        _itemlist.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= mInflater.inflate(R.layout.item_friend, parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ((TextView) holder.item.findViewById(R.id.tm_item_friend_name)).setText(namelist.get(position).userName);

        if("1".equals(namelist.get(position).gender)){
            ((ImageView) holder.item.findViewById(R.id.tm_item_friend_sex)).setImageResource(R.mipmap.item_friend_man);
        }else if("2".equals(namelist.get(position).gender)){
            ((ImageView) holder.item.findViewById(R.id.tm_item_friend_sex)).setImageResource(R.mipmap.item_friend_woman);
        }else{
            ((ImageView) holder.item.findViewById(R.id.tm_item_friend_sex)).setImageResource(R.mipmap.tm_placeholder);
        }

        ImageView headimg= ((ImageView)holder.itemView.findViewById(R.id.tm_item_friend_headimage));
        // 头像
        if (CcStringUtil.checkNotEmpty(namelist.get(position).headImgUrl)) {
            CommomUtil.getIns().imageLoaderUtil.display(namelist.get(position).headImgUrl, headimg);
        }else{
            headimg.setImageResource(R.mipmap.default_head);
        }

        // Status 1 marks a selected contact. _itemlist holds each selected contact once, and a
        // rebind of a deselected row removes it.
        if(namelist.get(position).status==1){
            ((ImageView) holder.item.findViewById(R.id.tm_item_friend_select_button)).setImageResource(R.mipmap.tm_service_disable);
            if(!_itemlist.contains(namelist.get(position))){
                _itemlist.add(namelist.get(position));
            }
            // Fired on every bind, selected or not, so the host can re-read _itemlist. _itemlist
            // only follows the status of rows that actually get bound.
            _ABC_Listener._SlectCallBack();
        }else{
            ((ImageView) holder.item.findViewById(R.id.tm_item_friend_select_button)).setImageResource(R.mipmap.tm_service_enable);
            _itemlist.remove(namelist.get(position));
            _ABC_Listener._SlectCallBack();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
           @Override
           @SingleClick
            public void onClick(View v) {
                // position is the one this row was bound with. The toggle only edits the bean, and
                // the notifyDataSetChanged below rebinds the rows so the icon and _itemlist catch
                // up.
                if(namelist.get(position).status==1){
                    namelist.get(position).status=0;
                }else{
                    namelist.get(position).status=1;
                }
                notifyDataSetChanged();
            }
        });
    }

    public List<ContactsBean> getList()
    {
        return namelist;
    }

    @Override
    public int getItemCount() {
        return namelist.size();
    }

    @Override
    public long getHeaderId(int position) {
        // Throws if pinyin is null or empty. The id is the first letter of the pinyin, so rows
        // of one letter share an id whatever order positions are requested in.
        char secondLetter = namelist.get(position).pinyin.charAt(0);
        // While isfirst is true, the header letter is also sent to the listener as a one-letter
        // string, for example "b" for pinyin "bai". Setting isfirst back to true, as it is public,
        // makes the next call report again.
        if(isfirst){
            _ABC_Listener._ABC_Callbacl(""+secondLetter);
            isfirst=false;
        }
        return secondLetter;
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view= mInflater.inflate(R.layout.item_contacts_head, parent,false);
        HeaderHolder vh = new HeaderHolder(view);
        return vh;
    }

    @Override
    public void onBindHeaderViewHolder(final HeaderHolder holder, int position) {
        holder.header.setText(namelist.get(position).pinyin.charAt(0)+"");
        // name ends up holding the letter of whichever header was bound last.
        name=namelist.get(position).pinyin.charAt(0)+"";
    }

    //获得选中的item
    public interface ABC_Listener {
        public void _SlectCallBack();
        public void _ABC_Callbacl(String name);
    }

    private ABC_Listener _ABC_Listener;
    public void setABC_Listener(ABC_Listener _ABC_Listener) {
        this._ABC_Listener = _ABC_Listener;
    }

    /*搜索条目位置*/
    public int getPositionForSection(char section) {
        for (int i=0;i<getItemCount();i++)
        {
            String s=namelist.get(i).pinyin;
            char first=s.charAt(0);
            if(first==section)
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * The header layout's root view must be a TextView, since the constructor casts it directly.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder{
        public TextView header;

        public HeaderHolder(View itemView) {
            super(itemView);
            header=(TextView)itemView;
        }
    }

    final static class ViewHolder extends RecyclerView.ViewHolder {
        public View item;
        public ViewHolder(View item){
            super(item);
            this.item=item;
        }
    }
}
