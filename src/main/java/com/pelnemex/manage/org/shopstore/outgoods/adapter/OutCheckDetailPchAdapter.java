/*
 * Draws one goods' out-stock lines as a vertical chain of batch-number badges, joined by connector
 * lines above and below each badge. Each badge gets its style from whether its line has a
 * checked-number id. The adapter only reads the list it is given, so after a line is checked the
 * owner has to notify it to redraw.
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

public class OutCheckDetailPchAdapter extends RecyclerView.Adapter<OutCheckDetailPchAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<OutGoodsModel> outGoodsModelArrayList;

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        OutGoodsModel outGoodsModel = outGoodsModelArrayList.get(position);

        // Hides the top connector on the first row and the bottom connector on the last, so the
        // chain has no loose ends. With one row, both are hidden; with three, the middle row shows
        // both.
        holder.tm_top_line.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.tm_bottom_line.setVisibility(position == outGoodsModelArrayList.size() - 1 ? View.INVISIBLE : View.VISIBLE);

        // A null getCheckedNumId means the line is not checked yet and gets the gray_bg_corner
        // background with "#535353" text. Any non-null id, even an empty string, gets the
        // bg_app_color_solid_5_circle background with "#FFFFFF" text. Both branches set background
        // and text color, so a recycled badge never keeps the other state.
        if (outGoodsModel.getCheckedNumId() == null) {
            holder.tm_background.setBackground(context.getResources().getDrawable(R.drawable.gray_bg_corner));
            holder.tm_pch_num.setTextColor(Color.parseColor("#535353"));
        } else {
            holder.tm_background.setBackground(context.getResources().getDrawable(R.drawable.bg_app_color_solid_5_circle));
            holder.tm_pch_num.setTextColor(Color.parseColor("#FFFFFF"));
        }
        holder.tm_pch_num.setText(outGoodsModel.getBatchNumber());
    }

    @Override
    public int getItemCount() {
        // One badge per out-stock line; an empty list draws no chain.
        return outGoodsModelArrayList.size();
    }

    public OutCheckDetailPchAdapter(Context context, ArrayList<OutGoodsModel> outGoodsModelArrayList) {
        this.context = context;
        this.outGoodsModelArrayList = outGoodsModelArrayList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View tm_top_line;
        View tm_bottom_line;
        LinearLayout tm_background;
        TextView tm_pch_num;

        public MyViewHolder(View itemView) {
            super(itemView);

            tm_top_line = itemView.findViewById(R.id.tm_top_line);
            tm_bottom_line = itemView.findViewById(R.id.tm_bottom_line);
            tm_background = itemView.findViewById(R.id.tm_background);
            tm_pch_num = itemView.findViewById(R.id.tm_pch_num);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tm_out_check_detail_pch_item, parent, false);
        return new MyViewHolder(view);
    }
}
