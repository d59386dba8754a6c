/*
 * Backs a grid of feedback attachment slots, where each string in the shared list is either a
 * picture path, shown with its remove button, or "0", drawn as the add-picture icon. Tapping any
 * slot image opens the picture selector through the owning FeedbackActivity. Tapping a remove
 * button turns that entry into "0" and then calls refreshView, which rebuilds the list. Callers
 * edit the same list instance the adapter holds, so any change must be followed by refreshView to
 * restore the trailing add slot.
 */
package com.pelnemex.manage.org.setting.adapter;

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
import com.pelnemex.manage.org.setting.FeedbackActivity;
import com.wildma.pictureselector.PictureSelector;

import java.util.ArrayList;
import java.util.Iterator;

public class FeedBackAddPicAdapter extends RecyclerView.Adapter<FeedBackAddPicAdapter.FeedBackAddPicAdapterViewHolder> {

    Context context;
    /**
     * Held by reference, not copied. Every entry must be non-null, since bind and handlerData call
     * equals on each one.
     */
    ArrayList<String> picArrayList;

    public FeedBackAddPicAdapter(Context context, ArrayList<String> picArrayList) {
        this.context = context;
        this.picArrayList = picArrayList;
    }

    @Override
    public FeedBackAddPicAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeedBackAddPicAdapterViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.tm_feedback_add_pic_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final FeedBackAddPicAdapterViewHolder holder, int position) {
        // Both branches set the image and the remove button's visibility, because recycled holders
        // otherwise keep the previous slot's state.
        if (!picArrayList.get(position).equals("0")) {
            CommomUtil.getIns().imageLoaderUtil.display(picArrayList.get(position), holder.tm_img_1);
            holder.tm_remove_1.setVisibility(View.VISIBLE);
        } else {
            holder.tm_remove_1.setVisibility(View.GONE);
            holder.tm_img_1.setImageResource(R.mipmap.tm_add_feedback_icon);
        }

        // The picture listener is attached to every slot, so tapping an existing picture also
        // opens the selector, not only the add slot.
        holder.tm_img_1.setOnClickListener(new PicClickListener(this));
        holder.tm_remove_1.setOnClickListener(new RemovePicClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return picArrayList.size();
    }

    public class FeedBackAddPicAdapterViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout tm_layout_1;
        CcRoundAngleImageView tm_img_1;
        ImageView tm_remove_1;

        public FeedBackAddPicAdapterViewHolder(View itemView) {
            super(itemView);
            tm_layout_1 = itemView.findViewById(R.id.tm_layout_1);
            tm_img_1 = itemView.findViewById(R.id.tm_img_1);
            tm_remove_1 = itemView.findViewById(R.id.tm_remove_1);
        }
    }

    /**
     * Normalizes the placeholder before notifying, so code that changes picArrayList should call
     * this rather than notifyDataSetChanged alone.
     */
    public void refreshView() {
        handlerData();
        notifyDataSetChanged();
    }


    // "0" marks the add-picture slot; it is kept last while fewer than 4 entries exist
    private void handlerData() {
        // Every "0" is dropped wherever it sits, so a slot cleared in the middle vanishes. For
        // example, ["a","0","c","d"] becomes ["a","c","d"], then ["a","c","d","0"].
        Iterator<String> iterator = picArrayList.iterator();
        while (iterator.hasNext()) {
            String pic = iterator.next();
            if (pic.equals("0")) {
                iterator.remove();
            }
        }

        // With four pictures no "0" is appended, so the add slot is absent until a picture is
        // removed.
        if (picArrayList != null && picArrayList.size() < 4) {
            picArrayList.add("0");
        }
    }

    /**
     * context must be a FeedbackActivity, or the cast throws ClassCastException.
     */
    final void selectPicture() {
        PictureSelector
                .create(((FeedbackActivity) context), 21)
                .selectPicture(true);
    }
}
