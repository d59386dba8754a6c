/*
 * Shows a grid or list of picture URLs, one image per row. Each row's tap goes to
 * DynamicPicClickListener, which opens PhotoShowActivity for that position.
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

import java.util.ArrayList;

public class DynamicPicAdapter extends RecyclerView.Adapter<DynamicPicAdapter.DynamicPicAdapterViewHolder> {

    /**
     * Used to inflate rows, and read by the click listener to start the photo activity.
     */
    Context context;
    ArrayList<String> pictureUrlArrayList;

    public DynamicPicAdapter(Context context, ArrayList<String> pictureUrlArrayList) {
        this.context = context;
        this.pictureUrlArrayList = pictureUrlArrayList;
    }

    @Override
    public DynamicPicAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DynamicPicAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_society_content_pic_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DynamicPicAdapterViewHolder holder, final int position) {
        // The entry "0" is a placeholder: it shows a built-in icon instead of loading a URL. Any
        // other string goes to the image loader.
        if (!pictureUrlArrayList.get(position).equals("0")) {
            CommomUtil.getIns().imageLoaderUtil.display(pictureUrlArrayList.get(position), holder.tm_img_1);
        } else {
            holder.tm_img_1.setImageResource(R.mipmap.tm_add_feedback_icon);
        }

        // The remove icon in the shared item layout is always hidden here, so these pictures can
        // only be viewed.
        holder.tm_remove_1.setVisibility(View.GONE);

        // The listener captures the bind-time position, and the tap reads the list at that index.
        holder.tm_layout_1.setOnClickListener(new DynamicPicClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return pictureUrlArrayList.size();
    }

    public class DynamicPicAdapterViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout tm_layout_1;
        CcRoundAngleImageView tm_img_1;
        ImageView tm_remove_1;

        public DynamicPicAdapterViewHolder(View itemView) {
            super(itemView);
            tm_layout_1 = itemView.findViewById(R.id.tm_layout_1);
            tm_img_1 = itemView.findViewById(R.id.tm_img_1);
            tm_remove_1 = itemView.findViewById(R.id.tm_remove_1);
        }
    }
}
