/*
 * Builds the outer list of the out-stock check screen, with one row per OutGoodsPriceEditModel
 * showing the goods name and specification. Each row holds a nested vertical list of that goods'
 * out-stock lines, drawn by OutCheckDetailPchAdapter. The adapter keeps only the context and the
 * list it was given. Inner adapters are created from each model's getOutGoodsModelArrayList at
 * bind time, so the caller edits the list and notifies this adapter.
 */
package com.pelnemex.manage.org.shopstore.outgoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.outgoods.model.OutGoodsPriceEditModel;

import java.util.ArrayList;

/**
 * 核对出库 外层Adapter，内层为 OutCheckDetailPchAdapter
 */
public class OutCheckDetailAdapter extends RecyclerView.Adapter<OutCheckDetailAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<OutGoodsPriceEditModel> outGoodsPriceEditModelArrayList;

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        OutGoodsPriceEditModel outGoodsPriceEditModel = outGoodsPriceEditModelArrayList.get(position);

        holder.tm_goods_goods_open_name.setText(outGoodsPriceEditModel.getGoodsName());
        holder.tm_goods_open_guige.setText(outGoodsPriceEditModel.getGoodsSpecifications());

        // 批次列表
        holder.tm_goods_open_list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // A new inner adapter per bind ties the nested list to this row's model, so a recycled row
        // never shows the previous goods' lines.
        holder.tm_goods_open_list.setAdapter(new OutCheckDetailPchAdapter(context, outGoodsPriceEditModelArrayList.get(position).getOutGoodsModelArrayList()));
    }

    @Override
    public int getItemCount() {
        // One row per goods model; an empty list renders no rows.
        return outGoodsPriceEditModelArrayList.size();
    }

    public OutCheckDetailAdapter(Context context, ArrayList<OutGoodsPriceEditModel> outGoodsPriceEditModelArrayList) {
        this.context = context;
        this.outGoodsPriceEditModelArrayList = outGoodsPriceEditModelArrayList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tm_goods_goods_open_name;
        TextView tm_goods_open_guige;
        RecyclerView tm_goods_open_list;

        public MyViewHolder(View itemView) {
            super(itemView);

            tm_goods_goods_open_name = itemView.findViewById(R.id.tm_goods_goods_open_name);
            tm_goods_open_guige = itemView.findViewById(R.id.tm_goods_open_guige);
            tm_goods_open_list = itemView.findViewById(R.id.tm_goods_open_list);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to the parent here; RecyclerView attaches the view when it lays it out.
        View view = LayoutInflater.from(context).inflate(R.layout.tm_out_check_detail_item, parent, false);
        return new MyViewHolder(view);
    }
}
