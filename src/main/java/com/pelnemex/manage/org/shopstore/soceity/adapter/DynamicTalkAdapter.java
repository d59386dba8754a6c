/*
 * Binds a list of community posts to RecyclerView rows. Each row shows an avatar, a name, a follow
 * control, praise and criticism counts, a picture grid, and message text with clickable linked
 * names appended. Taps on praise, criticism and follow call singleOperation, which posts to a
 * community endpoint. Its response handler then updates the shared model list and the tapped row
 * in place. Follow changes go to every model with the same attention id and rebind all rows, while
 * praise and criticism toggle only the tapped model and its holder.
 */
package com.pelnemex.manage.org.shopstore.soceity.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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
import com.pelnemex.manage.org.main.fragment.newhome_fragment.detail.ShopGoodsDetailActivity;
import com.pelnemex.manage.org.shopstore.soceity.DynamicTalkCommentActivity;
import com.pelnemex.manage.org.shopstore.soceity.DynamicTalkDetailActivity;
import com.pelnemex.manage.org.shopstore.soceity.model.DynamicHomePageModel;
import com.pelnemex.manage.org.shopstore.soceity.model.IndexModel;
import com.pelnemex.manage.org.shopstore.store_new_detail.NewStoreDetailActivity;

import java.util.ArrayList;

/**
 * The context is used to inflate rows, read resources and start activities. The list is the
 * caller's own reference, so singleOperation's changes to its models are visible to whoever
 * supplied it.
 */
public class DynamicTalkAdapter extends RecyclerView.Adapter<DynamicTalkAdapter.DynamicTalkAdapterViewHolder> {
    Context context;
    ArrayList<DynamicHomePageModel> dynamicHomePageModelArrayList;
    public DynamicTalkAdapter(Context context, ArrayList<DynamicHomePageModel> dynamicHomePageModelArrayList) {
        this.context = context;
        this.dynamicHomePageModelArrayList = dynamicHomePageModelArrayList;
    }

    @NonNull
    @Override
    public DynamicTalkAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Setting the holder as not recyclable keeps it out of the recycled view pool. That way
        // the visibility changes and listeners set during binding are not handed to another row
        // through the pool.
        DynamicTalkAdapterViewHolder adapterViewHolder = new DynamicTalkAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_society_talk_discuss_item, parent, false));
        adapterViewHolder.setIsRecyclable(false);
        return adapterViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicTalkAdapterViewHolder holder, int position) {
        // The position indexes the list directly, so the list must not shrink between notifying
        // the adapter and binding.
        DynamicHomePageModel dynamicHomePageModel = dynamicHomePageModelArrayList.get(position);
        CommomUtil.getIns().imageLoaderUtil.display(dynamicHomePageModel.getHeadImgUrl(), holder.tm_head_img);
        holder.tm_name.setText(dynamicHomePageModel.getUserName());
        // An isCheck of "1" shows the followed style, "0" the follow style and "2" hides the
        // control; any other value leaves the layout as inflated.
        if (dynamicHomePageModel.getIsCheck().equals("1")) {
            holder.tm_follow_layout.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_little_gray));
            holder.tm_follow_img.setImageResource(R.mipmap.tm_more_icon);
            holder.tm_follow_text.setText("已关注");
            holder.tm_follow_text.setTextColor(context.getResources().getColor(R.color.text_default69));
        } else if (dynamicHomePageModel.getIsCheck().equals("0")) {
            holder.tm_follow_layout.setBackground(context.getResources().getDrawable(R.drawable.bg_app_color_solid_5_circle));
            holder.tm_follow_img.setImageResource(R.mipmap.tm_new_home_fragment_layout_plus);
            holder.tm_follow_text.setTextColor(context.getResources().getColor(R.color.white));
            holder.tm_follow_text.setText("关注");

        } else if (dynamicHomePageModel.getIsCheck().equals("2")) {
            holder.tm_follow_layout.setVisibility(View.GONE);
        }
        // Any isPraise value other than "1" shows the unpraised icon; the criticism icon below
        // follows the same rule with isCriticism.
        if (dynamicHomePageModel.getIsPraise().equals("1")) {
            holder.tm_un_zan.setImageResource(R.mipmap.tm_zan_icon);
        } else {
            holder.tm_un_zan.setImageResource(R.mipmap.tm_un_zan_icon);
        }
        // The count is a string passed to setText. singleOperation later parses it with
        // Integer.parseInt, so it has to hold a decimal integer.
        holder.tm_un_zan_num.setText(dynamicHomePageModel.getPraiseNum());
        if (dynamicHomePageModel.getIsCriticism().equals("1")) {
            holder.tm_un_cai.setImageResource(R.mipmap.tm_cai_icon);
        } else {
            holder.tm_un_cai.setImageResource(R.mipmap.tm_un_cai_icon);
        }
        holder.tm_un_cai_num.setText(dynamicHomePageModel.getCriticismNum());
        holder.tm_location.setText(dynamicHomePageModel.getCreateTime());
        // Each bind builds a new three-column grid layout manager and a new DynamicPicAdapter for
        // this post's pictures.
        holder.tm_pics.setLayoutManager(new GridLayoutManager(context, 3));
        holder.tm_pics.setAdapter(new DynamicPicAdapter(context, dynamicHomePageModel.getPictures()));
        // The nested list is hidden when the picture list is null or empty, even though the
        // adapter above was still created with that list.
        if (dynamicHomePageModel.getPictures() == null || dynamicHomePageModel.getPictures().size() == 0) {
            holder.tm_pics.setVisibility(View.GONE);
        }
        // The view named tm_time receives the comment count, and tm_location above receives the
        // creation time.
        holder.tm_time.setText(dynamicHomePageModel.getCommentCount());
        // Praise sends state "4" with the post's msgId and type "1". The icon and count change
        // only after the response reaches dealMessage, not at tap time.
        holder.tm_un_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singleOperation("4", dynamicHomePageModel.getMsgId(), "1", dynamicHomePageModel.getAttentionId(), null, null, holder, dynamicHomePageModel);
            }
        });
        // Criticism sends state "6" with the same msgId, type and attentionId as praise.
        holder.tm_un_cai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singleOperation("6", dynamicHomePageModel.getMsgId(), "1", dynamicHomePageModel.getAttentionId(), null, null, holder, dynamicHomePageModel);
            }
        });
        // Tapping the follow control sends state "3" when already followed and "2" when not. msgId
        // and type are null here, and isCheck "2" or any other value sends nothing.
        holder.tm_follow_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dynamicHomePageModel.getIsCheck().equals("1")) {
                    singleOperation("3", null, null, dynamicHomePageModel.getAttentionId(), null, null, holder, dynamicHomePageModel);
                } else if (dynamicHomePageModel.getIsCheck().equals("0")) {
                    singleOperation("2", null, null, dynamicHomePageModel.getAttentionId(), null, null, holder, dynamicHomePageModel);
                }
            }
        });
        // The picture grid takes raw touch events, and only an ACTION_UP opens the detail page.
        holder.tm_pics.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP opens the detail page with flag 1 (讨论), and that event is consumed.
                // Every other touch event returns false and passes on.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (v.getId() != 0) {
                        Intent intent = new Intent(context, DynamicTalkDetailActivity.class);
                        intent.putExtra("flag", 1);
                        intent.putExtra("dynamicHomePageModel", dynamicHomePageModel);
                        context.startActivity(intent);
                    }
                    return true;
                }
                return false;
            }
        });
        // A tap on the row layout opens the comment activity with the whole model as an extra,
        // without the flag extra the picture path adds.
        holder.tm_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DynamicTalkCommentActivity.class);
                intent.putExtra("dynamicHomePageModel", dynamicHomePageModel);
                context.startActivity(intent);
            }
        });
        // isSynchronization picks the rendering. "0" shows the plain message, "2" appends linked
        // names that open store pages, and "1" appends names that open goods pages. Any other
        // value leaves the text as inflated.
        String message = dynamicHomePageModel.getMessage();
        if (dynamicHomePageModel.getIsSynchronization().equals("0")) {
            holder.tm_content.setText(message);
        } else if (dynamicHomePageModel.getIsSynchronization().equals("2")) {
            String allTitle = "";
            ArrayList<IndexModel> indexModelArrayList = new ArrayList<>();
            // Each linked name is appended straight after the message with no separator, and its
            // [start, end) range is recorded. For example, message "Hi" with names "A" and "Bc"
            // gives ranges [2,3) and [3,5) in "HiABc".
            for (DynamicHomePageModel.LinkedModel linkedModel : dynamicHomePageModel.getLinkedData()) {
                int s = (message + allTitle).length();
                allTitle += linkedModel.getName();
                indexModelArrayList.add(new IndexModel(s, (message + allTitle).length()));
            }
            // The span ranges refer to this combined string, so it must be built from the same
            // message and titles used when the ranges were computed.
            SpannableStringBuilder style = new SpannableStringBuilder(message + allTitle);
            for (int i = 0; i < indexModelArrayList.size(); i++) {
                int start = indexModelArrayList.get(i).getStart();
                int end = indexModelArrayList.get(i).getEnd();
                // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at a span's end would extend the
                // span, while text inserted at its start would not.
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#257af1")), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // The index is copied into a final local so the click handler can look up the
                // matching linked item. The lookup happens in getLinkedData() at click time, not
                // at bind time.
                final int finalI = i;
                style.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The store detail page receives the linked item's id under the key
                        // "storeId".
                        Intent intentNewStore = new Intent(context, NewStoreDetailActivity.class);
                        intentNewStore.putExtra("storeId", dynamicHomePageModel.getLinkedData().get(finalI).getId());
                        context.startActivity(intentNewStore);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // The ClickableSpan sets its own color and removes the underline on each
                        // draw, so the linked text is not drawn with the default link style.
                        ds.setColor(context.getResources().getColor(R.color.text_default114)); // 设置颜色
                        ds.setUnderlineText(false); // 去除下划线
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            holder.tm_content.setText(style);
            // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpans.
            holder.tm_content.setMovementMethod(LinkMovementMethod.getInstance()); // 设置点击事件
        } else if (dynamicHomePageModel.getIsSynchronization().equals("1")) {
            // This branch builds the ranges and spans exactly as the store branch does; only the
            // click target differs.
            String allTitle = "";
            ArrayList<IndexModel> indexModelArrayList = new ArrayList<>();
            for (DynamicHomePageModel.LinkedModel linkedModel : dynamicHomePageModel.getLinkedData()) {
                int s = (message + allTitle).length();
                allTitle += linkedModel.getName();
                indexModelArrayList.add(new IndexModel(s, (message + allTitle).length()));
            }
            SpannableStringBuilder style = new SpannableStringBuilder(message + allTitle);
            for (int i = 0; i < indexModelArrayList.size(); i++) {
                int start = indexModelArrayList.get(i).getStart();
                int end = indexModelArrayList.get(i).getEnd();
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#257af1")), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                final int finalI = i;
                style.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intentGoods = new Intent(context, ShopGoodsDetailActivity.class);
                        // The goods detail page receives the linked item's id under the key
                        // "_goodsId", a different key from the store branch.
                        intentGoods.putExtra("_goodsId", dynamicHomePageModel.getLinkedData().get(finalI).getId());
                        context.startActivity(intentGoods);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(context.getResources().getColor(R.color.text_default114)); // 设置颜色
                        ds.setUnderlineText(false); // 去除下划线
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            holder.tm_content.setText(style);
            holder.tm_content.setMovementMethod(LinkMovementMethod.getInstance()); // 设置点击事件
        }
    }

    @Override
    public int getItemCount() {
        return dynamicHomePageModelArrayList.size();
    }

    /**
     * The holder resolves every child view once, when the row layout is inflated, and binding only
     * writes to these references.
     */
    public class DynamicTalkAdapterViewHolder extends RecyclerView.ViewHolder {
        CcCircleImageView tm_head_img;
        TextView tm_name, tm_time, tm_content, tm_un_zan_num, tm_un_cai_num, tm_location;
        RecyclerView tm_pics;
        ImageView tm_ping_lun, tm_un_zan, tm_un_cai, tm_follow_img;
        LinearLayout tm_follow_layout, tm_layout;
        TextView tm_follow_text;

        public DynamicTalkAdapterViewHolder(View itemDiy) {
            super(itemDiy);
            tm_layout = itemDiy.findViewById(R.id.tm_layout);
            tm_head_img = itemDiy.findViewById(R.id.tm_head_img);
            tm_name = itemDiy.findViewById(R.id.tm_name);
            tm_follow_layout = itemDiy.findViewById(R.id.tm_follow_layout);
            tm_follow_img = itemDiy.findViewById(R.id.tm_follow_img);
            tm_follow_text = itemDiy.findViewById(R.id.tm_follow_text);
            tm_content = itemDiy.findViewById(R.id.tm_content);
            tm_time = itemDiy.findViewById(R.id.tm_time);
            tm_un_zan = itemDiy.findViewById(R.id.tm_un_zan);
            tm_un_zan_num = itemDiy.findViewById(R.id.tm_un_zan_num);
            tm_un_cai = itemDiy.findViewById(R.id.tm_un_cai);
            tm_un_cai_num = itemDiy.findViewById(R.id.tm_un_cai_num);
            tm_location = itemDiy.findViewById(R.id.tm_location);
            tm_ping_lun = itemDiy.findViewById(R.id.tm_ping_lun);
            tm_pics = itemDiy.findViewById(R.id.tm_pics);
        }
    }

    /**
     * singleOperation posts the current user's id together with every argument, passing null
     * arguments through unchanged. On success the handler switches on the same state value that
     * was sent, not on the response contents, to decide how to update the models and views. The
     * holder and model are captured so the handler can change the tapped row directly.
     */
    final void singleOperation(String state, String msgId, String type, String attentionId, String message, String serviceNeedId, DynamicTalkAdapterViewHolder holder, DynamicHomePageModel dynamicHomePageModel) {
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8090) + "community/singleOperation")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(), "state", state, "msgId", msgId, "type", type, "attentionId", attentionId, "message", message, "serviceNeedId", serviceNeedId)
                .setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void dealMessage(Message message) {
                        // States "0", "1" and "8", and any state not listed, change nothing
                        // locally.
                        switch (state) {
                            case "0":
                            case "1":
                                break;
                            case "2":        // 关注
                                // Every model sharing the followed attention id is marked
                                // followed, not just the tapped one. notifyDataSetChanged then
                                // rebinds all rows, so each row's follow control is restyled from
                                // isCheck.
                                for (DynamicHomePageModel model : dynamicHomePageModelArrayList) {
                                    if (model.getAttentionId().equals(dynamicHomePageModel.getAttentionId())) {
                                        model.setIsCheck("1");
                                    }
                                }
                                notifyDataSetChanged();
                                break;
                            case "3":        // 取消关注
                                // Unfollowing clears the flag on every model with the same
                                // attention id and rebinds all rows in the same way.
                                for (DynamicHomePageModel model : dynamicHomePageModelArrayList) {
                                    if (model.getAttentionId().equals(dynamicHomePageModel.getAttentionId())) {
                                        model.setIsCheck("0");
                                    }
                                }
                                notifyDataSetChanged();
                                break;
                            case "4":        // 点赞
                                // An existing praise is withdrawn. For example, a praiseNum of "5"
                                // becomes "4" and isPraise becomes "0", while criticism is left
                                // untouched.
                                if (dynamicHomePageModel.getIsPraise().equals("1")) {
                                    holder.tm_un_zan.setImageResource(R.mipmap.tm_un_zan_icon);
                                    dynamicHomePageModel.setPraiseNum((Integer.parseInt(dynamicHomePageModel.getPraiseNum()) - 1) + "");
                                    holder.tm_un_zan_num.setText(dynamicHomePageModel.getPraiseNum());
                                    dynamicHomePageModel.setIsPraise("0");
                                } else {
                                    // Adding praise also clears any criticism and its count, so
                                    // the two are never both "1".
                                    holder.tm_un_zan.setImageResource(R.mipmap.tm_zan_icon);
                                    // A new praise raises the count by one, for example "5" to
                                    // "6". The criticism icon is reset unconditionally, but the
                                    // criticism count drops only if isCriticism was "1", for
                                    // example "3" to "2".
                                    dynamicHomePageModel.setPraiseNum((Integer.parseInt(dynamicHomePageModel.getPraiseNum()) + 1) + "");
                                    holder.tm_un_zan_num.setText(dynamicHomePageModel.getPraiseNum());
                                    holder.tm_un_cai.setImageResource(R.mipmap.tm_un_cai_icon);
                                    dynamicHomePageModel.setIsPraise("1");
                                    if (dynamicHomePageModel.getIsCriticism().equals("1")) {
                                        dynamicHomePageModel.setCriticismNum((Integer.parseInt(dynamicHomePageModel.getCriticismNum()) - 1) + "");
                                        holder.tm_un_cai_num.setText(dynamicHomePageModel.getCriticismNum());
                                        dynamicHomePageModel.setIsCriticism("0");
                                    }
                                }
                                break;
                            case "6":        // 点踩
                                // Criticism mirrors praise. An existing criticism is withdrawn and
                                // only its own count and flag drop.
                                if (dynamicHomePageModel.getIsCriticism().equals("1")) {
                                    holder.tm_un_cai.setImageResource(R.mipmap.tm_un_cai_icon);
                                    dynamicHomePageModel.setCriticismNum((Integer.parseInt(dynamicHomePageModel.getCriticismNum()) - 1) + "");
                                    holder.tm_un_cai_num.setText(dynamicHomePageModel.getCriticismNum());
                                    dynamicHomePageModel.setIsCriticism("0");
                                } else {
                                    // A new criticism raises its count and resets the praise icon.
                                    // The praise count drops only if the post was praised, so
                                    // praise and criticism are never both "1" after this handler.
                                    holder.tm_un_cai.setImageResource(R.mipmap.tm_cai_icon);
                                    dynamicHomePageModel.setCriticismNum((Integer.parseInt(dynamicHomePageModel.getCriticismNum()) + 1) + "");
                                    holder.tm_un_cai_num.setText(dynamicHomePageModel.getCriticismNum());
                                    holder.tm_un_zan.setImageResource(R.mipmap.tm_un_zan_icon);
                                    if (dynamicHomePageModel.getIsPraise().equals("1")) {
                                        dynamicHomePageModel.setPraiseNum((Integer.parseInt(dynamicHomePageModel.getPraiseNum()) - 1) + "");
                                        holder.tm_un_zan_num.setText(dynamicHomePageModel.getPraiseNum());
                                        dynamicHomePageModel.setIsPraise("0");
                                    }
                                    dynamicHomePageModel.setIsCriticism("1");
                                }
                                break;
                            case "8":
                                break;
                        }
                    }

                    // When the response has no data, the models and views keep their previous
                    // state, so the row shows no change from the tap.
                    @Override
                    public void hasNoData() {

                    }

                    // When the request fails, the models and views likewise stay as they were.
                    @Override
                    public void hasError() {

                    }
                });
    }
}
