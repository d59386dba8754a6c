/*
 * Binds a list of community feed items to RecyclerView rows and sends each row's actions to the
 * server. onBindViewHolder fills a row from its DynamicHomePageModel and attaches the praise,
 * criticism, follow and item listeners, each holding this adapter and that model; the first three
 * also hold the holder. Their handleClick methods call singleOperation, whose handler restyles the
 * row and, for praise and criticism, rewrites the model's flags and counts, so the shared model
 * and the row stay in step. Tapping the row, or lifting a finger on its picture grid, opens the
 * detail screen with the model.
 */
package com.pelnemex.manage.org.shopstore.soceity.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.soceity.DynamicTalkDetailActivity;
import com.pelnemex.manage.org.shopstore.soceity.model.DynamicHomePageModel;

import java.util.ArrayList;

//社区-动态-数据适配器
public class DynamicAdapter extends RecyclerView.Adapter<DynamicAdapter.DynamicAdapterViewHolder> {

    /**
     * Used for inflating rows, reading drawables and colours, and starting the detail screen;
     * ItemClickListener reads it through package access.
     */
    Context context;
    /**
     * Held by reference and indexed by the adapter position in onBindViewHolder; getItemCount
     * reports its size.
     */
    ArrayList<DynamicHomePageModel> dynamicHomePageModelArrayList;

    public DynamicAdapter(Context context, ArrayList<DynamicHomePageModel> dynamicHomePageModelArrayList) {
        this.context = context;
        this.dynamicHomePageModelArrayList = dynamicHomePageModelArrayList;
    }

    @NonNull
    @Override
    public DynamicAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row gets layout params from the parent while RecyclerView
        // itself adds the view.
        DynamicAdapterViewHolder dynamicAdapterViewHolder = new DynamicAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_society_talk_content_item, parent, false));
        // Keeps the holder out of the recycled pool, so views hidden or restyled for one item,
        // such as a GONE follow control or picture grid, are not handed to another item.
        dynamicAdapterViewHolder.setIsRecyclable(false);
        return dynamicAdapterViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicAdapterViewHolder holder, int position) {
        DynamicHomePageModel dynamicHomePageModel = dynamicHomePageModelArrayList.get(position);

        holder.tm_content.setText(dynamicHomePageModel.getMessage());
        CommomUtil.getIns().imageLoaderUtil.display(dynamicHomePageModel.getHeadImgUrl(), holder.tm_head_img);
        holder.tm_name.setText(dynamicHomePageModel.getUserRealName());
        holder.tm_position.setText(dynamicHomePageModel.getIdentity());
        // isCheck "1" shows the followed style, "0" the follow button and "2" hides the control;
        // getIsCheck must not return null, since equals is called on it.
        if (dynamicHomePageModel.getIsCheck().equals("1")) {//已关注
            holder.tm_follow_layout.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_little_gray));
            holder.tm_follow_img.setImageResource(R.mipmap.tm_more_icon);
            holder.tm_follow_text.setText("已关注");
            holder.tm_follow_text.setTextColor(context.getResources().getColor(R.color.text_default69));
        } else if (dynamicHomePageModel.getIsCheck().equals("0")) {//未关注
            holder.tm_follow_layout.setBackground(context.getResources().getDrawable(R.drawable.bg_app_color_solid_5_circle));
            holder.tm_follow_img.setImageResource(R.mipmap.tm_new_home_fragment_layout_plus);
            holder.tm_follow_text.setText("关注");
        } else if (dynamicHomePageModel.getIsCheck().equals("2")) {
            holder.tm_follow_layout.setVisibility(View.GONE);
        }
        holder.tm_time.setText(dynamicHomePageModel.getCreateTime());
        // Any isPraise value other than "1" shows the unpraised icon; isCriticism below works the
        // same way.
        if (dynamicHomePageModel.getIsPraise().equals("1")){//已点赞
            holder.tm_un_zan.setImageResource(R.mipmap.tm_zan_icon);
        }else {
            holder.tm_un_zan.setImageResource(R.mipmap.tm_un_zan_icon);
        }
        // The count is a String, so setText shows it as text rather than reading it as a resource
        // id.
        holder.tm_un_zan_num.setText(dynamicHomePageModel.getPraiseNum());
        if (dynamicHomePageModel.getIsCriticism().equals("1")){//已踩
            holder.tm_un_cai.setImageResource(R.mipmap.tm_cai_icon);
        }else {
            holder.tm_un_cai.setImageResource(R.mipmap.tm_un_cai_icon);
        }
        holder.tm_un_cai_num.setText(dynamicHomePageModel.getCriticismNum());
        holder.tm_location.setText(dynamicHomePageModel.getCommunityName());

        // A fresh three-column layout manager and picture adapter are made on every bind.
        holder.tm_pics.setLayoutManager(new GridLayoutManager(context, 3));
        holder.tm_pics.setAdapter(new DynamicPicAdapter(context, dynamicHomePageModel.getPictures()));
        // The picture adapter is set even for a null or empty list; the grid is then hidden.
        if (dynamicHomePageModel.getPictures() == null || dynamicHomePageModel.getPictures().size() == 0) {
            holder.tm_pics.setVisibility(View.GONE);
        }

        // Each listener captures this bind's model and holder, which singleOperation's response
        // handler later updates.
        holder.tm_un_zan.setOnClickListener(new PraiseClickListener(this, dynamicHomePageModel, holder));
        holder.tm_un_cai.setOnClickListener(new CriticismClickListener(this, dynamicHomePageModel, holder));
        holder.tm_follow_layout.setOnClickListener(new FollowClickListener(this, dynamicHomePageModel, holder));

        // 图片列表抬起手指时跳往详情并消费该事件
        holder.tm_pics.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_UP on a view with a non-zero id opens the detail screen with flag 0 and
                // the model, as ItemClickListener does, and is consumed; every other action
                // returns false, so the grid still handles it.
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    if (v.getId() == 0) {
                    } else {//动态的跳往详情
                        Intent intent = new Intent(context, DynamicTalkDetailActivity.class);
                        intent.putExtra("flag", 0);
                        intent.putExtra("dynamicHomePageModel", dynamicHomePageModel);
                        context.startActivity(intent);
                    }
                    return true;
                }
                return false;
            }
        });

        holder.tm_layout.setOnClickListener(new ItemClickListener(this, dynamicHomePageModel));
    }

    @Override
    public int getItemCount() {
        return dynamicHomePageModelArrayList.size();
    }

    /**
     * Posts one row action and updates the holder's views in the handler's dealMessage; state
     * selects both the server action and the update ("2" follow, "3" unfollow, "4" praise toggle,
     * "6" criticism toggle). state, holder and model are final so the anonymous handler can
     * capture them.
     */
    final void singleOperation(final String state, String msgId, String type, String attentionId, String message, String serviceNeedId, final DynamicAdapterViewHolder holder, final DynamicHomePageModel dynamicHomePageModel) {
        // The endpoint is community/singleOperation under URLUtil's base URL; userId comes from
        // the current user held by CommomUtil, and the other values are passed to setParams as
        // given, nulls included.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "community/singleOperation")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(), "state", state, "msgId",
                        msgId, "type", type, "attentionId", attentionId, "message", message, "serviceNeedId", serviceNeedId)
                .setMode(HttpUtils.Mode.Flag).post(new HttpHandler() {
            @Override
            public void dealMessage(Message msg) {
                // A one-character String's hashCode is its char code, so "2", "3", "4" and "6"
                // hash to 50, 51, 52 and 54; the equals checks rule out other strings with the
                // same hash, and any other state changes nothing.
                switch(state.hashCode()) {
                    case 50:
                        if (state.equals("2")) {
                            // 关注
                            holder.tm_follow_layout.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_little_gray));
                            holder.tm_follow_img.setImageResource(R.mipmap.tm_more_icon);
                            holder.tm_follow_text.setText("已关注");
                            holder.tm_follow_text.setTextColor(context.getResources().getColor(R.color.text_default69));
                        }
                        break;
                    case 51:
                        if (state.equals("3")) {
                            // 取消关注
                            holder.tm_follow_layout.setBackground(context.getResources().getDrawable(R.drawable.bg_app_color_solid_5_circle));
                            holder.tm_follow_img.setImageResource(R.mipmap.tm_new_home_fragment_layout_plus);
                            holder.tm_follow_text.setText("关注");
                            holder.tm_follow_text.setTextColor(context.getResources().getColor(R.color.white));
                        }
                        break;
                    case 52:
                        if (state.equals("4")) {
                            // 赞
                            if (dynamicHomePageModel.getIsPraise().equals("1")){// 已点赞
                                holder.tm_un_zan.setImageResource(R.mipmap.tm_un_zan_icon);
                                // Integer.parseInt needs the stored count to be a decimal integer
                                // string; otherwise it throws NumberFormatException inside the
                                // handler.
                                dynamicHomePageModel.setPraiseNum((Integer.parseInt(dynamicHomePageModel.getPraiseNum())-1)+"");
                                holder.tm_un_zan_num.setText(dynamicHomePageModel.getPraiseNum());
                                dynamicHomePageModel.setIsPraise("0");
                            }else {// 未点赞
                                holder.tm_un_zan.setImageResource(R.mipmap.tm_zan_icon);
                                dynamicHomePageModel.setPraiseNum((Integer.parseInt(dynamicHomePageModel.getPraiseNum())+1)+"");
                                holder.tm_un_zan_num.setText(dynamicHomePageModel.getPraiseNum());

                                // 如果已踩 点赞了则不能踩 取消踩
                                holder.tm_un_cai.setImageResource(R.mipmap.tm_un_cai_icon);
                                dynamicHomePageModel.setIsPraise("1");
                                if (dynamicHomePageModel.getIsCriticism().equals("1")){
                                    dynamicHomePageModel.setCriticismNum((Integer.parseInt(dynamicHomePageModel.getCriticismNum())-1)+"");
                                    holder.tm_un_cai_num.setText(dynamicHomePageModel.getCriticismNum());
                                    dynamicHomePageModel.setIsCriticism("0");
                                }
                            }
                        }
                        break;
                    case 54:
                        if (state.equals("6")) {
                            // 踩
                            if (dynamicHomePageModel.getIsCriticism().equals("1")){// 已踩
                                holder.tm_un_cai.setImageResource(R.mipmap.tm_un_cai_icon);
                                dynamicHomePageModel.setCriticismNum((Integer.parseInt(dynamicHomePageModel.getCriticismNum())-1)+"");
                                holder.tm_un_cai_num.setText(dynamicHomePageModel.getCriticismNum());
                                dynamicHomePageModel.setIsCriticism("0");
                            }else {// 未踩
                                holder.tm_un_cai.setImageResource(R.mipmap.tm_cai_icon);
                                dynamicHomePageModel.setCriticismNum((Integer.parseInt(dynamicHomePageModel.getCriticismNum())+1)+"");
                                holder.tm_un_cai_num.setText(dynamicHomePageModel.getCriticismNum());
                                // 如果已赞则取消赞
                                holder.tm_un_zan.setImageResource(R.mipmap.tm_un_zan_icon);
                                if (dynamicHomePageModel.getIsPraise().equals("1")){
                                    dynamicHomePageModel.setPraiseNum((Integer.parseInt(dynamicHomePageModel.getPraiseNum())-1)+"");
                                    holder.tm_un_zan_num.setText(dynamicHomePageModel.getPraiseNum());
                                    dynamicHomePageModel.setIsPraise("0");
                                }
                                dynamicHomePageModel.setIsCriticism("1");
                            }
                        }
                        break;
                }
            }

            // Leaves the model and views unchanged, so the row keeps its previous state.
            @Override
            public void hasNoData() {

            }

            // Also changes nothing on the row or the model.
            @Override
            public void hasError() {

            }
        });

    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; the row's views are looked
     * up once here into package-visible fields the adapter reads.
     */
    public class DynamicAdapterViewHolder extends RecyclerView.ViewHolder {

        CcCircleImageView tm_head_img;
        TextView tm_name;
        TextView tm_position;
        LinearLayout tm_follow_layout;
        ImageView tm_follow_img;
        TextView tm_follow_text;
        TextView tm_content;
        TextView tm_time;
        ImageView tm_un_zan;
        TextView tm_un_zan_num;
        ImageView tm_un_cai;
        TextView tm_un_cai_num;
        TextView tm_location;
        RecyclerView tm_pics;
        LinearLayout tm_layout;

        public DynamicAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            // findViewById gives null for any id missing from tm_society_talk_content_item, which
            // would fail on first use in onBindViewHolder.
            tm_head_img = itemView.findViewById(R.id.tm_head_img);
            tm_name = itemView.findViewById(R.id.tm_name);
            tm_position = itemView.findViewById(R.id.tm_position);
            tm_follow_layout = itemView.findViewById(R.id.tm_follow_layout);
            tm_follow_img = itemView.findViewById(R.id.tm_follow_img);
            tm_follow_text = itemView.findViewById(R.id.tm_follow_text);
            tm_content = itemView.findViewById(R.id.tm_content);
            tm_time = itemView.findViewById(R.id.tm_time);
            tm_un_zan = itemView.findViewById(R.id.tm_un_zan);
            tm_un_zan_num = itemView.findViewById(R.id.tm_un_zan_num);
            tm_un_cai = itemView.findViewById(R.id.tm_un_cai);
            tm_un_cai_num = itemView.findViewById(R.id.tm_un_cai_num);
            tm_location = itemView.findViewById(R.id.tm_location);
            tm_pics = itemView.findViewById(R.id.tm_pics);
            tm_layout = itemView.findViewById(R.id.tm_layout);
        }
    }
}
