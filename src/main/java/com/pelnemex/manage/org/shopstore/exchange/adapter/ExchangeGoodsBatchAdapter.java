/*
 * Lists the batches of one goods item so the user can enter how many units to take from each. A
 * row counts as chosen when its needNumber is set and is not "0". A chosen row shows the amount
 * against the batch stock as need/stock, with a different icon. Tapping a row opens an
 * ExchangeInputDialog through ExchangeGoodsBatchClickListener, with this adapter as its
 * ExchangeSetNumListener. setNum stores the amount, refreshes ExchangeChooseBatchActivity and
 * redraws the list.
 */
package com.pelnemex.manage.org.shopstore.exchange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.exchange.ExchangeChooseBatchActivity;
import com.pelnemex.manage.org.shopstore.exchange.interfaces.ExchangeSetNumListener;
import com.pelnemex.manage.org.shopstore.exchange.model.GoodsConversionBatchInfoModel;

import java.util.ArrayList;

public class ExchangeGoodsBatchAdapter extends RecyclerView.Adapter<ExchangeGoodsBatchAdapter.ExchangeGoodsBatchAdapterViewHolder> implements ExchangeSetNumListener {

    Context context;
    ArrayList<GoodsConversionBatchInfoModel.ConversionGoodsBatch> conversionGoodsBatchArrayList;
    public ExchangeGoodsBatchAdapter(Context context, ArrayList<GoodsConversionBatchInfoModel.ConversionGoodsBatch> conversionGoodsBatchArrayList){
        this.context = context;
        this.conversionGoodsBatchArrayList=conversionGoodsBatchArrayList;
    }

    @Override
    public ExchangeGoodsBatchAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tm_exchange_pch_item, parent, false);
        ExchangeGoodsBatchAdapterViewHolder vh = new ExchangeGoodsBatchAdapterViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ExchangeGoodsBatchAdapterViewHolder holder, final int position) {

        // A listener is set on every bind, and it reads the row's position when tapped.
        holder.tm_layout.setOnClickListener(new ExchangeGoodsBatchClickListener(ExchangeGoodsBatchAdapter.this,holder));

        // The check compares strings. For example, needNumber "3" with number "10" shows "3" and
        // "/10", while null, "" or "0" shows "10" alone.
        if(conversionGoodsBatchArrayList.get(position).getNeedNumber()!=null
                && !conversionGoodsBatchArrayList.get(position).getNeedNumber().equals("")
                && !conversionGoodsBatchArrayList.get(position).getNeedNumber().equals("0")){
            //选中了
            holder.tm_need_num.setVisibility(View.VISIBLE);
            holder.tm_need_num.setText(conversionGoodsBatchArrayList.get(position).getNeedNumber());
            holder.tm_num.setText("/"+conversionGoodsBatchArrayList.get(position).getNumber());
            // The icon is set in both branches, because recycled holders keep the last icon drawn.
            holder.tm_select.setImageDrawable(context.getResources().getDrawable(R.mipmap.tm_service_disable));
        }else{
            //未选中
            holder.tm_need_num.setVisibility(View.GONE);
            holder.tm_num.setText(conversionGoodsBatchArrayList.get(position).getNumber());
            holder.tm_select.setImageDrawable(context.getResources().getDrawable(R.mipmap.tm_service_enable));
        }

        // The batch number is shown whether or not the row is chosen.
        holder.tm_batch_num.setText(conversionGoodsBatchArrayList.get(position).getBatchNumber());
    }

    @Override
    public int getItemCount() {
        return conversionGoodsBatchArrayList.size();
    }

    public class ExchangeGoodsBatchAdapterViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout tm_layout;
        TextView tm_batch_num,tm_num,tm_need_num;
        ImageView tm_select;
        public ExchangeGoodsBatchAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            tm_layout=(RelativeLayout)itemView.findViewById(R.id.tm_layout);
            tm_batch_num=(TextView)itemView.findViewById(R.id.tm_batch_num);
            tm_num=(TextView)itemView.findViewById(R.id.tm_num);
            tm_select=(ImageView) itemView.findViewById(R.id.tm_select);
            tm_need_num=(TextView)itemView.findViewById(R.id.tm_need_num);
        }
    }

    /**
     * position indexes conversionGoodsBatchArrayList directly. The adapter's context must be an
     * ExchangeChooseBatchActivity, or the cast throws ClassCastException after the amount is
     * already stored.
     */
    @Override
    public void setNum(String num, int position) {

        // A "0" is kept too, so a chosen batch can be deselected: every reader treats "0" as not
        // chosen. The activity is then refreshed and every row is redrawn.
        conversionGoodsBatchArrayList.get(position).setNeedNumber(num);

        ((ExchangeChooseBatchActivity)context).setTm_need();
        notifyDataSetChanged();
    }
}
