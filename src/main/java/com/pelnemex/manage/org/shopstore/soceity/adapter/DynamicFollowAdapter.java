/*
 * Shows a RecyclerView list of users, each row with an avatar, name, identity, community name and
 * a follow button styled from the model's isCheck string. Each bind attaches a
 * DynamicFollowClickListener for that row. A tap either opens a bottom sheet on the hosting
 * activity, chosen by flag, or calls singleOperation. singleOperation posts to
 * community/singleOperation and on reply flips isCheck and redraws the list. Adapter, listeners
 * and request callback all work on the model objects in the list given to the constructor.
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

public class DynamicFollowAdapter extends RecyclerView.Adapter<DynamicFollowAdapter.DynamicFollowAdapterViewHolder> {
    /**
     * Used for inflating rows and looking up resources. DynamicFollowClickListener casts it by
     * flag: with flag 0 it must be a DynamicFansActivity, with 1 a DynamicFollowActivity, or a tap
     * on a followed row throws ClassCastException.
     */
    Context context;
    /**
     * Stored as given, not copied: item count and binding read it directly, so the caller must
     * notify the adapter after changing it.
     */
    ArrayList<AttentionModel> attentionModelArrayList;
    //0：所在页面为DynamicFansActivity，1：所在页面为DynamicFollowActivity
    public int flag = 0;

    public  DynamicFollowAdapter(Context context, ArrayList<AttentionModel> attentionModelArrayList) {


        this.context = context;
        this.attentionModelArrayList = attentionModelArrayList;
    }

    @Override
    public DynamicFollowAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DynamicFollowAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_follow_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final DynamicFollowAdapterViewHolder holder, final int position) {
        // Each model supplies the avatar URL, name, identity and community name shown in this row.
        final AttentionModel attentionModel = attentionModelArrayList.get(position);
        CommomUtil.getIns().imageLoaderUtil.display(attentionModel.getHeadImg(), holder.tm_head_img);

        holder.tm_name.setText(attentionModel.getUserName());

        holder.tm_position.setText(attentionModel.getIdentity());

        holder.tm_location.setText(attentionModel.getCommunityName());



        // 复用的 holder 可能之前被隐藏
        holder.tm_follow_layout.setVisibility(View.VISIBLE);
        // getIsCheck must not be null or equals throws. "1" draws the gray followed state, "0" the
        // colored follow state with a plus icon, and "2" hides the button. Any other value keeps
        // the recycled holder's previous look.
        if (attentionModel.getIsCheck().equals("1")) {
            holder.tm_follow_layout.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_little_gray));
            holder.tm_follow_img.setImageResource(R.mipmap.tm_more_icon);
            holder.tm_follow_text.setText("已关注");
            holder.tm_follow_text.setTextColor(context.getResources().getColor(R.color.text_default69));
        } else if (attentionModel.getIsCheck().equals("0")) {
            holder.tm_follow_layout.setBackground(context.getResources().getDrawable(R.drawable.bg_app_color_solid_5_circle));
            holder.tm_follow_img.setImageResource(R.mipmap.tm_new_home_fragment_layout_plus);
            holder.tm_follow_text.setText("关注");
            holder.tm_follow_text.setTextColor(context.getResources().getColor(R.color.white));
        } else if (attentionModel.getIsCheck().equals("2")) {
            holder.tm_follow_layout.setVisibility(View.GONE);
        }

        // A new listener per bind captures this row's model, so a recycled holder never acts on a
        // model it showed before.
        holder.tm_follow_layout.setOnClickListener(new DynamicFollowClickListener(this, attentionModel));

    }



    @Override
    public int getItemCount() {
        return attentionModelArrayList.size();
    }




    /**
     * Looks up the child views once per inflated tm_follow_item layout, so binding only sets text
     * and images.
     */
    public class DynamicFollowAdapterViewHolder extends RecyclerView.ViewHolder {
        //头像
        CcCircleImageView tm_head_img;

        TextView tm_name;

        TextView tm_position;


        LinearLayout tm_follow_layout;

        ImageView tm_follow_img;

        TextView tm_follow_text;

        TextView tm_location;

        public DynamicFollowAdapterViewHolder(View itemView) {
            super(itemView);


            tm_head_img = (CcCircleImageView)itemView.findViewById(R.id.tm_head_img);

            tm_name = (TextView)itemView.findViewById(R.id.tm_name);

            tm_position = (TextView)itemView.findViewById(R.id.tm_position);


            tm_follow_layout = (LinearLayout)itemView.findViewById(R.id.tm_follow_layout);

            tm_follow_img = (ImageView)itemView.findViewById(R.id.tm_follow_img);

            tm_follow_text = (TextView)itemView.findViewById(R.id.tm_follow_text);

            tm_location = (TextView)itemView.findViewById(R.id.tm_location);


        }
    }

    /**
     * Sends one action for the current user, with every argument as a POST parameter. Example:
     * tapping an unfollowed row sends state "2" with that row's attentionId. When the reply
     * arrives, isCheck becomes "1" and the row shows the gray 已关注 button.
     */
    final void singleOperation(String state, String msgId, String type, String attentionId, String message, String serviceNeedId, final AttentionModel attentionModel){
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.setUrl(URLUtil.getBaseUrl(8090) + "community/singleOperation").setParams(
                "userId", CommomUtil.getIns().getUserInfoForPaper().getId(),
                "state", state,
                "msgId", msgId,
                "type", type,
                "attentionId", attentionId,
                "message", message,
                "serviceNeedId", serviceNeedId
        ).setMode(HttpUtils.Mode.Flag).post(new HttpHandler() {
            @Override
            public void dealMessage(Message msg) {



                // msg is not read: the update follows only from the state that was sent. States
                // "0" and "1" change nothing locally. "2" marks followed and "3" marks unfollowed,
                // each followed by a redraw of every row.
                switch (state) {
                    case "0" :
                        break;

                    case "1" :
                        break;

                    case "2" :
                        attentionModel.setIsCheck("1");
                        notifyDataSetChanged();
                        break;

                    case "3" :
                        attentionModel.setIsCheck("0");
                        notifyDataSetChanged();
                        break;

                }

            }

            // Errors and empty replies leave isCheck as it was, so the row keeps its earlier look.
            @Override
            public void hasError() {

            }

            @Override
            public void hasNoData() {

            }
        });

    }
}
