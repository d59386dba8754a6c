/*
 * Lists the goods names of out-stock lines, one text row per line, using the tm_shop_in_ku_item
 * layout. It only reads the list passed in, so the owner changes the list and notifies the
 * adapter.
 */
package com.pelnemex.manage.org.shopstore.outgoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.outgoods.model.OutGoodsModel;

import java.util.ArrayList;

public class OutKuNameAdapter extends RecyclerView.Adapter<OutKuNameAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<OutGoodsModel> outGoodsModelArrayList;

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only the goods name is bound, so two lines for the same goods under different batches
        // show the same name twice.
        holder.tm_choose_goods.setText(outGoodsModelArrayList.get(position).getGoodsName());
    }

    @Override
    public int getItemCount() {
        // One row per out-stock line; an empty list shows nothing.
        return outGoodsModelArrayList.size();
    }

    public OutKuNameAdapter(Context context, ArrayList<OutGoodsModel> outGoodsModelArrayList) {
        this.context = context;
        this.outGoodsModelArrayList = outGoodsModelArrayList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tm_choose_goods;

        public MyViewHolder(View itemView) {
            super(itemView);
            tm_choose_goods = itemView.findViewById(R.id.tm_choose_goods);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to the parent here; RecyclerView adds the row view when laying it out.
        View view = LayoutInflater.from(context).inflate(R.layout.tm_shop_in_ku_item, parent, false);
        return new MyViewHolder(view);
    }
}
