/*
 * Shows a post's pictures in a RecyclerView, with a trailing "add" slot while fewer than six are
 * chosen. The shared list holds image URLs plus the string "0" as the placeholder for the add
 * slot. Binding draws "0" as the add icon and real URLs through the image loader. Taps go to
 * PicClickListener, which opens the picker and records the slot in pos. Remove taps go to
 * PicRemoveClickListener, which marks the slot "0" and calls refreshView to rebuild the
 * placeholder and redraw.
 */
package com.pelnemex.manage.org.shopstore.soceity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.view.imageview.CcRoundAngleImageView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.soceity.DynamicTalkAddDiscussActivity;
import com.wildma.pictureselector.PictureSelector;

import java.util.ArrayList;
import java.util.Iterator;

public class DynamicAddPicAdapter extends RecyclerView.Adapter<DynamicAddPicAdapter.DynamicAddPicAdapterViewHolder> {

    Context context;
    /**
     * The list is the caller's own instance, not a copy, so changes made here and by its owner are
     * seen by both; entries are URLs or "0".
     */
    ArrayList<String> pictureUrlArrayList;
    /**
     * Index of the last tapped slot, set by PicClickListener right after it opens the picker;
     * stays 0 until a slot is tapped.
     */
    int pos = 0;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public DynamicAddPicAdapter(Context context, ArrayList<String> pictureUrlArrayList) {
        this.context = context;
        this.pictureUrlArrayList = pictureUrlArrayList;
    }

    @Override
    public DynamicAddPicAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tm_society_content_pic_item, parent, false);
        DynamicAddPicAdapterViewHolder holder = new DynamicAddPicAdapterViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DynamicAddPicAdapterViewHolder holder, int position) {
        String url = pictureUrlArrayList.get(position);

        // The "0" placeholder gets the add icon and no remove button, because there is no picture
        // to remove.
        if (url.equals("0")) {
            holder.tm_img_1.setImageResource(R.mipmap.tm_add_feedback_icon);
            holder.tm_remove_1.setVisibility(View.GONE);
        } else {
            CommomUtil.getIns().imageLoaderUtil.display(url, holder.tm_img_1);
            holder.tm_remove_1.setVisibility(View.VISIBLE);
        }

        // 监听点击跟移除
        holder.tm_img_1.setOnClickListener(new PicClickListener(this, position));
        // 移除
        holder.tm_remove_1.setOnClickListener(new PicRemoveClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return pictureUrlArrayList.size();
    }

    /**
     * handlerData can move the placeholder and change the item count, so the whole data set is
     * redrawn rather than a single item.
     */
    public void refreshView() {
        handlerData();
        notifyDataSetChanged();
    }

    /**
     * Drops every "0", then appends one only if fewer than six URLs remain, which caps the post at
     * six pictures. Example: [a, 0, b] becomes [a, b], then [a, b, 0]; six URLs get no add slot.
     */
    private void handlerData() {
        // 先除去旧的0标识
        for (Iterator<String> it = pictureUrlArrayList.iterator(); it.hasNext(); ) {
            String item = it.next();
            if (item.equals("0")) {
                it.remove();
            }
        }
        // 再添加0的标识上位置
        if (pictureUrlArrayList != null && pictureUrlArrayList.size() < 6) {
            pictureUrlArrayList.add("0");
        }
    }

    /**
     * Opens the picker with request code 21; the cast only succeeds when the adapter's context is
     * a DynamicTalkAddDiscussActivity.
     */
    final void selectPicture() {
        PictureSelector
                .create((DynamicTalkAddDiscussActivity) context, 21)
                .selectPicture(true);
    }


    /**
     * Looks up an item's three views once, so each rebind reuses them.
     */
    public class DynamicAddPicAdapterViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout tm_layout_1;
        CcRoundAngleImageView tm_img_1;
        ImageView tm_remove_1;

        public DynamicAddPicAdapterViewHolder(View itemView) {
            super(itemView);
            tm_layout_1 = itemView.findViewById(R.id.tm_layout_1);
            tm_img_1 = itemView.findViewById(R.id.tm_img_1);
            tm_remove_1 = itemView.findViewById(R.id.tm_remove_1);
        }
    }
}
