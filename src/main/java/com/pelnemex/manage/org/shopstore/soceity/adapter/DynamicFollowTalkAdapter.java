/*
 * Shows a list of AttentionModel users, each with head image, name and a follow button styled from
 * the model's isCheck value. Taps go to FollowTalkClickListener, which opens a bottom sheet in the
 * hosting DynamicFollowActivity for followed rows or calls singleOperation to follow unfollowed
 * ones. singleOperation posts the request, and its dealMessage callback updates isCheck on the
 * shared model and refreshes the list so the button changes on the next bind.
 */
package com.pelnemex.manage.org.shopstore.soceity.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.soceity.model.AttentionModel;

import java.util.ArrayList;

public class DynamicFollowTalkAdapter extends RecyclerView.Adapter<DynamicFollowTalkAdapter.DynamicFollowTalkAdapterViewHolder> {
    /**
     * Used to inflate rows and load resources, and cast to DynamicFollowActivity by the click
     * listener, so it must be that activity for taps on followed rows.
     */
    Context context;
    /**
     * The caller's list is kept by reference; its size is the item count, and singleOperation
     * changes its models in place.
     */
    ArrayList<AttentionModel> attentionModelArrayList;

    public DynamicFollowTalkAdapter(Context context, ArrayList<AttentionModel> attentionModelArrayList) {
        this.context = context;
        this.attentionModelArrayList = attentionModelArrayList;
    }

    /**
     * All rows share one layout whatever the viewType; attachToRoot is false so RecyclerView adds
     * the view itself.
     */
    @Override
    public DynamicFollowTalkAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DynamicFollowTalkAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_follow_talk_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DynamicFollowTalkAdapterViewHolder holder, int position) {
        AttentionModel attentionModel = attentionModelArrayList.get(position);

        CommomUtil.getIns().imageLoaderUtil.display(attentionModel.getHeadImg(), holder.tm_head_img);
        holder.tm_name.setText(attentionModel.getUserName());

        // isCheck must be non-null because equals is called on it. "1" shows the gray followed
        // style, "0" the app-colored follow button and "2" hides it. Other values leave the
        // recycled holder's earlier look.
        if (attentionModel.getIsCheck().equals("1")) {//已关注
            holder.tm_follow_layout.setVisibility(View.VISIBLE);
            holder.tm_follow_layout.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_little_gray));
            holder.tm_follow_img.setImageResource(R.mipmap.tm_more_icon);
            holder.tm_follow_text.setText("已关注");
            holder.tm_follow_text.setTextColor(context.getResources().getColor(R.color.text_default69));
        } else if (attentionModel.getIsCheck().equals("0")) {//关注
            holder.tm_follow_layout.setVisibility(View.VISIBLE);
            holder.tm_follow_layout.setBackground(context.getResources().getDrawable(R.drawable.bg_app_color_solid_5_circle));
            holder.tm_follow_img.setImageResource(R.mipmap.tm_new_home_fragment_layout_plus);
            holder.tm_follow_text.setText("关注");
            holder.tm_follow_text.setTextColor(context.getResources().getColor(R.color.white));
        } else if (attentionModel.getIsCheck().equals("2")) {
            holder.tm_follow_layout.setVisibility(View.GONE);
        }

        // Each bind attaches a new listener holding this row's model, so a tap acts on that model
        // and not on a position.
        holder.tm_follow_layout.setOnClickListener(new FollowTalkClickListener(this, attentionModel));

    }

    @Override
    public int getItemCount() {
        return attentionModelArrayList.size();
    }

    /**
     * Finds the row's views once per holder for reuse across binds.
     */
    public class DynamicFollowTalkAdapterViewHolder extends RecyclerView.ViewHolder {
        CcCircleImageView tm_head_img;
        TextView tm_name;
        LinearLayout tm_follow_layout;
        ImageView tm_follow_img;
        TextView tm_follow_text;

        public DynamicFollowTalkAdapterViewHolder(View itemView) {
            super(itemView);
            tm_head_img = itemView.findViewById(R.id.tm_head_img);
            tm_name = itemView.findViewById(R.id.tm_name);
            tm_follow_layout = itemView.findViewById(R.id.tm_follow_layout);
            tm_follow_img = itemView.findViewById(R.id.tm_follow_img);
            tm_follow_text = itemView.findViewById(R.id.tm_follow_text);
        }
    }

    /**
     * 关注 / 取消关注等单项操作
     */
    final void singleOperation(String state, final String msgId, String type, String attentionId, String message,
                               String serviceNeedId, final AttentionModel attentionModel) {
        // Sends the current user's id with every call; the click listener passes null for msgId,
        // type, message and serviceNeedId.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "community/singleOperation")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(),
                        "state", state,
                        "msgId", msgId,
                        "type", type,
                        "attentionId", attentionId,
                        "message", message,
                        "serviceNeedId", serviceNeedId
                ).setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        // Only states "3" and "2" change anything. "3" sets isCheck to "0" and "2"
                        // sets it to "1", then the list refreshes. For example, a follow request
                        // sent with "2" turns the row's button gray once this runs.
                        switch (state) {
                            case "3": //取消关注
                                attentionModel.setIsCheck("0");
                                DynamicFollowTalkAdapter.this.notifyDataSetChanged();
                                break;
                            case "2"://关注
                                attentionModel.setIsCheck("1");
                                DynamicFollowTalkAdapter.this.notifyDataSetChanged();
                                break;
                        }
                    }

                    // Errors and empty responses change neither the model nor the view.
                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }
                });
    }

}
