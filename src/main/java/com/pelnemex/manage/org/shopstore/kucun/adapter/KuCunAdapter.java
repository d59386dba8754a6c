/*
 * Shows inventory records as cards in a RecyclerView. The constructor keeps the context, the list
 * and a type flag. onBindViewHolder fills one card from the model at its position: it loads the
 * head image and two Glide copies of the goods picture, then sets a CardClickListener that later
 * reads the same context, list and type to open a screen. The list is held by reference, so a
 * caller that changes it must notify the adapter for getItemCount and binding to stay consistent.
 */
package com.pelnemex.manage.org.shopstore.kucun.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.view.imageview.CcCircleImageView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.kucun.model.KucunModel;
import com.pelnemex.manage.org.shopstore.kucun.view.CustomRoundAngleImageView;
import com.pelnemex.manage.org.shopstore.kucun.view.GlideBlurformation;
import com.pelnemex.manage.org.shopstore.kucun.view.GlideRoundedCornersTransform;

import java.util.ArrayList;

public class KuCunAdapter extends RecyclerView.Adapter<KuCunAdapter.MyViewHolder> {
    Context context;
    ArrayList<KucunModel>kucunModelArrayList;
    /**
     * Values 1 and 2 choose the wording of the person line here and the target screen in
     * CardClickListener. Any other value leaves the person text as the recycled view had it, and
     * taps open nothing.
     */
    int type;
    public KuCunAdapter(Context context, ArrayList<KucunModel>kucunModelArrayList,int type) {
        this.context = context;
        this.kucunModelArrayList = kucunModelArrayList;
        this.type = type;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_kuncun_item,parent,false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        if (type == 1){
            holder.tm_person.setText("①   入库负责人:"+kucunModelArrayList.get(position).getCreateByName());
        }else if (type == 2){
            holder.tm_person.setText("①   制作负责人:"+kucunModelArrayList.get(position).getCreateByName());
        }
        // The date is shown exactly as the model returns it, with no formatting.
        holder.tm_time.setText("②   录入时间:"+kucunModelArrayList.get(position).getCreateDate());
        CommomUtil.getIns().imageLoaderUtil.display(kucunModelArrayList.get(position).getHeadImgUrl(),holder.tm_head);
        // Each bind creates a new listener that captures this position, replacing the one a
        // recycled view carried before.
        holder.tm_finish.setOnClickListener(new CardClickListener(this, position));
        // The same picture is loaded twice. One copy goes through GlideBlurformation into
        // tm_blur_back as a backdrop. The other goes through GlideRoundedCornersTransform(15, ALL)
        // into the large image, with every cache variant kept on disk. optionalTransform lets
        // Glide skip the transform for resource types it cannot apply to.
        Glide.with(context).load(kucunModelArrayList.get(position).getGoodsPicture())
                .apply(RequestOptions.bitmapTransform( new GlideBlurformation(context))).into(holder.tm_blur_back);
        Glide.with(context).load(kucunModelArrayList.get(position).getGoodsPicture())
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).optionalTransform(new GlideRoundedCornersTransform(15, GlideRoundedCornersTransform.CornerType.ALL)))
                .into(holder.tm_kucun_item_big_bg);
        // Tag "0" clears the finished badge and hides its icon and text, while "1" shows them on
        // the inku_background color. Any other tag leaves these views as the recycled holder had
        // them. getTagType must not return null, or equals throws a NullPointerException.
        if (kucunModelArrayList.get(position).getTagType().equals("0")){
            holder.tm_finish_bg.setBackground(null);
            holder.tm_finish_icon.setVisibility(View.GONE);
            holder.tm_finish_text.setVisibility(View.GONE);
        }else if (kucunModelArrayList.get(position).getTagType().equals("1")){
            holder.tm_finish_bg.setBackgroundColor(context.getResources().getColor(R.color.inku_background));
            holder.tm_finish_icon.setVisibility(View.VISIBLE);
            holder.tm_finish_text.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return kucunModelArrayList.size();
    }

    /**
     * Looks up the views of tm_kuncun_item once per inflated row, so binding can reuse the
     * references.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        CcCircleImageView tm_head;
        TextView tm_person;
        TextView tm_time;
        TextView tm_finish;
        CustomRoundAngleImageView tm_blur_back;
        ImageView tm_kucun_item_big_bg;
        RelativeLayout tm_finish_bg;
        ImageView tm_finish_icon;
        TextView tm_finish_text;
        public MyViewHolder(View itemView) {
            super(itemView);
            tm_head = itemView.findViewById(R.id.tm_head);
            tm_person = itemView.findViewById(R.id.tm_person);
            tm_time = itemView.findViewById(R.id.tm_time);
            tm_finish = itemView.findViewById(R.id.tm_finish);
            tm_blur_back = itemView.findViewById(R.id.tm_blur_back);
            tm_kucun_item_big_bg = itemView.findViewById(R.id.tm_kucun_item_big_bg);
            tm_finish_bg = itemView.findViewById(R.id.tm_finish_bg);
            tm_finish_icon = itemView.findViewById(R.id.tm_finish_icon);
            tm_finish_text = itemView.findViewById(R.id.tm_finish_text);
        }
    }
}
