/*
 * Lists the batch rows of a goods conversion in a RecyclerView, each row showing a number and a
 * batch number. Both texts are tinted by a status fixed at construction. Each bind copies the two
 * strings from the model at the position, then picks the color from status.
 */
package com.pelnemex.manage.org.shopstore.kucun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.kucun.model.ConversionGoodsDetailModel;

import java.util.ArrayList;

public class KuCunExchangePCHAdapter extends RecyclerView.Adapter<KuCunExchangePCHAdapter.KuCunExchangePCHAdapterViewHolder> {
    ArrayList<ConversionGoodsDetailModel.ConversionGoodsBatchListVo> conversionGoodsBatchListVos;
    Context context;
    int status;

    public KuCunExchangePCHAdapter(Context context, ArrayList<ConversionGoodsDetailModel.ConversionGoodsBatchListVo> arrayList, int i) {
        this.context = context;
        this.conversionGoodsBatchListVos = arrayList;
        this.status = i;
    }

    @Override
    public KuCunExchangePCHAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new KuCunExchangePCHAdapterViewHolder(LayoutInflater.from(this.context).inflate(R.layout.tm_back_data_detail_show_detail_pch_num_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(KuCunExchangePCHAdapterViewHolder kuCunExchangePCHAdapterViewHolder, int i) {
        ConversionGoodsDetailModel.ConversionGoodsBatchListVo conversionGoodsBatchListVo = this.conversionGoodsBatchListVos.get(i);
        kuCunExchangePCHAdapterViewHolder.tm_number.setText(conversionGoodsBatchListVo.getNumber());
        kuCunExchangePCHAdapterViewHolder.tm_pch.setText(conversionGoodsBatchListVo.getBatchNumber());
        // Status 0 uses text_default34 and status 1 uses app_color. Any other value sets no color,
        // so rows keep the layout's color. Because status is fixed for the adapter, every row
        // takes the same branch, and recycled rows never carry a different tint.
        int i2 = this.status;
        if (i2 == 0) {
            kuCunExchangePCHAdapterViewHolder.tm_number.setTextColor(this.context.getResources().getColor(R.color.text_default34));
            kuCunExchangePCHAdapterViewHolder.tm_pch.setTextColor(this.context.getResources().getColor(R.color.text_default34));
        } else if (i2 != 1) {
        } else {
            kuCunExchangePCHAdapterViewHolder.tm_number.setTextColor(this.context.getResources().getColor(R.color.app_color));
            kuCunExchangePCHAdapterViewHolder.tm_pch.setTextColor(this.context.getResources().getColor(R.color.app_color));
        }
    }

    @Override
    public int getItemCount() {
        return this.conversionGoodsBatchListVos.size();
    }

    /**
     * Holds the two text views of tm_back_data_detail_show_detail_pch_num_item, found once per
     * inflated row.
     */
    public class KuCunExchangePCHAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView tm_number;
        TextView tm_pch;

        public KuCunExchangePCHAdapterViewHolder(View view) {
            super(view);
            this.tm_pch = (TextView) view.findViewById(R.id.tm_pch);
            this.tm_number = (TextView) view.findViewById(R.id.tm_number);
        }
    }
}
