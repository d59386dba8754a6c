/*
 * Shows a list of picture addresses in which the string "0" marks an add slot rather than a
 * picture. Real entries load their image and show a remove button, while the add slot shows an add
 * icon. Tapping an image opens the picture picker through AddPicClickListener. Tapping remove goes
 * through RemovePicClickListener, which sets the entry to "0" and calls refreshView, so the list
 * is rebuilt with at most one add slot at its end.
 */
package com.pelnemex.manage.org.shopstore.outgoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.view.imageview.CcRoundAngleImageView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.outgoods.OutSuccessfulActivity;
import com.wildma.pictureselector.PictureSelector;

import java.util.ArrayList;
import java.util.Iterator;

public class InAndOutSuccessfulAddPicAdapter extends RecyclerView.Adapter<InAndOutSuccessfulAddPicAdapter.InAndOutSuccessfulAddPicAdapterViewHolder> {
    Context context;
    /**
     * Entries must be non-null, because binding and handlerData call equals on them; the field is
     * package-private so the click listeners can edit it.
     */
    ArrayList<String> picArrayList;//地址集合

    public class InAndOutSuccessfulAddPicAdapterViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout tm_layout_1;//item根目录
        CcRoundAngleImageView tm_img_1;//图片
        ImageView tm_remove_1;//剔除按钮

        public InAndOutSuccessfulAddPicAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            tm_layout_1=itemView.findViewById(R.id.tm_layout_1);
            tm_img_1=itemView.findViewById(R.id.tm_img_1);
            tm_remove_1=itemView.findViewById(R.id.tm_remove_1);
        }
    }

    public InAndOutSuccessfulAddPicAdapter(Context context,ArrayList<String> picArrayList) {
        this.context = context;
        this.picArrayList = picArrayList;
    }


    @NonNull
    @Override
    public InAndOutSuccessfulAddPicAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        InAndOutSuccessfulAddPicAdapterViewHolder holder=new InAndOutSuccessfulAddPicAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_in_and_out_goods_successful_comment_add_pic_item,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull InAndOutSuccessfulAddPicAdapterViewHolder holder, int position) {
        if(!picArrayList.get(position).equals("0")) {
            CommomUtil.getIns().imageLoaderUtil.display(picArrayList.get(position), holder.tm_img_1);
            holder.tm_remove_1.setVisibility(View.VISIBLE);
        }else{
            holder.tm_remove_1.setVisibility(View.GONE);
            holder.tm_img_1.setImageResource(R.mipmap.tm_add_feedback_icon);
        }
        // Set on every row, picture or add slot, so tapping an existing picture also opens the
        // picker.
        holder.tm_img_1.setOnClickListener(new AddPicClickListener(this));
        //删除
        holder.tm_remove_1.setOnClickListener(new RemovePicClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return picArrayList.size();
    }

    public void refreshView(){
        // Normalizes the list before the redraw, so the rows are drawn from the final entries.
        handlerData();
        notifyDataSetChanged();
    }

    //去除添加选项
    private void handlerData(){
        // Drops every "0", then appends one only if fewer than four entries remain. For example,
        // ["a","b","c","d"] with "b" set to "0" becomes ["a","c","d","0"], while four real
        // pictures get no add slot.
        Iterator iterator=picArrayList.iterator();
        while (iterator.hasNext()){
            String next=(String) iterator.next();
            if(next.equals("0")){
                iterator.remove();
            }
        }
        if(picArrayList!=null && picArrayList.size()<4) {
            picArrayList.add("0");
        }
    }

    // 选择图片
    final void selectPicture() {
        // The cast requires the adapter's context to be an OutSuccessfulActivity; any other
        // context throws ClassCastException.
        PictureSelector
                .create((OutSuccessfulActivity) context, 21)
                .selectPicture(true);
    }
}
