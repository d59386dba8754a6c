/*
 * Renders the batches of a single goods group as rows, each pairing a batch number with that
 * batch's goods count. BackDataDetailFiveTypeAdapter creates it during each outer bind and passes
 * the group's getBatchNumberInfo() list. It holds no state beyond that list and the context used
 * for inflation.
 */
package com.pelnemex.manage.org.shopstore.backdata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.backdata.model.DetailsShowInfoModel;

import java.util.ArrayList;

public class BackDataDetailFiveTypePchAdapter extends RecyclerView.Adapter<BackDataDetailFiveTypePchAdapter.BackDataDetailFiveTypePchAdapterViewHolder> {
    /**
     * Same list instance the outer row passed in; its size sets the row count and positions index
     * it directly.
     */
    ArrayList<DetailsShowInfoModel.BatchNumberModel.BatchNumberInfoModel> batchNumberInfoModelArrayList;
    Context context;

    public BackDataDetailFiveTypePchAdapter(Context context, ArrayList<DetailsShowInfoModel.BatchNumberModel.BatchNumberInfoModel> batchNumberInfoModelArrayList) {
        this.context = context;
        this.batchNumberInfoModelArrayList = batchNumberInfoModelArrayList;
    }

    @Override
    public BackDataDetailFiveTypePchAdapter.BackDataDetailFiveTypePchAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // still passed so the layout parameters are resolved against it.
        return new BackDataDetailFiveTypePchAdapter.BackDataDetailFiveTypePchAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_back_data_detail_show_detail_pch_num_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BackDataDetailFiveTypePchAdapter.BackDataDetailFiveTypePchAdapterViewHolder holder, int position) {
        // position stays within 0 to size-1 as reported by getItemCount, so this get cannot
        // overrun while the list is unchanged.
        DetailsShowInfoModel.BatchNumberModel.BatchNumberInfoModel batchNumberInfoModel = batchNumberInfoModelArrayList.get(position);
        holder.tm_pch.setText(batchNumberInfoModel.getBatchNumber());
        holder.tm_number.setText(batchNumberInfoModel.getGoodsNumber());
    }

    @Override
    public int getItemCount() {
        // An empty batch list gives an empty inner list; a null one throws here.
        return batchNumberInfoModelArrayList.size();
    }

    public class BackDataDetailFiveTypePchAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView tm_number, tm_pch;

        public BackDataDetailFiveTypePchAdapterViewHolder(View itemView) {
            super(itemView);
            tm_pch = (TextView) itemView.findViewById(R.id.tm_pch);
            tm_number = (TextView) itemView.findViewById(R.id.tm_number);
        }
    }
}
