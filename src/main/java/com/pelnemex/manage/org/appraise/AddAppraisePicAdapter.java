/*
 * Shows the pictures picked for an appraisal as tiles. A list entry of "0" stands for the add
 * tile, which shows the add icon and no remove button. Tapping any tile's image opens the picture
 * selector through PicClickListener. The remove button goes through RemovePicClickListener, which
 * marks the entry "0" and calls refreshView. refreshView compacts the list to the real pictures
 * plus one trailing add tile when fewer than six remain. The list is shared by reference with the
 * caller and normalized only by refreshView.
 */
package com.pelnemex.manage.org.appraise;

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

public class AddAppraisePicAdapter extends RecyclerView.Adapter<AddAppraisePicAdapter.DynamicAddPicAdapterViewHolder> {
    Context context;
    ArrayList<String> pictureUrlArrayList;

    public AddAppraisePicAdapter(Context context, ArrayList<String>  pictureUrlArrayList) {
        this.context =context;
        this.pictureUrlArrayList = pictureUrlArrayList;
    }

    @Override
    public DynamicAddPicAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Inflater:{
            DynamicAddPicAdapterViewHolder dynamicAddPicAdapterViewHolder = new DynamicAddPicAdapterViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.tm_society_content_pic_item, viewGroup, false));
            return dynamicAddPicAdapterViewHolder;
        }
    }



    @Override
    public void onBindViewHolder(final DynamicAddPicAdapterViewHolder holder, int position) {
        ImageView:{
            //判断图片地址
            String pictureUrl = pictureUrlArrayList.get(position);
            // "0" is the add-tile marker that handlerData maintains; any other string is loaded as
            // an image URL.
            if (pictureUrl.equals("0")) {
                holder.tm_img_1.setImageResource(R.mipmap.tm_add_feedback_icon);
                holder.tm_remove_1.setVisibility(View.GONE);
            } else {
                CommomUtil.getIns().imageLoaderUtil.display(pictureUrl, holder.tm_img_1);
                holder.tm_remove_1.setVisibility(View.VISIBLE);
            }

            // The selector listener is attached to every tile, not only the add tile, so tapping
            // an existing picture also opens the selector.
            holder.tm_img_1.setOnClickListener(new PicClickListener(this));
            holder.tm_remove_1.setOnClickListener(new RemovePicClickListener(this, holder));
        }
    }




    @Override
    public int getItemCount() {
        return pictureUrlArrayList.size();
    }

    /**
     * Normalizes the list and then rebinds every row, since entries may have been removed and
     * positions shifted.
     */
    public void refreshView() {
        handlerData();
        notifyDataSetChanged();
    }

    public class DynamicAddPicAdapterViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout tm_layout_1;
        ImageView tm_remove_1;
        CcRoundAngleImageView tm_img_1;

        public DynamicAddPicAdapterViewHolder(View itemView) {
            super(itemView);
            tm_layout_1 = itemView.findViewById(R.id.tm_layout_1);
            tm_img_1 = itemView.findViewById(R.id.tm_img_1);
            tm_remove_1 = itemView.findViewById(R.id.tm_remove_1);
        }
    }


    /**
     * 删除要选择的图片
     */
    private void handlerData() {
        // All "0" markers are dropped first, so the list never holds more than one add tile. For
        // example, ["a","0","b"] becomes ["a","b"] and then ["a","b","0"].
        Iterator<String> data = pictureUrlArrayList.iterator();
        while (data.hasNext()) {
            String url = data.next();
            if (url.equals("0")) {
                data.remove();
            }
        }

        if (pictureUrlArrayList != null) {
            // With six pictures no add tile is appended, which caps selection at six.
            if (pictureUrlArrayList.size() < 6) {
                pictureUrlArrayList.add("0");
            }
        }
    }

    
    /**
     * 选择图片
     */
    final void selectPicture() {
        // The cast requires the adapter to have been built with an AddAppraiseActivity context;
        // any other context throws ClassCastException here.
        PictureSelector.create((AddAppraiseActivity) context, 21)
                .selectPicture(true);
    }
}
