/*
 * Shows the friend list in a RecyclerView and launches the screens reached from a row. Binding
 * sets each row's section title visibility, name, gender icon and avatar, and attaches two new
 * listeners that keep this adapter and the row's model. The message button's listener opens a
 * chat; the avatar's listener calls back into getFriendDetial, which posts the user and friend ids
 * with a loading dialog and, when the handler delivers a FriendInfo, starts the details activity
 * with it. setDatas swaps the backing list.
 */
package com.pelnemex.manage.org.main.fragment.friend_fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.util.CcStringUtil;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.friend.FriendDetailsActivity;
import com.pelnemex.manage.org.friend.model.FriendInfo;
import com.pelnemex.manage.org.login.UpEventDataModel;

import java.util.List;

public class FriendFragmentAdapters extends RecyclerView.Adapter<FriendFragmentAdapters.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<FriendFragmentModel2> mDatas;
    private String _storeId;

    /**
     * The inflater is built once from the given context and reused for every row.
     */
    public FriendFragmentAdapters(Context mContext, List<FriendFragmentModel2> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces only the list reference and returns this for chaining; it does not notify the
     * RecyclerView of the change.
     */
    public FriendFragmentAdapters setDatas(List<FriendFragmentModel2> mDatas) {
        this.mDatas = mDatas;
        return this;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_contacts_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FriendFragmentModel2 model = mDatas.get(position);
        // The section title shows only on rows whose model is flagged as top; the GONE branch
        // matters because holders are recycled between positions.
        if (model.isTop()) {
            holder.text_item_head_title.setVisibility(View.VISIBLE);
        } else {
            holder.text_item_head_title.setVisibility(View.GONE);
        }
        holder.text_item.setText(model.getUserName());

        // Any other gender value clears the icon.
        if ("1".equals(model.getGender())) {
            holder.text_item_sex.setImageResource(R.mipmap.item_friend_man);
        } else if ("2".equals(model.getGender())) {
            holder.text_item_sex.setImageResource(R.mipmap.item_friend_woman);
        } else {
            holder.text_item_sex.setImageDrawable(null);
        }

        // When the URL fails the check the default image is set, so a recycled holder does not
        // keep another friend's avatar.
        if (CcStringUtil.checkNotEmpty(model.getHeadImgUrl())) {
            CommomUtil.getIns().imageLoaderUtil.display(model.getHeadImgUrl(), holder.text_item_head);
        } else {
            holder.text_item_head.setImageResource(R.mipmap.default_head);
        }

        // Listeners are created on every bind so each captures the model of the current position
        // rather than one from an earlier binding of the same holder.
        holder.tm_send_message.setOnClickListener(new SendMessageClickListener(this, model));

        holder.text_item_head.setOnClickListener(new AvatarClickListener(this, model));

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before data is set.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Requests the friend's week of events for today's day id; the response's private permission
     * flag decides the outcome: "0" shows a toast, any other value opens the week screen with the
     * whole response as the "weekData" extra.
     */
    private void showFriendWeek(String friendId) {

        Dialog dialog = CommomUtil.getIns().showLoadDialog();

        // Parameters are passed as alternating key and value arguments.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8080) + "event/seabyweekwithprivatepermission")
                .setParams("userId",
                        CommomUtil.getIns().getUserInfoForPaper().getId(),
                        "friendId", friendId, "dayEventId", TimeDateUtil.getTodayYmd() + "")
                .setMode(HttpUtils.Mode.Object).setClass(UpEventDataModel.class).post(new HttpHandler(dialog) {
            @Override
            public void dealMessage(Message m) {
                UpEventDataModel upEventDataModel = (UpEventDataModel) m.obj;
                if (upEventDataModel.getUserPrivatePermission().equals("0")) {
                    Toast.makeText(mContext, "暂无权限查看该好友的一周", Toast.LENGTH_SHORT).show();
                } else {
                    mContext.startActivity(new Intent(mContext, FriendWeekActivity.class)
                            .putExtra("weekData", upEventDataModel));
                }
            }

            @Override
            public void hasError() {

            }

            @Override
            public void hasNoData() {

            }
        });
    }

    /**
     * Package-private so the avatar listener can call it; fetches the friend's details and starts
     * FriendDetailsActivity with the parsed FriendInfo under the key "userInfos".
     */
    final void getFriendDetial(String friendId) {

        Dialog dialog = CommomUtil.getIns().showLoadDialog();

        new HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "auth/queryfrienddetails")
                .setParams("userId",
                        CommomUtil.getIns().getUserInfoForPaper().getId(),
                        "friendId", friendId)
                .setMode(HttpUtils.Mode.Object).setClass(FriendInfo.class).post(new HttpHandler(dialog) {
            @Override
            public void dealMessage(Message m) {
                // The handler's message carries the parsed reply in m.obj, cast to the class given
                // to setClass.
                FriendInfo friendInfo = (FriendInfo) m.obj;
                mContext.startActivity(new Intent(mContext, FriendDetailsActivity.class)
                        .putExtra("userInfos", friendInfo));

            }

            // Errors and empty replies have empty handlers, so in those cases no screen opens.
            @Override
            public void hasError() {

            }

            @Override
            public void hasNoData() {

            }
        });
    }

    /**
     * Static, so holders keep no reference to the adapter; each child view is looked up once per
     * inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_item_head_title;
        TextView text_item;
        ImageView text_item_sex;
        ImageView text_item_head;

        LinearLayout item_contacts_layout;
        LinearLayout tm_send_message;


        public ViewHolder(View itemView) {
            super(itemView);
            text_item = itemView.findViewById(R.id.text_item);
            text_item_head_title = itemView.findViewById(R.id.text_item_head_title);
            text_item_sex = itemView.findViewById(R.id.text_item_sex);
            text_item_head = itemView.findViewById(R.id.text_item_head);

            item_contacts_layout = itemView.findViewById(R.id.item_contacts_layout);
            tm_send_message = itemView.findViewById(R.id.tm_send_message);


        }
    }
}
