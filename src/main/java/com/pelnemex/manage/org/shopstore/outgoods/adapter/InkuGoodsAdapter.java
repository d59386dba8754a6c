/*
 * Shows one text row per AllGoodsModel2 entry, holding the name of that entry's goods bean. Rows
 * are inflated from one layout and only the name is bound. The adapter reads the list reference
 * given to its constructor, so the list must be non-null and each entry must return a non-null
 * goods bean.
 */
package com.pelnemex.manage.org.shopstore.outgoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;
import com.pelnemex.manage.org.shopstore.inku.model.AllGoodsModel2;

import java.util.ArrayList;

public class InkuGoodsAdapter extends RecyclerView.Adapter<InkuGoodsAdapter.MyViewHolder> {
    private Context context;
    /**
     * Row count and binding both read this list, so changes to it show only after the adapter is
     * notified.
     */
    private ArrayList<AllGoodsModel2> allGoodsModel2ArrayList;

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tm_choose_goods;//商品名称
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tm_choose_goods=itemView.findViewById(R.id.tm_choose_goods);
        }
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.tm_shop_in_ku_item,parent,false);
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The position indexes the same list whose size getItemCount reports.
        GoodsBean goodsBean=allGoodsModel2ArrayList.get(position).getGoodsBean();
        holder.tm_choose_goods.setText(goodsBean.getGoodsName());

    }

    @Override
    public int getItemCount() {
        return allGoodsModel2ArrayList.size();
    }

    public InkuGoodsAdapter(Context context, ArrayList<AllGoodsModel2> allGoodsModel2ArrayList) {
        this.context = context;
        this.allGoodsModel2ArrayList = allGoodsModel2ArrayList;
    }
}
