/*
 * Shows the out-stock lines as a strip of numbered badges, numbered from 1 in list order. A badge
 * is filled only when its line's checked status, batch picture URL and checked-number id are all
 * non-blank. Otherwise it stays outlined with "#257af1" text.
 */
package com.pelnemex.manage.org.shopstore.outgoods.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.outgoods.model.OutGoodsModel;

import java.util.ArrayList;

/**
 * 出库缩略图适配器
 */
public class OutCheckThumbnailAdapter extends RecyclerView.Adapter<OutCheckThumbnailAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<OutGoodsModel> outGoodsModelArrayList;

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        OutGoodsModel outGoodsModel = outGoodsModelArrayList.get(position);

        // All three must be non-blank. A line with a status and an id but a blank picture URL
        // still gets the outlined badge.
        if (isNotEmptyStr(outGoodsModel.getCheckedStatus()) && isNotEmptyStr(outGoodsModel.getBatchPicUrl()) && isNotEmptyStr(outGoodsModel.getCheckedNumId())) {
            holder.tm_linear_layout.setBackground(context.getDrawable(R.drawable.bg_app_color_solid_5_circle));
            // Both branches show position plus one, so the third line reads "3" whatever its
            // state.
            holder.tm_text.setText((position + 1) + "");
            holder.tm_text.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.tm_linear_layout.setBackground(context.getDrawable(R.drawable.bg_app_color_circle));
            holder.tm_text.setText((position + 1) + "");
            holder.tm_text.setTextColor(Color.parseColor("#257af1"));
        }
    }

    /**
     * Returns false for null, empty or whitespace-only text, so "  " counts as blank.
     */
    private boolean isNotEmptyStr(String str) {
        if (str == null || "".equals(str.trim())) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int getItemCount() {
        // One badge per out-stock line; an empty list shows no badges.
        return outGoodsModelArrayList.size();
    }

    public OutCheckThumbnailAdapter(Context context, ArrayList<OutGoodsModel> outGoodsModelArrayList) {
        this.context = context;
        this.outGoodsModelArrayList = outGoodsModelArrayList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout tm_linear_layout;
        TextView tm_text;

        public MyViewHolder(View itemView) {
            super(itemView);
            tm_linear_layout = itemView.findViewById(R.id.tm_linear_layout);
            tm_text = itemView.findViewById(R.id.tm_text);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tm_out_check_thumbnail_item, parent, false);
        return new MyViewHolder(view);
    }
}
