/*
 * Lists goods, each row with a picture, name, quantity and line total. The adapter keeps the
 * caller's Context and list. onCreateViewHolder inflates the goods item layout, and
 * onBindViewHolder fills it from the GoodsBean at the position. The line total is computed on
 * every bind as quantity times unit price. No click handling is attached.
 */
package com.pelnemex.manage.org.shopstore.adapter;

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
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;

import java.util.ArrayList;

public class MyOutGoodsItemAdapter extends RecyclerView.Adapter<MyOutGoodsItemAdapter.MyViewHolder>{
    Context context;
    /**
     * Stored by reference, not copied; each bind reads the element at the given position straight
     * from it.
     */
    ArrayList<GoodsBean> goodsBeanArrayList ;

    public MyOutGoodsItemAdapter(Context context, ArrayList<GoodsBean> goodsBeanArrayList) {
        this.context = context;
        this.goodsBeanArrayList = goodsBeanArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tm_shopstore_create_qrcode_goods_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The picture is handed to the shared image loader with the target ImageView, so loading
        // happens outside this adapter.
        CommomUtil.getIns().imageLoaderUtil.display(goodsBeanArrayList.get(position).getGoodsPicture(), holder.head);
        holder.name1.setText(goodsBeanArrayList.get(position).getGoodsName());
        // No space is added after the mark, so a quantity of 3 reads "x3".
        holder.num1.setText("x" + goodsBeanArrayList.get(position).getNum());
        // The unit price is a String parsed with Double.parseDouble on each bind. A blank or
        // non-numeric price throws NumberFormatException, and a null one throws
        // NullPointerException. For example, a quantity of 3 at price "2.5" gives 7.5 and shows
        // "￥7.5".
        holder.totalPrice.setText("￥" + goodsBeanArrayList.get(position).getNum() * Double.parseDouble(goodsBeanArrayList.get(position).getGoodsPrice()));
    }

    @Override
    public int getItemCount() {
        return goodsBeanArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView head;
        TextView name1;
        TextView name2;
        TextView num1;
        TextView num2;
        TextView totalPrice;

        public MyViewHolder(View view) {
            super(view);
            head = (ImageView) view.findViewById(R.id.tm_shop_store_head);
            name1 = (TextView) view.findViewById(R.id.tm_shop_store_name_1);
            name2 = (TextView) view.findViewById(R.id.tm_shop_store_name_2);
            num1 = (TextView) view.findViewById(R.id.tm_shop_store_num_1);
            num2 = (TextView) view.findViewById(R.id.tm_shop_store_num_2);
            totalPrice = (TextView) view.findViewById(R.id.tm_shop_store_total_price);
        }
    }
}
