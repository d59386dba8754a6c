/*
 * Lists the goods of one consumption, one row per SingleConsumption.GoodsRoughInfo, showing a
 * name, a number and a third text. The list is stored by reference at construction. getItemCount
 * reports its size, and onBindViewHolder copies the three getter values into the cached text views
 * by position.
 */
package com.pelnemex.manage.org.shopstore.shoppingrecords.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.shoppingrecords.model.SingleConsumption;

import java.util.ArrayList;

public class RoughDetailAdapter extends RecyclerView.Adapter<RoughDetailAdapter.RoughDetailViewHolder> {
    private Context context;
    /**
     * Shared with the caller, not copied. An empty list shows no rows, and a null one fails in
     * getItemCount.
     */
    private ArrayList<SingleConsumption.GoodsRoughInfo> goodsRoughInfoArrayList;
    @Override
    public RoughDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated from tm_shopping_rough_detail_layout without attaching, which leaves
        // placement to RecyclerView.
        return new RoughDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_shopping_rough_detail_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RoughDetailViewHolder holder, int position) {
        SingleConsumption.GoodsRoughInfo goodsRoughInfo = goodsRoughInfoArrayList.get(position);

        holder.tm_name.setText(goodsRoughInfo.getGoodsName());
        holder.tm_num.setText(goodsRoughInfo.getNumber());
        holder.tm_price.setText(goodsRoughInfo.getGoodsPicture());
    }

    @Override
    public int getItemCount() {
        return goodsRoughInfoArrayList.size();
    }

    public RoughDetailAdapter(Context context, ArrayList<SingleConsumption.GoodsRoughInfo> goodsRoughInfoS) {
        this.context = context;
        this.goodsRoughInfoArrayList = goodsRoughInfoS;
    }

    public class RoughDetailViewHolder extends RecyclerView.ViewHolder{

        TextView tm_name;

        TextView tm_num;

        TextView tm_price;
        /**
         * Views are resolved once per inflated row, so rebinding a recycled row only calls
         * setText.
         */
        public RoughDetailViewHolder(View itemView) {
            super(itemView);
            tm_name = itemView.findViewById(R.id.tm_name);
            tm_num = itemView.findViewById(R.id.tm_num);
            tm_price = itemView.findViewById(R.id.tm_price);
        }
    }
}
