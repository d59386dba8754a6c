/*
 * Binds a list of ContactsBean entries to friend rows grouped under sticky headers keyed by the
 * first pinyin character. Each row shows a name, a gender icon, an avatar or default head, and an
 * enabled or disabled icon chosen from status, and gets a PickFriendClickListener for its
 * position. Binding a row whose status is not 1 also records its userId and position in
 * friendIdForSup and pos. getHeaderId fires the ABC listener once with the first header letter,
 * guarded by isfirst. getPositionForSection maps a letter back to the first row under it.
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

public class SettingFriendSupportAdapter extends RecyclerView.Adapter<SettingFriendSupportAdapter.ViewHolder> implements StickyHeaderAdapter<SettingFriendSupportAdapter.HeaderHolder> {
    private LayoutInflater mInflater;
    List<ContactsBean> namelist;
    public String name;
    private ABC_Listener _ABC_Listener;
    FriendIdListener friendIdListener;
    /**
     * Set only in onBindViewHolder, from a row whose status is not 1; stays empty until such a row
     * is bound.
     */
    public String friendIdForSup = "";
    /**
     * Position paired with friendIdForSup; -1 means no such row has been bound yet.
     */
    public int pos = -1;


    public ArrayList<ContactsBean> _itemlist = new ArrayList<ContactsBean>();
    /**
     * Gate so that getHeaderId reports only the first header letter it computes; set it back to
     * true to report again.
     */
    public boolean isfirst = true;



    public SettingFriendSupportAdapter(Context context, List<ContactsBean> datas) {

        mInflater = LayoutInflater.from(context);
        // The caller's list is held by reference, so later changes to it show once a notify call
        // rebinds the rows.
        namelist = datas;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_friend, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    public void onBindViewHolder( ViewHolder holder, final int position) {
        ((TextView)holder.item.findViewById(R.id.tm_item_friend_name)).setText(namelist.get(position).userName);
        // Gender code "1" picks the male icon and "2" the female icon; any other value, null
        // included, clears the image so a recycled view keeps no old icon.
        if ("1".equals(namelist.get(position).gender)) {
            ((ImageView) holder.item.findViewById(R.id.tm_item_friend_sex)).setImageResource(R.mipmap.item_friend_man);
        } else if ("2".equals(namelist.get(position).gender)) {
            ((ImageView) holder.item.findViewById(R.id.tm_item_friend_sex)).setImageResource(R.mipmap.item_friend_woman);
        } else {
            ((ImageView) holder.item.findViewById(R.id.tm_item_friend_sex)).setImageDrawable(null);
        }
        ImageView head = (ImageView) holder.itemView.findViewById(R.id.tm_item_friend_headimage) ;

        if(CcStringUtil.checkNotEmpty(namelist.get(position).headImgUrl)){
            CommomUtil.getIns().imageLoaderUtil.display(namelist.get(position).headImgUrl, head);
        } else {
            head.setImageResource(R.mipmap.default_head);
        }

        // Status 1 shows the enabled icon; any other value shows the disabled one and overwrites
        // friendIdForSup and pos, so they hold whichever such row was bound last.
        if (namelist.get(position).status.intValue() == 1) {
            ((ImageView) holder.item.findViewById(R.id.tm_item_friend_select_button)).setImageResource(R.mipmap.tm_service_enable);
        } else {
            friendIdForSup = namelist.get(position).userId;
            pos = position;
            ((ImageView) holder.item.findViewById(R.id.tm_item_friend_select_button)).setImageResource(R.mipmap.tm_service_disable);
        }

        // A new listener carrying this position is attached on every bind, replacing the one from
        // the view's previous row.
        holder.itemView.setOnClickListener(new PickFriendClickListener(this, position));

    }



    public List<ContactsBean> getNamelist() {
        return namelist;
    }

    public int getItemCount() {
        return namelist.size();
    }


    /**
     * The id is the first pinyin char, so entries sharing that char share a header id. Pinyin must
     * be non-empty, and the ABC listener must be set before the first call.
     */
    @Override
    public long getHeaderId(int i) {
        ContactsBean contactsBean = namelist.get(i);
        // For pinyin "zhang" this gives 'z', returned widened to the id 122, so every row starting
        // with 'z' shares one header.
        char firstChar = contactsBean.pinyin.charAt(0);

        if(isfirst==true){
            _ABC_Listener._ABC_Callbacl(""+firstChar);
            isfirst=false;
        }
        return firstChar;
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View headView = mInflater.inflate(R.layout.item_contacts_head, parent, false);
        HeaderHolder headerHolder = new HeaderHolder(headView);
        return headerHolder;
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        // Also stores the letter in name, which ends up holding the letter of the last header
        // bound.
        holder.header.setText(namelist.get(position).pinyin.charAt(0) + "");
        name = namelist.get(position).pinyin.charAt(0) + "";
    }


    /**
     * 查询字母列表中首次出现该字母的位置
     */
    public int getPositionForSection(char letter) {
        // Linear scan in list order with exact char match: for pinyin "an", "bo", "bu" and letter
        // 'b' it returns 1, and it returns -1 when no row starts with the letter.
        for (int i = 0; i < getItemCount(); i++) {
            char mNames = namelist.get(i).pinyin.charAt(0);
            if (mNames == letter) {
                return i;
            }
        }
        return -1;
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

        public HeaderHolder(View headerView) {
            super(headerView);
            header = (TextView) headerView;

        }
    }


    public interface ABC_Listener {
        public void _ABC_Callbacl(String abc);
    }

    public void setABC_Listener(ABC_Listener listener) {
        this._ABC_Listener = listener;
    }

    public interface FriendIdListener {
        public void getFriendId(String friendId);
    }

    public void setFriendIdListener(FriendIdListener listener) {
        this.friendIdListener = listener;
    }
}
