/*
 * Lists out-stock lines, showing the batch number, goods count and real price of each. Values that
 * are exactly "0" are shown as empty fields. Rows use the tm_shop_in_ku_item_1 layout, and the
 * list is displayed as given with nothing edited here.
 */
package com.pelnemex.manage.org.shopstore.outgoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.inku.adapter.InKuGoodsAdapter1;
import com.pelnemex.manage.org.shopstore.outgoods.model.OutGoodsModel;

import java.util.ArrayList;

public class OutKuAdapter extends RecyclerView.Adapter<OutKuAdapter.YourViewHolder> {
    private Context context;
    private ArrayList<OutGoodsModel> outGoodsModelArrayList;
    private InKuGoodsAdapter1.InputListener inputListener;

    @Override
    public void onBindViewHolder(YourViewHolder holder, int position) {
        OutGoodsModel inGoodsModel = outGoodsModelArrayList.get(position);
        holder.tm_pch.setText(inGoodsModel.getBatchNumber());
        // The test compares text, not numbers: "0" is blanked but "0.0" or "00" would be shown.
        // getGoodsNumber and getRealPrice must be non-null, since equals is called on them.
        if (!inGoodsModel.getGoodsNumber().equals("0")) {
            holder.tm_num.setText(inGoodsModel.getGoodsNumber());
        } else {
            holder.tm_num.setText("");
        }
        // Same text rule as the count, so a price of "0" shows an empty field instead of a zero.
        if (!inGoodsModel.getRealPrice().equals("0")) {
            holder.tm_price.setText(inGoodsModel.getRealPrice());
        } else {
            holder.tm_price.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // One row per out-stock line; an empty list shows nothing.
        return outGoodsModelArrayList.size();
    }

    public class YourViewHolder extends RecyclerView.ViewHolder {
        TextView tm_pch;
        TextView tm_num;
        TextView tm_price;

        public YourViewHolder(View itemView) {
            super(itemView);
            tm_pch = itemView.findViewById(R.id.tm_pch);
            tm_num = itemView.findViewById(R.id.tm_num);
            tm_price = itemView.findViewById(R.id.tm_price);
        }
    }

    @Override
    public YourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so RecyclerView adds the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.tm_shop_in_ku_item_1, parent, false);
        YourViewHolder vh = new YourViewHolder(view);
        return vh;
    }

    public OutKuAdapter(Context context, ArrayList<OutGoodsModel> outGoodsModelArrayList) {
        this.context = context;
        this.outGoodsModelArrayList = outGoodsModelArrayList;
    }
}
