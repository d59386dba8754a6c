/*
 * Feeds picture slots to a RecyclerView, where the string "0" marks an add-picture slot and any
 * other entry is an image location shown through the shared image loader. Tapping an image calls
 * selectPicture to open the picture selector; tapping a remove icon lets RemovePicClickListener
 * edit picArrayList and call refreshView. refreshView rebuilds the list so that at most one
 * placeholder sits at the end, and only while fewer than four real pictures exist.
 */
package com.pelnemex.manage.org.setting.about;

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
import com.wildma.pictureselector.PictureSelector;

import java.util.ArrayList;
import java.util.Iterator;

public class ComplanAddPicAdapter extends RecyclerView.Adapter<ComplanAddPicAdapter.FeedBackAddPicAdapterViewHolder> {


    ArrayList<String> picArrayList;
    Context context;

    public ComplanAddPicAdapter(Context context, ArrayList<String> picArrayList) {
        this.context = context;
        this.picArrayList = picArrayList;
    }

    @Override
    public FeedBackAddPicAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeedBackAddPicAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_feedback_add_pic_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FeedBackAddPicAdapterViewHolder holder, final int position) {
        // A "0" entry shows the add icon with its remove button hidden; any other entry loads its
        // image and shows the remove button.
        if (!picArrayList.get(position).equals("0")) {
            CommomUtil.getIns().imageLoaderUtil.display(picArrayList.get(position), holder.tm_img_1);
            holder.tm_remove_1.setVisibility(View.VISIBLE);
        } else {
            holder.tm_remove_1.setVisibility(View.GONE);
            holder.tm_img_1.setImageResource(R.mipmap.tm_add_feedback_icon);
        }
        // The picker listener is set on every row, placeholder included, so tapping any image
        // opens the selector.
        holder.tm_img_1.setOnClickListener(new PicClickListener(this));

        // The remove listener keeps the holder rather than the position, so the row's index is
        // read when the click happens.
        holder.tm_remove_1.setOnClickListener(new RemovePicClickListener(this, holder));


    }

    @Override
    public int getItemCount() {
        return picArrayList.size();
    }


    /**
     * Call after changing picArrayList; the constructor adds no placeholder itself.
     */
    public void refreshView(){
        handlerData();
        notifyDataSetChanged();
    }

    private void handlerData(){
        // Removing through the iterator drops every "0" without a ConcurrentModificationException.
        Iterator<String> it = picArrayList.iterator();
        while(it.hasNext()){
            String key = it.next();
            if(key.equals("0")){
                it.remove();
            }
        }
        // Example: ["a","0","b"] becomes ["a","b"] and then gains "0" at the end; with four real
        // pictures no add slot is appended.
        if(picArrayList != null && picArrayList.size() < 4) {
            picArrayList.add("0");
        }
    }

    public class FeedBackAddPicAdapterViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout tm_layout_1;
        CcRoundAngleImageView tm_img_1;
        ImageView tm_remove_1;
        public FeedBackAddPicAdapterViewHolder(View itemView) {
            super(itemView);
            tm_layout_1 = (RelativeLayout) itemView.findViewById(R.id.tm_layout_1);
            tm_img_1 = (CcRoundAngleImageView)itemView.findViewById(R.id.tm_img_1);
            tm_remove_1 = (ImageView)itemView.findViewById(R.id.tm_remove_1);
        }
    }


    final void selectPicture(){
        // The context is cast to ComplainActivity, so this adapter must be built with that
        // activity; 21 is passed as the request code.
        PictureSelector
                .create((ComplainActivity)context, 21)
                .selectPicture(true );
    }


}
