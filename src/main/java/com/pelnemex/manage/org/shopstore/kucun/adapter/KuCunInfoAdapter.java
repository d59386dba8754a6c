/*
 * Lists stock items for check-in with name, batch, quantity, storage location and a photo, and
 * takes location edits back from PostionDetailDialog. Each bind attaches a PositionClickListener
 * that opens the dialog for that row. When a location is set, it also attaches a
 * PictureClickListener that opens the photo screen; both listeners read context and
 * stockItemArrayList from this adapter. The dialog calls getTheData, which writes the new location
 * and picture into the item at the given index and rebinds every row.
 */
package com.pelnemex.manage.org.shopstore.kucun.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.kucun.dialog.PostionDetailDialog;
import com.pelnemex.manage.org.shopstore.kucun.model.StockInfoModel;

import java.util.ArrayList;

public class KuCunInfoAdapter extends RecyclerView.Adapter<KuCunInfoAdapter.MyViewHolder> implements PostionDetailDialog.DataFillListener{

    Context context;
    /**
     * Package-visible and shared by reference with both click listeners, which index it by the
     * position captured at bind time.
     */
    ArrayList<StockInfoModel.StockItem> stockItemArrayList;
    private int type;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_kucun_check_in_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.tm_goods_name.setText(stockItemArrayList.get(position).getGoodsName());
        holder.tm_goods_pch.setText(stockItemArrayList.get(position).getBatchNumber());
        holder.tm_inku_num.setText(stockItemArrayList.get(position).getGoodsNumber());
        // Only the empty string takes the placeholder branch; a null location takes this branch
        // and is set as the text.
        if(!"".equals(stockItemArrayList.get(position).getWarehouseLocation())){
            holder.tm_inku_position.setTextColor(context.getResources().getColor(R.color.app_color));
            // setFlags replaces the whole flag set with underline alone, so anti-aliasing has to
            // be set again after it; swapping the two calls would drop anti-aliasing.
            holder.tm_inku_position.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            holder.tm_inku_position.getPaint().setAntiAlias(true);//抗锯齿

            holder.tm_inku_position.setText(stockItemArrayList.get(position).getWarehouseLocation());

            holder.tm_position_img.setVisibility(View.VISIBLE);
            holder.tm_position_img.setOnClickListener(new PictureClickListener(this, position));
        }
        else {
            holder.tm_inku_position.setTextColor(Color.parseColor("#a0a0a0"));
            // Clearing all flags removes an underline a recycled view may still carry from a row
            // that had a location.
            holder.tm_inku_position.getPaint().setFlags(0);
            holder.tm_inku_position.getPaint().setAntiAlias(true);//抗锯齿
            holder.tm_inku_position.setText("入库位置");

            holder.tm_position_img.setVisibility(View.INVISIBLE);
        }

        // Attached in both branches, so any row can open the dialog, with or without a location.
        holder.tm_inku_position.setOnClickListener(new PositionClickListener(this, position));
        CommomUtil.getIns().imageLoaderUtil.display(stockItemArrayList.get(position).getWarehousePicture(),holder.tm_inku_pic);
    }

    @Override
    public int getItemCount() {
        return stockItemArrayList.size();
    }

    @Override
    public void getTheData(String postion, String addr, int pos) {
        stockItemArrayList.get(pos).setWarehouseLocation(postion);
        stockItemArrayList.get(pos).setWarehousePicture(addr);
        // Example: the dialog opened for row 2 returns a location and a picture address; item 2
        // stores both and notifyDataSetChanged rebinds all rows, so row 2's text turns underlined
        // and its photo icon appears.
        notifyDataSetChanged();
    }

    public KuCunInfoAdapter(Context context, ArrayList<StockInfoModel.StockItem> stockItemArrayList,int type){
        this.context = context;
        this.stockItemArrayList = stockItemArrayList;
        this.type = type;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView tm_position_img;
        ImageView tm_inku_pic;
        TextView tm_goods_name;
        TextView tm_goods_pch;
        TextView tm_inku_num;
        TextView tm_inku_position;//入库位置

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tm_position_img = itemView.findViewById(R.id.tm_position_img);
            tm_goods_name = itemView.findViewById(R.id.tm_goods_name);
            tm_goods_pch = itemView.findViewById(R.id.tm_goods_pch);
            tm_inku_num = itemView.findViewById(R.id.tm_inku_num);
            tm_inku_position = itemView.findViewById(R.id.tm_inku_position);


            tm_inku_pic = itemView.findViewById(R.id.tm_inku_pic);

        }
    }
}
