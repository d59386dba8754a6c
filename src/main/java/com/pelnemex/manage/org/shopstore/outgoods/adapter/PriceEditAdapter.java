/*
 * Shows one row per OutGoodsPriceEditModel, with the goods name, its specification and a nested
 * vertical list of that item's entries drawn by OutKuNewPchAdapter. The PriceChooseListener stored
 * here is handed to every nested adapter, so a tick toggle in any inner list reaches the same
 * listener. Each bind copies the listener's current value, so setPriceChooseListener must be
 * called before rows are bound.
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
import com.pelnemex.manage.org.shopstore.outgoods.interfaces.PriceChooseListener;
import com.pelnemex.manage.org.shopstore.outgoods.model.OutGoodsPriceEditModel;

import java.util.ArrayList;

public class PriceEditAdapter extends RecyclerView.Adapter<PriceEditAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<OutGoodsPriceEditModel> outGoodsPriceEditModelArrayList;
    /**
     * Kept only to forward to the nested adapters created in onBindViewHolder.
     */
    private PriceChooseListener priceChooseListener;

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tm_goods_goods_open_name;
        private TextView tm_goods_open_guige;
        private RecyclerView tm_goods_open_list;

        public MyViewHolder(View view) {
            super(view);
            tm_goods_goods_open_name = (TextView) view.findViewById(R.id.tm_goods_goods_open_name);
            tm_goods_open_guige = (TextView) view.findViewById(R.id.tm_goods_open_guige);
            tm_goods_open_list = (RecyclerView) view.findViewById(R.id.tm_goods_open_list);
        }
    }


    public PriceEditAdapter(Context context, ArrayList<OutGoodsPriceEditModel> outGoodsPriceEditModelArrayList) {
        this.context = context;
        this.outGoodsPriceEditModelArrayList = outGoodsPriceEditModelArrayList;
    }


    public void setPriceChooseListener(PriceChooseListener priceChooseListener) {
        this.priceChooseListener = priceChooseListener;
    }

    @Override
    public PriceEditAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tm_out_goods_price_item_layout, parent, false);
        return new PriceEditAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PriceEditAdapter.MyViewHolder holder, int position) {
        holder.tm_goods_goods_open_name.setText(outGoodsPriceEditModelArrayList.get(position).getGoodsName());
        holder.tm_goods_open_guige.setText(outGoodsPriceEditModelArrayList.get(position).getGoodsSpecifications());
        // A new layout manager and a new nested adapter are created on every bind, so a recycled
        // holder shows the inner list of its current item rather than its previous one.
        holder.tm_goods_open_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Each item's entry list gets its own OutKuNewPchAdapter. The connector lines and tick
        // states are therefore computed within that item's list only.
        OutKuNewPchAdapter dateAdapter = new OutKuNewPchAdapter(context, outGoodsPriceEditModelArrayList.get(position).getOutGoodsModelArrayList());
        dateAdapter.setPriceChooseListener(priceChooseListener);
        holder.tm_goods_open_list.setAdapter(dateAdapter);

    }

    @Override
    public int getItemCount() {
        return outGoodsPriceEditModelArrayList.size();
    }
}
