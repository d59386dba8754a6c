/*
 * Lists stock-change records, one row each, with the record's type name, creation date and
 * quantity. The quantity is coloured by whether the change raised or lowered stock. Rows follow
 * the order of the list given to the constructor.
 */
package com.pelnemex.manage.org.shopstore.backdata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.backdata.model.PutInStorageGoodsInfoNewModel;

import java.util.ArrayList;

public class BackDataDetailManyTypeItemDetailAdapter extends RecyclerView.Adapter<BackDataDetailManyTypeItemDetailAdapter.BackDataDetailManyTypeItemDetailAdapterViewHolder> {
    ArrayList<PutInStorageGoodsInfoNewModel.GoodsInfoModel> goodsInfoModelArrayList;
    Context context;

    public BackDataDetailManyTypeItemDetailAdapter(Context context, ArrayList<PutInStorageGoodsInfoNewModel.GoodsInfoModel> goodsInfoModelArrayList) {
        this.context = context;
        this.goodsInfoModelArrayList = goodsInfoModelArrayList;
    }

    @Override
    public BackDataDetailManyTypeItemDetailAdapter.BackDataDetailManyTypeItemDetailAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackDataDetailManyTypeItemDetailAdapter.BackDataDetailManyTypeItemDetailAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_back_data_detail_item_many_type_item_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BackDataDetailManyTypeItemDetailAdapterViewHolder holder, int position) {
        // Each get(position) reads the same element, so the list must not change between these
        // reads and the count RecyclerView last saw.
        holder.tm_type.setText(goodsInfoModelArrayList.get(position).getDateTypeName());
        holder.tm_date.setText(goodsInfoModelArrayList.get(position).getCreateDate());
        holder.tm_goods_num_and_unit.setText(goodsInfoModelArrayList.get(position).getGoodsNumber());

        // Type is compared as an exact string. A record of type "-1" shows in text_default141 and
        // one of type "1" in app_color. A null type throws NullPointerException.
        if (goodsInfoModelArrayList.get(position).getType().equals("-1")) {//减少
            holder.tm_goods_num_and_unit.setTextColor(context.getResources().getColor(R.color.text_default141));
        } else if (goodsInfoModelArrayList.get(position).getType().equals("1")) {//增加
            holder.tm_goods_num_and_unit.setTextColor(context.getResources().getColor(R.color.app_color));
        }
    }

    @Override
    public int getItemCount() {
        // Size of the constructor's list; an empty list yields no rows and a null one throws.
        return goodsInfoModelArrayList.size();
    }

    public class BackDataDetailManyTypeItemDetailAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView tm_type, tm_date, tm_goods_num_and_unit;

        public BackDataDetailManyTypeItemDetailAdapterViewHolder(View itemView) {
            super(itemView);
            tm_type = (TextView) itemView.findViewById(R.id.tm_type);
            tm_date = (TextView) itemView.findViewById(R.id.tm_date);
            tm_goods_num_and_unit = (TextView) itemView.findViewById(R.id.tm_goods_num_and_unit);
        }
    }
}
