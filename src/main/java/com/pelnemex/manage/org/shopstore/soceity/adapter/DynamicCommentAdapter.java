/*
 * Shows a list of comments in a RecyclerView and sends praise and criticism taps to a community
 * endpoint. Binding fills each row from its CommentModel and attaches four click listeners that
 * share this adapter, the model and, for the vote icons, the row's holder. The vote listeners call
 * singleOperation. Its response handler mutates the same model and holder, so the displayed counts
 * and the model stay in step without a rebind. Reply and "more" taps go to the hosting activity
 * instead.
 */
package com.pelnemex.manage.org.shopstore.soceity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.soceity.model.CommentModel;

import java.util.ArrayList;

public class DynamicCommentAdapter extends RecyclerView.Adapter<DynamicCommentAdapter.DynamicCommentAdapterViewHolder> {
    /**
     * The caller's list is kept by reference, so changes made to it elsewhere show up only after
     * the adapter is notified.
     */
    ArrayList<CommentModel> commentModelArrayList;
    /**
     * Used for inflation and, by the reply and "more" listeners, cast to the hosting activity.
     */
    Context context;

    public DynamicCommentAdapter(Context context, ArrayList<CommentModel> commentModelArrayList) {
        this.context = context;
        this.commentModelArrayList = commentModelArrayList;
    }

    @Override
    public DynamicCommentAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.tm_comment_item, parent, false);
        return new DynamicCommentAdapterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final DynamicCommentAdapterViewHolder holder, int position) {
        final CommentModel commentModel = commentModelArrayList.get(position);
        CommomUtil.getIns().imageLoaderUtil.display(commentModel.getHeadImg(), holder.tm_head_img);
        holder.tm_name.setText(commentModel.getUserName());
        holder.tm_level.setText("Lv" + commentModel.getLevel());
        holder.tm_time.setText(commentModel.getCreateTime());
        // The author prefix and message are joined first so that the colour span can index into a
        // single string.
        String msg = commentModel.getSoundCommentUserName() + commentModel.getCommentMessage();
        // With a non-empty prefix, only the prefix is coloured. For example, prefix "Tom:" (4
        // chars) plus "hi" colours indices 0 to 3 and leaves "hi" plain. Otherwise the message
        // alone is shown, so a null prefix never appears as text.
        if (commentModel.getSoundCommentUserName() != null && !commentModel.getSoundCommentUserName().equals("")) {
            int start1 = 0;
            SpannableStringBuilder style = new SpannableStringBuilder(msg);
            int end1 = start1 + commentModel.getSoundCommentUserName().length();
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#257af1")), start1, end1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE); // 设置局部变色
            holder.tm_content.setText(style);
        } else {
            holder.tm_content.setText(commentModel.getCommentMessage());
        }
        // Only the string "1" counts as praised; any other value shows the un-praised icon.
        if (commentModel.getIsPraise().equals("1")) {
            holder.tm_un_zan.setImageResource(R.mipmap.tm_zan_icon);
        } else {
            holder.tm_un_zan.setImageResource(R.mipmap.tm_un_zan_icon);
        }
        // The count is set as a String, so setText shows the text itself and does not treat it as
        // a resource id.
        holder.tm_un_zan_num.setText(commentModel.getPraiseNum());

        if (commentModel.getIsCriticism().equals("1")) {
            holder.tm_un_cai.setImageResource(R.mipmap.tm_cai_icon);
        } else {
            holder.tm_un_cai.setImageResource(R.mipmap.tm_un_cai_icon);
        }

        holder.tm_un_cai_num.setText(commentModel.getCriticismNum());

        // New listeners are made on every bind because a recycled holder must act on the model at
        // its current position; each call replaces the previous listener.
        holder.tm_un_zan.setOnClickListener(new CommentPraiseClickListener(this, commentModel, holder));
        holder.tm_un_cai.setOnClickListener(new CommentCriticismClickListener(this, commentModel, holder));
        holder.tm_comment.setOnClickListener(new CommentReplyClickListener(this, commentModel));

        holder.tm_more_img.setOnClickListener(new CommentMoreClickListener(this, commentModel));

    }

    @Override
    public int getItemCount() {
        return commentModelArrayList.size();
    }

    /**
     * An inner, non-static holder whose fields are read and written both here and by
     * singleOperation's response handler.
     */
    public class DynamicCommentAdapterViewHolder extends RecyclerView.ViewHolder {
        CcCircleImageView tm_head_img;
        TextView tm_name, tm_level, tm_time, tm_content, tm_un_zan_num, tm_un_cai_num, tm_comment;
        ImageView tm_un_zan, tm_un_cai, tm_more_img;

        public DynamicCommentAdapterViewHolder(View itemView) {
            super(itemView);
            tm_head_img = itemView.findViewById(R.id.tm_head_img);
            tm_name = itemView.findViewById(R.id.tm_name);
            tm_level = itemView.findViewById(R.id.tm_level);
            tm_time = itemView.findViewById(R.id.tm_time);
            tm_more_img = itemView.findViewById(R.id.tm_more_img);
            tm_content = itemView.findViewById(R.id.tm_content);
            tm_un_zan = itemView.findViewById(R.id.tm_un_zan);
            tm_un_zan_num = itemView.findViewById(R.id.tm_un_zan_num);
            tm_un_cai = itemView.findViewById(R.id.tm_un_cai);
            tm_un_cai_num = itemView.findViewById(R.id.tm_un_cai_num);
            tm_comment = itemView.findViewById(R.id.tm_comment);
        }
    }

    /**
     * Posts one community operation for the signed-in user. On response, the handler updates the
     * model and the row for the vote states only. States "0" and "1" do nothing here, and any
     * other state falls through the switch. Counts are stored as decimal strings and must parse
     * with Integer.parseInt. The state, holder and model are captured by the anonymous handler, so
     * they are the values from the click.
     */
    final void singleOperation(String state, String messageId, String type, String attentionId, String message, String serviceNeedId, DynamicCommentAdapterViewHolder holder, CommentModel commentModel) {
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8090) + "community/singleOperation")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(),
                        "state", state,
                        "msgId", messageId,
                        "type", type,
                        "attentionId", attentionId,
                        "message", message,
                        "serviceNeedId", serviceNeedId)
                .setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message msg) {
                        switch (state) {
                            case "0":
                            case "1":
                                break;
                            // Praise toggle. Praising while criticised also clears the criticism.
                            // For example, praise "5" and criticism "3" with isCriticism "1"
                            // become praise "6" and criticism "2", with isPraise "1" and
                            // isCriticism "0".
                            case "4":
                                if (commentModel.getIsPraise().equals("1")) {
                                    holder.tm_un_zan.setImageResource(R.mipmap.tm_un_zan_icon);
                                    // Keeps the count from going below zero: a praised comment
                                    // showing "0" stays at "0" when un-praised.
                                    if (Integer.parseInt(commentModel.getPraiseNum()) >= 1) {
                                        commentModel.setPraiseNum(Integer.parseInt(commentModel.getPraiseNum()) - 1 + "");
                                    }
                                    holder.tm_un_zan_num.setText(commentModel.getPraiseNum());
                                    commentModel.setIsPraise("0");
                                } else {
                                    holder.tm_un_zan.setImageResource(R.mipmap.tm_zan_icon);
                                    commentModel.setPraiseNum(Integer.parseInt(commentModel.getPraiseNum()) + 1 + "");
                                    holder.tm_un_zan_num.setText(commentModel.getPraiseNum());
                                    // The criticism icon is reset whenever praise is added, even
                                    // if the comment was not criticised.
                                    holder.tm_un_cai.setImageResource(R.mipmap.tm_un_cai_icon);
                                    commentModel.setIsPraise("1");
                                    if (commentModel.getIsCriticism().equals("1")) {
                                        commentModel.setCriticismNum(Integer.parseInt(commentModel.getCriticismNum()) - 1 + "");
                                        holder.tm_un_cai_num.setText(commentModel.getCriticismNum());
                                        commentModel.setIsCriticism("0");
                                    }
                                }
                                break;
                            // Criticism toggle, the mirror of the praise case. Adding criticism
                            // removes an existing praise. For example, praise "2" with isPraise
                            // "1" drops to "1" and isPraise becomes "0".
                            case "6":
                                if (commentModel.getIsCriticism().equals("1")) {
                                    holder.tm_un_cai.setImageResource(R.mipmap.tm_un_cai_icon);
                                    if (Integer.parseInt(commentModel.getCriticismNum()) >= 1) {
                                        commentModel.setCriticismNum(Integer.parseInt(commentModel.getCriticismNum()) - 1 + "");
                                    }
                                    holder.tm_un_cai_num.setText(commentModel.getCriticismNum());
                                    commentModel.setIsCriticism("0");
                                } else {
                                    holder.tm_un_cai.setImageResource(R.mipmap.tm_cai_icon);
                                    commentModel.setCriticismNum(Integer.parseInt(commentModel.getCriticismNum()) + 1 + "");
                                    holder.tm_un_cai_num.setText(commentModel.getCriticismNum());
                                    holder.tm_un_zan.setImageResource(R.mipmap.tm_un_zan_icon);
                                    if (commentModel.getIsPraise().equals("1")) {
                                        commentModel.setPraiseNum(Integer.parseInt(commentModel.getPraiseNum()) - 1 + "");
                                        holder.tm_un_zan_num.setText(commentModel.getPraiseNum());
                                        commentModel.setIsPraise("0");
                                    }
                                    // isCriticism is set last, after the praise adjustment, so
                                    // both flags never end as "1" together.
                                    commentModel.setIsCriticism("1");
                                }
                                break;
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
}
