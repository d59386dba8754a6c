/*
 * Shows a list of AttentionModel users, each with head image, name, identity and community name,
 * plus a follow button whose look depends on the model's isCheck value. Taps on the button go to
 * FollowFansClickListener. That listener either asks the hosting DynamicFansActivity for a bottom
 * sheet, for followed rows, or calls singleOperation to follow. singleOperation posts the request,
 * and its dealMessage callback changes isCheck on the shared model and refreshes the whole list,
 * so the next bind shows the new state.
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

public class DynamicFollowFansAdapter extends RecyclerView.Adapter<DynamicFollowFansAdapter.DynamicFollowAdapterViewHolder> {
    /**
     * Read only by FollowFansClickListener when a followed row is tapped. Values 0 and 1 both open
     * the bottom sheet, and any other value makes that tap only refresh the list.
     */
    public int flag = 0;
    /**
     * Used to inflate rows and load resources, and cast to DynamicFansActivity by the click
     * listener, so it must be that activity for taps on followed rows to work.
     */
    Context context;
    /**
     * The caller's list is kept by reference: its size is the item count, and singleOperation
     * changes its models in place.
     */
    ArrayList<AttentionModel> attentionModelArrayList;

    public DynamicFollowFansAdapter(Context context, ArrayList<AttentionModel> attentionModelArrayList) {
        this.context = context;
        this.attentionModelArrayList = attentionModelArrayList;
    }

    /**
     * Every row inflates the same layout whatever the viewType, with attachToRoot false so
     * RecyclerView adds the view itself.
     */
    @Override
    public DynamicFollowAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DynamicFollowAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_follow_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DynamicFollowAdapterViewHolder holder, int position) {
        AttentionModel attentionModel = attentionModelArrayList.get(position);
        CommomUtil.getIns().imageLoaderUtil.display(attentionModel.getHeadImg(), holder.tm_head_img);
        holder.tm_name.setText(attentionModel.getUserName());
        holder.tm_position.setText(attentionModel.getIdentity());//职位
        holder.tm_location.setText(attentionModel.getCommunityName());//	工作所在单位
        // isCheck must be non-null because equals is called on it. "1" gives the gray followed
        // style, "0" gives the app-colored follow button and "2" hides the button. Any other value
        // leaves whatever the recycled holder last showed.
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

        // A fresh listener is made on each bind and captures this row's model, so a tap acts on
        // the model now shown, not on a position.
        holder.tm_follow_layout.setOnClickListener(new FollowFansClickListener(this, attentionModel));

    }

    @Override
    public int getItemCount() {
        return attentionModelArrayList.size();
    }

    /**
     * Finds the row's views once per holder so onBindViewHolder can reuse them when rows are
     * recycled.
     */
    public class DynamicFollowAdapterViewHolder extends RecyclerView.ViewHolder {
        CcCircleImageView tm_head_img;
        TextView tm_name;
        TextView tm_position;
        LinearLayout tm_follow_layout;
        ImageView tm_follow_img;
        TextView tm_follow_text;
        TextView tm_location;

        public DynamicFollowAdapterViewHolder(View itemView) {
            super(itemView);
            tm_head_img = itemView.findViewById(R.id.tm_head_img);
            tm_name = itemView.findViewById(R.id.tm_name);
            tm_position = itemView.findViewById(R.id.tm_position);
            tm_follow_layout = itemView.findViewById(R.id.tm_follow_layout);
            tm_follow_img = itemView.findViewById(R.id.tm_follow_img);
            tm_follow_text = itemView.findViewById(R.id.tm_follow_text);
            tm_location = itemView.findViewById(R.id.tm_location);
        }
    }

    /**
     * 关注 / 取消关注等单项操作
     */
    final void singleOperation(String state, final String msgId, String type, String attentionId, String message,
                               String serviceNeedId, final AttentionModel attentionModel) {
        // The current user's id goes with every call; the click listener passes null for msgId,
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
                        // The result is keyed on the requested state, not on msg. "2" marks the
                        // model followed ("1") and "3" unfollowed ("0"), each with a full refresh;
                        // "0", "1" and other states change nothing. Example: tapping an unfollowed
                        // row sends "2", and after dealMessage runs the row rebinds in the gray
                        // followed style.
                        switch (state) {
                            case "0":
                            case "1":
                                break;
                            case "2"://关注
                                attentionModel.setIsCheck("1");
                                DynamicFollowFansAdapter.this.notifyDataSetChanged();
                                break;
                            case "3": //取消关注
                                attentionModel.setIsCheck("0");
                                DynamicFollowFansAdapter.this.notifyDataSetChanged();
                                break;
                            default:
                                break;
                        }
                    }

                    // Errors and empty responses leave the model and list untouched, so the button
                    // keeps its earlier look.
                    @Override
                    public void hasError() {

                    }

                    @Override
                    public void hasNoData() {

                    }
                });
    }

}
