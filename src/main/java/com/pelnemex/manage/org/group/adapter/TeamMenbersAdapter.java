/*
 * Backs a RecyclerView of group members with sticky alphabetical headers, keyed on the first
 * letter of each member's pinyin. Each row shows a name, an avatar and a gender icon. Tapping a
 * row either loads that member's details and opens the details screen, or asks the server to make
 * the member a group manager and then closes the hosting screen. The first header lookup reports
 * its letter once through ABC_Listener. The caller's list is held by reference and handed back by
 * getList, so the caller sees and shares the same list.
 */
package com.pelnemex.manage.org.group.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.friend.FriendDetailsActivity;
import com.pelnemex.manage.org.friend.model.FriendInfo;
import com.pelnemex.manage.org.group.TeamMembersActivity;
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean;

import java.util.ArrayList;
import java.util.List;

public class TeamMenbersAdapter extends RecyclerView.Adapter<TeamMenbersAdapter.ViewHolder>
        implements StickyHeaderAdapter<TeamMenbersAdapter.HeaderHolder> {
    /**
     * Holds the letter of the header bound most recently; each header bind overwrites it.
     */
    public String name;
    private LayoutInflater mInflater;
    List<ContactsBean> namelist;
    private TeamMembersActivity context;
    /**
     * Called once, from the first getHeaderId call, with no null check, so setABC_Listener must
     * run before the list first lays out.
     */
    private ABC_Listener _ABC_Listener;
    public String groupId;
    public String Onclick_type;
    public TeamMenbersAdapter(Context context, List<ContactsBean> namelist,String groupId,
                        String Onclick_type) {
        mInflater = LayoutInflater.from(context);
        this.namelist = namelist;
        // The context must be a TeamMembersActivity, or this cast throws ClassCastException;
        // addMamage later finishes this activity.
        this.context= (TeamMembersActivity) context;
        this.groupId=groupId;
        this.Onclick_type=Onclick_type;
        _itemlist.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView=mInflater.inflate(R.layout.item_team_membets,parent,false);
        ViewHolder holder=new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CcCircleImageView head=holder.item.findViewById(R.id.tm_item_friend_headimage);
        TextView name=holder.item.findViewById(R.id.tm_item_friend_name);
        name.setText(namelist.get(position).userName);
        CommomUtil.getIns().imageLoaderUtil.display(namelist.get(position).headImgUrl, head,
                R.mipmap.default_head);
        // Only "1" and "2" set the icon; any other gender shows the layout's placeholder.
        if ("1".equals(namelist.get(position).gender)){
            ImageView sex=holder.item.findViewById(R.id.tm_item_friend_sex);
            sex.setImageResource(R.mipmap.item_friend_man);
        }else if ("2".equals(namelist.get(position).gender)){
            ImageView sex=holder.item.findViewById(R.id.tm_item_friend_sex);
            sex.setImageResource(R.mipmap.item_friend_woman);
        }else {
            ImageView sex=holder.item.findViewById(R.id.tm_item_friend_sex);
            sex.setImageResource(R.mipmap.tm_placeholder);
        }
        // Only the exact string "ManagementTeamActivity" opens details; any other Onclick_type,
        // null included, takes the add-manager path.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("ManagementTeamActivity".equals(Onclick_type)){//管理团队
                    getFriendDetial(namelist.get(position).friendId);
                }else {//添加管理员
                    addMamage(namelist.get(position).friendId);
                }
            }
        });
    }
    /**
     * Shows a loading dialog, passes it to the handler, and posts the current user id and the
     * tapped friend id. The reply is parsed as a FriendInfo and passed to FriendDetailsActivity
     * under the "userInfos" extra.
     */
    final void getFriendDetial(String id){
        Dialog la= CommomUtil.getIns().showLoadDialog();
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090)+"auth/queryfrienddetails")
                .setParams("userId",CommomUtil.getIns().getUserInfoForPaper().getId(),
                        "friendId",id)
                .setMode(HttpUtils.Mode.Object)
                .setClass(FriendInfo.class)
                .post(new HttpHandler(la) {
                    @Override
                    public void dealMessage(Message msg) {
                        // The cast holds because the request used Mode.Object with
                        // FriendInfo.class as the target type.
                        FriendInfo friendInfo= (FriendInfo) msg.obj;
                        context.startActivity(new Intent(context, FriendDetailsActivity.class)
                                .putExtra("userInfos",friendInfo));
                    }

                    // The no-data and error callbacks are empty, so the user just stays on the
                    // list.
                    @Override
                    public void hasNoData() {

                    }

                    @Override
                    public void hasError() {

                    }
                });
    }
    /**
     * Posts the user id, groupId and member id in Flag mode without a loading dialog. On success
     * it toasts and finishes the hosting activity. The failure callbacks are empty, so the screen
     * stays open with no message.
     */
    final void addMamage(String id){
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090)+"group/addmanager")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(),
                        "groupId", groupId,"memberId", id)
                .setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        CommomUtil.getIns().showToast("添加管理员成功！");
                        context.finish();
                    }

                    @Override
                    public void hasNoData() {

                    }

                    @Override
                    public void hasError() {

                    }
                });
    }
    @Override
    public int getItemCount() {
        return namelist.size();
    }

    // A new header index starts whenever the first pinyin letter changes
    @Override
    public long getHeaderId(int i) {
        // Every pinyin must be non-empty. The id is the first letter itself, so the call order
        // does not matter and "bo", "bu" share one header.
        char A = namelist.get(i).pinyin.charAt(0);
        // Only the first call on this adapter fires the listener. For a list whose first shown
        // item has pinyin "an", the listener gets "a" once, and later letters never trigger it.
        if (isfirst) {
            _ABC_Listener._ABC_Callbacl(A+"");
            isfirst = false;
        }
        // The char widens to a long, so 'a' gives header id 97.
        return A;
    }
    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_contacts_head, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder headerHolder, int i) {
        // Uses the same first letter as getHeaderId, so each header's label matches its id.
        char A = namelist.get(i).pinyin.charAt(0);
        headerHolder.header.setText(A+"");
        name=A+"";
    }
    /**
     * Linear scan that returns the first row whose pinyin starts with section, or -1 if none does.
     * For pinyins "an", "bo", "bu", 'b' gives 1 and 'c' gives -1.
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < getItemCount(); i++) {
            char A = namelist.get(i).pinyin.charAt(0);
            if (A==section){
                return i;
            }
        }
        return -1;
    }
    public ArrayList<ContactsBean> _itemlist=new ArrayList<>();
    /**
     * Public, so a caller can set it back to true to have the listener fire again on the next
     * header lookup.
     */
    public boolean isfirst=true;
    public List<ContactsBean> getList(){
        return namelist;
    }
    public void setABC_Listener(ABC_Listener _ABC_Listener) {
        this._ABC_Listener = _ABC_Listener;
    }

    public static interface  ABC_Listener {
        void _ABC_Callbacl(String ABC);
    }
    /**
     * Keeps only the row's root view; onBindViewHolder looks up the child views by id on every
     * bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public View item;
        public ViewHolder(View view) {
            super(view);
            this.item=view;
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView header;

        public HeaderHolder(View view) {
            super(view);
            // The root of item_contacts_head must itself be a TextView for this cast to succeed.
            header = (TextView) view;
        }
    }
}
