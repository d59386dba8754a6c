/*
 * Shows a RecyclerView list of users, each row with an avatar, a name and a follow button whose
 * look depends on the model's isCheck string. Each bind attaches a DynamicFansClickListener for
 * that row. A tap either opens the hosting activity's bottom sheet or calls singleOperation.
 * singleOperation posts to community/singleOperation and, when a reply arrives, flips isCheck on
 * the same AttentionModel and refreshes the list. Adapter, listeners and request callback all work
 * on the model objects in the list given to the constructor, so a change made by one shows on the
 * next bind.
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

public class DynamicFansAdapter extends RecyclerView.Adapter<DynamicFansAdapter.DynamicFollowTalkAdapterViewHolder> {
    /**
     * Used for inflating rows and looking up resources. DynamicFansClickListener also casts it to
     * DynamicFansActivity to open the bottom sheet, so it must be that activity or a tap on a
     * followed row throws ClassCastException.
     */
    Context context;
    /**
     * Stored as given, not copied: item count and binding read it directly, so the caller must
     * notify the adapter after changing it.
     */
    ArrayList<AttentionModel> attentionModelArrayList;



    public DynamicFansAdapter(Context context, ArrayList<AttentionModel> attentionModelArrayList) {
        this.context = context;
        this.attentionModelArrayList = attentionModelArrayList;

    }

    @Override
    public DynamicFollowTalkAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DynamicFollowTalkAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_follow_talk_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DynamicFollowTalkAdapterViewHolder holder, int position) {
        AttentionModel attentionModel = attentionModelArrayList.get(position);

        CommomUtil.getIns().imageLoaderUtil.display(attentionModel.getHeadImg(), holder.tm_head_img);

        holder.tm_name.setText(attentionModel.getUserName());


        // 复用的 holder 可能之前被隐藏
        holder.tm_follow_layout.setVisibility(View.VISIBLE);
        // getIsCheck must not be null or equals throws. "1" draws the gray followed state with the
        // more icon, "0" the colored follow state with a plus icon, and "2" hides the button. Any
        // other value keeps whatever look the recycled holder last had.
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

        // A new listener is made on each bind and captures this row's model, so a recycled holder
        // never acts on the model it showed before.
        holder.tm_follow_layout.setOnClickListener(new DynamicFansClickListener(this, attentionModel));
    }



    @Override
    public int getItemCount() {
        return attentionModelArrayList.size();
    }




    /**
     * Looks up the child views once per inflated tm_follow_talk_item layout, so binding does no
     * view lookups.
     */
    public class DynamicFollowTalkAdapterViewHolder extends RecyclerView.ViewHolder {
        //头像
        CcCircleImageView tm_head_img;

        TextView tm_name;



        LinearLayout tm_follow_layout;

        ImageView tm_follow_img;

        TextView tm_follow_text;



        public DynamicFollowTalkAdapterViewHolder(View itemView) {
            super(itemView);


            tm_head_img = (CcCircleImageView)itemView.findViewById(R.id.tm_head_img);

            tm_name = (TextView)itemView.findViewById(R.id.tm_name);



            tm_follow_layout = (LinearLayout)itemView.findViewById(R.id.tm_follow_layout);

            tm_follow_img = (ImageView)itemView.findViewById(R.id.tm_follow_img);

            tm_follow_text = (TextView)itemView.findViewById(R.id.tm_follow_text);



        }
    }
    /**
     * Sends one action for the current user. Every argument becomes a POST parameter, and the
     * attentionModel is updated once the reply comes. Example: tapping an unfollowed row sends
     * state "2". When the reply arrives, isCheck becomes "1" and the row redraws with the gray 已关注
     * button.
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



                // msg is not read: the update follows only from the state that was sent. "2" marks
                // the model followed, "3" marks it unfollowed, and any other state changes
                // nothing. Each update redraws every row, not just this one.
                switch (state) {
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
