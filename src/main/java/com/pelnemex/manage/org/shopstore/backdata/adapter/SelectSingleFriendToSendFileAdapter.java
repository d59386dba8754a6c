/*
 * Shows a contact list with sticky first-letter headers and sends one export to whichever contact
 * is tapped. Each row gets a SendToFriendClickListener, which looks up the row's ContactsBean when
 * it is clicked and calls sendFileMessage with the shared XLSModel. The type string picks the
 * route: "0" sends a JSON custom message through the Tencent IM SDK, and "1" asks the server to
 * send the picture. Header ids, header binding and getPositionForSection all read the first char
 * of each contact's pinyin, so that field must be non-empty on every row.
 */
package com.pelnemex.manage.org.shopstore.backdata.adapter;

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

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.conversation.messageType.DownLoadFileMessage;
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean;
import com.pelnemex.manage.org.shopstore.backdata.SingleSelectFriendActivity;
import com.pelnemex.manage.org.shopstore.backdata.model.XLSModel;

import java.util.ArrayList;
import java.util.List;

public class SelectSingleFriendToSendFileAdapter extends RecyclerView.Adapter<SelectSingleFriendToSendFileAdapter.ViewHolder>
        implements StickyHeaderAdapter<SelectSingleFriendToSendFileAdapter.HeaderHolder> {
    private LayoutInflater mInflater;
    private Context context;
    List<ContactsBean>namelist;
    /**
     * The export sent to whichever contact is tapped; the click listener reads it through package
     * access together with namelist.
     */
    XLSModel xlsModel;
    public int pos=-1;
    public ArrayList<ContactsBean> _itemlist=new ArrayList<>();
    /**
     * Stays true until the first getHeaderId call, which reports its letter to the listener and
     * clears this flag, so the listener hears one letter unless the flag is reset from outside.
     */
    public boolean isfirst=true;
    /**
     * Letter of the header bound most recently, overwritten on each onBindHeaderViewHolder call.
     */
    public String name;
    /**
     * Route selector for sendFileMessage; it must be non-null because equals is called on it, and
     * values other than "0" and "1" send nothing.
     */
    private String type;
    public SelectSingleFriendToSendFileAdapter(Context context, List<ContactsBean>namelist,XLSModel xlsModel,String type) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.namelist=namelist;
        this.xlsModel=xlsModel;
        this.type=type;
    }




    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_friend, parent,false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ((TextView)holder.item.findViewById(R.id.tm_item_friend_name)).setText(namelist.get(position).userName);
        // "1" shows the male icon and "2" the female one. Any other value clears the icon.
        if("1".equals(namelist.get(position).gender)){
            ((ImageView)holder.item.findViewById(R.id.tm_item_friend_sex)).setImageResource(R.mipmap.item_friend_man);
        }else if("2".equals(namelist.get(position).gender)){
            ((ImageView)holder.item.findViewById(R.id.tm_item_friend_sex)).setImageResource(R.mipmap.item_friend_woman);
        }else{
            ((ImageView)holder.item.findViewById(R.id.tm_item_friend_sex)).setImageDrawable(null);
        }

        ImageView img=holder.itemView.findViewById(R.id.tm_item_friend_headimage);
        if (CcStringUtil.checkNotEmpty(namelist.get(position).headImgUrl)){
            CommomUtil.getIns().imageLoaderUtil.display(namelist.get(position).headImgUrl  , img);
        }else {
            img.setImageResource(R.mipmap.default_head);
        }
        ((ImageView)holder.item.findViewById(R.id.tm_item_friend_select_button)).setVisibility(View.GONE);
        // A new listener is made on each bind; it resolves the contact from the holder's adapter
        // position when clicked, not from position here, so it still finds the right row after
        // items move.
        holder.itemView.setOnClickListener(new SendToFriendClickListener(this, holder));
    }

    /**
     * Sends the export to one contact by the route type selects, reporting the outcome only
     * through the callbacks below.
     */
    final void sendFileMessage(ContactsBean bean,XLSModel xlsModel){
        if (type.equals("0")){
            //导出文件
            DownLoadFileMessage downLoadFileMessage=new DownLoadFileMessage(xlsModel.getTitile(),xlsModel.getContext(),xlsModel.getUrl());
            Gson gson=new Gson();
            // String.getBytes uses the platform default charset, which is UTF-8 on Android, so the
            // receiver must decode the JSON the same way.
            byte[]m=gson.toJson(downLoadFileMessage).getBytes();
            // The contact's userId is the one-to-one receiver. Only success closes the screen; a
            // failure toasts and leaves the picker open for another try.
            V2TIMManager.getInstance().sendC2CCustomMessage(m, bean.userId, new V2TIMValueCallback<V2TIMMessage>() {
                // context must be a SingleSelectFriendActivity, or this cast throws when the send
                // succeeds.
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                            ((SingleSelectFriendActivity)context).finish();
                }

                @Override
                public void onError(int i, String s) {
                            Toast.makeText(context, "消息发送失败", Toast.LENGTH_SHORT).show();
                }
            });
        }else if(type.equals("1")){
            //导出图片
            getData(bean,xlsModel.getUrl());
        }

    }

    /**
     * Posts the current user's id, the image url and the friend's id to the goods service, which
     * does the sending; the screen stays open either way and only a toast reports the result.
     */
    private void getData(ContactsBean bean,String url) {
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/sendPictureBySingle")
                .setParams(
                        "userId", CommomUtil.getIns().getUserInfoForPaper().getId(),
                        "imageUrl",url,
                        "friendId", bean.userId
                )
                .setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void hasError() {
                            Toast.makeText(context, "消息发送失败", Toast.LENGTH_SHORT).show();

                    }

                    // An empty reply shows no toast at all.
                    @Override
                    public void hasNoData() {

                    }

                    @Override
                    public void dealMessage(Message msg) {
                            Toast.makeText(context, "消息发送成功", Toast.LENGTH_SHORT).show();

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
     * The id is the first letter of the pinyin at the position, so rows sharing a first letter
     * share an id whatever the call order. Rows must be grouped by letter.
     */
    @Override
    public long getHeaderId(int position) {
        // pinyin must hold at least one char, or charAt throws here.
        char xianLeij=namelist.get(position).pinyin.charAt(0);
        //初始化
        if (isfirst){
            // The listener must be set before RecyclerView asks for header ids, as it is called
            // here without a null check; it gets the letter of whichever position is queried
            // first.
            _ABC_Listener._ABC_Callbacl(""+xianLeij);
            isfirst=false;
        }
        // The char widens to its code, so 'B' gives 66 and every row starting with 'B' shares that
        // header.
        return xianLeij;
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_contacts_head, parent,false);
        return new HeaderHolder(view);
    }

    /**
     * Shows the same first letter that getHeaderId returns for this position, so the text always
     * matches the header's group.
     */
    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        holder.header.setText(""+namelist.get(position).pinyin.charAt(0));
        //选择到悬浮的首字母
        name=""+namelist.get(position).pinyin.charAt(0);



    }
    /**
     * Linear scan that returns the first row whose pinyin starts with letter, or -1. With pinyin
     * "an", "bo", "bu", letter 'b' gives 1 and 'c' gives -1. The match is case-sensitive.
     */
    public int getPositionForSection(char letter) {
        for (int i = 0; i < getItemCount(); i++) {
            //获取固定位置的首字母
            char first = namelist.get(i).pinyin.charAt(0);
            if (first == letter)
                return i;
        }
        return -1;
    }
    /**
     * ViewHolder（每个分组中的item显示的view）
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public View item;
        public ViewHolder(View itemView) {
            super(itemView);
            item=itemView;
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView header;
        public HeaderHolder(View itemView) {
            super(itemView);
            // The root view of item_contacts_head must be a TextView for this cast to succeed.
            header = (TextView) itemView;
        }
    }
    /**
     * Receives the first header letter; see getHeaderId for when it is called.
     */
    private ABC_Listener _ABC_Listener;
    public void setABC_Listener(ABC_Listener abc_Listener){
        this._ABC_Listener=abc_Listener;
    }

    public interface ABC_Listener{
        void _ABC_Callbacl(String A_B_C);
    }
}
