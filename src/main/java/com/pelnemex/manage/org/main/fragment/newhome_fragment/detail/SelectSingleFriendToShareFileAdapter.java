/*
 * Lists contacts in a RecyclerView with sticky letter headers and, when a row is tapped, posts a
 * share of one goods or store item to that contact. The constructor picks the item: goods takes
 * its id from getGoodsId with typeId "0", and a store takes getStoreId with typeId "1". Each bound
 * row gets a ShareToFriendClickListener holding this adapter and the row position, and its handler
 * calls sendFileMessage with that contact's userId. Header ids and section lookups both read the
 * first character of each contact's pinyin, so the list is expected to be grouped by that letter.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.detail;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean;
import com.pelnemex.manage.org.shopstore.store_new_detail.model.NewStoreDetailTopModel;

import java.util.ArrayList;
import java.util.List;

public class SelectSingleFriendToShareFileAdapter
        extends RecyclerView.Adapter<SelectSingleFriendToShareFileAdapter.ViewHolder>
        implements StickyHeaderAdapter<SelectSingleFriendToShareFileAdapter.HeaderHolder> {

    private LayoutInflater mInflater;
    private Context context;
    public String name;
    List<ContactsBean> namelist;
    public int pos = -1;
    /**
     * Called once, with the first header letter requested; it must be set before the header
     * decoration first calls getHeaderId, which invokes it without a null check.
     */
    private ABC_Listener _ABC_Listener;
    public ArrayList<ContactsBean> _itemlist = new ArrayList<>();
    private ShopGoodsDetailModel _ShopGoodsDetailModel;
    private NewStoreDetailTopModel _NewStoreDetailTopModel;
    /**
     * The shared item's id and its kind, posted to the share endpoint as id and typeId.
     */
    private String _id;
    private String _typeId;


    public SelectSingleFriendToShareFileAdapter(Context context, List<ContactsBean> namelist, ShopGoodsDetailModel mShopGoodsDetailModel) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.namelist = namelist;
        this._ShopGoodsDetailModel = mShopGoodsDetailModel;
        this._id = _ShopGoodsDetailModel.getGoodsId();
        this._typeId = "0";
    }


    public SelectSingleFriendToShareFileAdapter(Context context, List<ContactsBean> namelist, NewStoreDetailTopModel mNewStoreDetailTopModel) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.namelist = namelist;
        this._NewStoreDetailTopModel = mNewStoreDetailTopModel;
        this._id = _NewStoreDetailTopModel.getStoreId();
        this._typeId = "1";
    }

    @Override
    public SelectSingleFriendToShareFileAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = mInflater.inflate(R.layout.item_friend, viewGroup, false);
        SelectSingleFriendToShareFileAdapter.ViewHolder holder = new SelectSingleFriendToShareFileAdapter.ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(SelectSingleFriendToShareFileAdapter.ViewHolder holder, int i) {
        ((TextView) holder.item.findViewById(R.id.tm_item_friend_name)).setText(namelist.get(i).userName);
        // Genders "1" and "2" pick an icon; any other value, null included, clears the image so a
        // recycled row does not keep an old icon.
        if ("1".equals(namelist.get(i).gender)) {
            //男
            ((ImageView) holder.item.findViewById(R.id.tm_item_friend_sex)).setImageResource(R.mipmap.item_friend_man);
        } else if ("2".equals(namelist.get(i).gender)) {
            //女
            ((ImageView) holder.item.findViewById(R.id.tm_item_friend_sex)).setImageResource(R.mipmap.item_friend_woman);
        } else {
            ((ImageView) holder.item.findViewById(R.id.tm_item_friend_sex)).setImageDrawable(null);
        }

        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.tm_item_friend_headimage);
        // Rows without an avatar URL get the default head image, which also replaces any image a
        // recycled row still showed.
        if (CcStringUtil.checkNotEmpty(namelist.get(i).headImgUrl)) {
            CommomUtil.getIns().imageLoaderUtil.display(namelist.get(i).headImgUrl, imageView);
        } else {
            imageView.setImageResource(R.mipmap.default_head);
        }
        ((ImageView) holder.item.findViewById(R.id.tm_item_friend_select_button)).setVisibility(View.GONE);

        // The listener keeps the position as of this bind and looks up namelist at that index only
        // when tapped.
        holder.itemView.setOnClickListener(new ShareToFriendClickListener(this, i));
    }

    /**
     * 分享
     */
    final void sendFileMessage(String toSend) {
        // The dialog is handed to HttpHandler; this method does not dismiss it itself.
        Dialog dialog = CommomUtil.getIns().showLoadDialog();
        // Posts the current user's id, the item id and typeId, isGroup "1" and the recipient in
        // toSend; for example a store shared to contact 42 sends id=storeId, typeId=1, isGroup=1,
        // toSend=42.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "discover/share")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(), "id", _id, "typeId", _typeId, "isGroup", "1", "toSend", toSend)
                .setMode(HttpUtils.Mode.Flag).post(new HttpHandler(dialog) {
            @Override
            public void hasError() {
                Toast.makeText(SelectSingleFriendToShareFileAdapter.this.context, "消息发送失败", Toast.LENGTH_SHORT).show();
            }

            // An empty reply neither shows a toast nor closes the screen.
            @Override
            public void hasNoData() {
            }

            // On success the context is cast to SingleSelectFriendActivityToShare and finished, so
            // the adapter must be created with that activity.
            @Override
            public void dealMessage(Message msg) {
                Toast.makeText(SelectSingleFriendToShareFileAdapter.this.context, "消息发送成功", Toast.LENGTH_SHORT).show();
                ((SingleSelectFriendActivityToShare) SelectSingleFriendToShareFileAdapter.this.context).finish();
            }
        });
    }

    public List<ContactsBean> getNamelist() {
        return namelist;
    }

    @Override
    public int getItemCount() {
        return namelist.size();
    }


    /**
     * Header ids come from the position: the id is the first letter of that contact's pinyin, so
     * contacts sharing a first letter share one header. namelist should be sorted by first letter
     * and no pinyin may be empty.
     */
    @Override
    public long getHeaderId(int position) {
        // The char is widened to long, so a pinyin starting with 'B' gives header id 66; an empty
        // pinyin throws here.
        char curChar = namelist.get(position).pinyin.charAt(0);
        // Only the first call, whatever position it asks for, reaches the listener; isfirst is
        // public, so setting it back to true makes the next call report again.
        if (isfirst) {
            _ABC_Listener._ABC_Callbacl(curChar + "");
            isfirst = false;
        }
        return curChar;
    }

    public boolean isfirst = true;

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        View itemView = mInflater.inflate(R.layout.item_contacts_head, viewGroup, false);
        HeaderHolder vh = new HeaderHolder(itemView);
        return vh;
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int i) {


        // name ends up holding the letter of whichever header was bound most recently.
        holder.header.setText(namelist.get(i).pinyin.charAt(0) + "");
        name = namelist.get(i).pinyin.charAt(0) + "";
    }


    //查找第一个和firstchar相同的，找到就返回
    public int getPositionForSection(char firstChar) {
        // Linear, case-sensitive scan from the top: with pinyin "an", "bo", "bei" and 'b' it
        // returns 1, and it returns -1 when no entry starts with the char.
        for (int i = 0; i < getItemCount(); i++) {
            char c = namelist.get(i).pinyin.charAt(0);
            if (c == firstChar) {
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

        public HeaderHolder(View itemView) {
            super(itemView);
            // The root view of the header layout must be a TextView, since it is cast directly.
            header = (TextView) itemView;
        }
    }


    public void setABC_Listener(ABC_Listener abc_listener) {

        this._ABC_Listener = abc_listener;
    }

    /**
     * Receives the first header letter as a one-character string.
     */
    public interface ABC_Listener {
        void _ABC_Callbacl(String abc);
    }
}
