/*
 * Lists the goods of one past order, showing each item's name, price and quantity. Rows are
 * inflated in onCreateViewHolder and filled in onBindViewHolder from the GoodsBean at that
 * position. A second, struck-through price line is shown only when the bean has a non-empty
 * discount price, and it is hidden otherwise. Beyond the Context and the list, the adapter holds
 * no state and attaches no click handling.
 */
package com.pelnemex.manage.org.shopstore.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;

import java.util.ArrayList;

public class HistoryDetailAdapter extends RecyclerView.Adapter<HistoryDetailAdapter.MyViewHolder> {
    Context context;
    ArrayList<GoodsBean> goodsList;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tm_shopping_history_detail_goods_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        GoodsBean goodsBean = goodsList.get(position);
        holder.tm_history_detail_goods_name.setText(goodsBean.getGoodsName());
        // Putting the literal first means equals cannot throw on a null discount price; the null
        // test then catches that case, so both empty and null take this branch.
        if (("").equals(goodsBean.getGoodsDiscountPrice()) || (goodsBean.getGoodsDiscountPrice() == null)){
            holder.tm_history_detail_goods_now_price.setText("￥ " + goodsBean.getGoodsPrice());
            // The hide must be explicit because holders are recycled: a row that earlier showed a
            // discount would otherwise keep it. INVISIBLE keeps the view's space in the layout.
            holder.tm_history_detail_goods_past_price.setVisibility(View.INVISIBLE);
        }else {
            // Both branches put getGoodsPrice on the now-price line, so only the second line
            // depends on the discount.
            holder.tm_history_detail_goods_now_price.setText("￥ " + goodsBean.getGoodsPrice());
            holder.tm_history_detail_goods_past_price.setText("￥ " + goodsBean.getGoodsDiscountPrice());
            holder.tm_history_detail_goods_past_price.setVisibility(View.VISIBLE);
            holder.tm_history_detail_goods_past_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间的横线
        }
        // The quantity is shown with a space, so a count of 2 reads "x 2".
        holder.tm_history_detail_total_num.setText("x " + goodsBean.getNum());
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tm_history_detail_goods_name;
        TextView tm_history_detail_goods_now_price;
        TextView tm_history_detail_goods_past_price;
        TextView tm_history_detail_total_num;
        public MyViewHolder(View view) {
            super(view);
            tm_history_detail_goods_name = (TextView) view.findViewById(R.id.tm_history_detail_goods_name);
            tm_history_detail_goods_now_price = (TextView) view.findViewById(R.id.tm_history_detail_goods_now_price);
            tm_history_detail_goods_past_price = (TextView) view.findViewById(R.id.tm_history_detail_goods_past_price);
            tm_history_detail_total_num = (TextView) view.findViewById(R.id.tm_history_detail_total_num);
        }
    }
    public HistoryDetailAdapter(Context context, ArrayList<GoodsBean> goods) {
        this.context = context;
        this.goodsList = goods;
    }
}
