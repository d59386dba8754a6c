/*
 * Shows a list of achievement entries in a RecyclerView, one row per entry of the list passed to
 * the constructor. Each row is inflated from tm_chengjiu_item_3 and filled with the entry's image
 * and name. The image is loaded through CommomUtil's shared image loader, which also receives
 * R.mipmap.default_head.
 */
package com.pelnemex.manage.org.main.fragment.mine_fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.main.fragment.mine_fragment.model.ChengJiuModel;

import java.util.ArrayList;

/**
 * 我的成就
 */
public class ChengJiuAdapter3 extends RecyclerView.Adapter<ChengJiuAdapter3.MyViewHolder> {

    Context context;
    /**
     * Stored as passed in, not copied, so the adapter always reads the caller's current list. A
     * null list fails in getItemCount.
     */
    ArrayList<ChengJiuModel.ImgUrlList> imgUrlLists;

    public ChengJiuAdapter3(Context context, ArrayList<ChengJiuModel.ImgUrlList> imgUrlLists) {
        this.context = context;
        this.imgUrlLists = imgUrlLists;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // The parent is passed with attachToRoot false so the row gets the parent's layout params,
        // and RecyclerView still adds the view itself.
        View mview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tm_chengjiu_item_3, viewGroup, false);
        return new MyViewHolder(mview, context);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {

        // The position i indexes straight into imgUrlLists, which holds as long as getItemCount
        // reports that list's size.
        CommomUtil.getIns().imageLoaderUtil.display(imgUrlLists.get(i).getImgUrl(), myViewHolder.imageView, new int[]{R.mipmap.default_head});
        myViewHolder.textView.setText(imgUrlLists.get(i).getName());

    }


    @Override
    public int getItemCount() {
        return imgUrlLists.size();
    }


    // ViewHolder类
    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;

        public MyViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            // Both ids must exist in tm_chengjiu_item_3, or these fields stay null and binding
            // throws.
            imageView = itemView.findViewById(R.id.tm_item_chengjiu_3);
            textView = itemView.findViewById(R.id.tm_item_chengjiu_text_3);
        }
    }

}
