/*
 * Lists the batches of one goods entry with each batch number and storage count, and lets the user
 * set a batch quantity through ChooseNumDialog. The adapter is its own OutKuCallBackListener. When
 * changeTheNum runs, it marks the batch chosen or not and builds an OutGoodsModel for that batch.
 * It passes that model to the fragment's handleData and then redraws. The batch list is read from
 * goodsBean.getGoodsBatch() once, in the constructor, and setFragment must be called before any
 * quantity change arrives.
 */
package com.pelnemex.manage.org.shopstore.outgoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;
import com.pelnemex.manage.org.shopstore.outgoods.dialog.ChooseNumDialog;
import com.pelnemex.manage.org.shopstore.outgoods.fragment.OutKuChooseGoodsFragment;
import com.pelnemex.manage.org.shopstore.outgoods.interfaces.OutKuCallBackListener;
import com.pelnemex.manage.org.shopstore.outgoods.model.OutGoodsModel;

import java.util.ArrayList;

public class NewOutGoodsShopCarPchAdapter extends RecyclerView.Adapter<NewOutGoodsShopCarPchAdapter.MyViewHolder> implements OutKuCallBackListener {
    Context context;
    GoodsBean goodsBean;
    private ArrayList<GoodsBean.GoodsBatch> goodsBatchArrayList;
    OutKuChooseGoodsFragment outKuChooseGoodsFragment;
    /**
     * Holds this adapter so the anonymous click listener below can pass it to the dialog as the
     * callback.
     */
    OutKuCallBackListener outKuCallBackListener = this;

    public NewOutGoodsShopCarPchAdapter(Context context, GoodsBean goodsBean) {
        this.context = context;
        this.goodsBean = goodsBean;
        this.goodsBatchArrayList = goodsBean.getGoodsBatch();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tm_shop_car_detail_pch_delete, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.tm_pch.setText(goodsBatchArrayList.get(position).getBatchNumber());

        holder.tm_cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time instead of capturing the bound
                // position, so the index matches the row's current place in the list.
                ChooseNumDialog chooseNumDialog = new ChooseNumDialog(context, goodsBean, holder.getAdapterPosition(), 0);
                chooseNumDialog.setOutKuCallBackListener(outKuCallBackListener);
                chooseNumDialog.show();
            }
        });

        // Hides the divider on the last row only; with 3 batches, position 2 gets GONE and
        // positions 0 and 1 keep it. The first test fails only for an empty list.
        if (goodsBatchArrayList.size() - 1 >= 0 && (position == (goodsBatchArrayList.size() - 1))) {
            holder.tm_line.setVisibility(View.GONE);
        } else {
            holder.tm_line.setVisibility(View.VISIBLE);
        }

        // Shows the batch's storage count after an "x", so a count of 12 reads "x12".
        holder.tm_num.setText("x" + goodsBatchArrayList.get(position).getStorageNum());
    }

    @Override
    public int getItemCount() {
        return goodsBatchArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tm_pch;
        TextView tm_cha;
        TextView tm_num;
        View tm_line;

        public MyViewHolder(View itemView) {
            super(itemView);
            tm_pch = itemView.findViewById(R.id.tm_pch);
            tm_cha = itemView.findViewById(R.id.tm_cha);
            tm_line = itemView.findViewById(R.id.tm_line);
            tm_num = itemView.findViewById(R.id.tm_num);
        }
    }

    @Override
    public void changeTheNum(int i, int num, int money) {
        // A positive num, for example 5, marks the batch chosen and stores "5" as text. Zero or a
        // negative num clears the choice and stores "0".
        if (num > 0) {
            goodsBatchArrayList.get(i).setChoose(true);
            goodsBatchArrayList.get(i).setChooseNum("" + num);
        } else {
            goodsBatchArrayList.get(i).setChoose(false);
            goodsBatchArrayList.get(i).setChooseNum("0");
        }

        // Builds the out-stock line from goods-level fields (id, name, unit, specification,
        // picture, price) and batch-level fields (stock id, batch number, create time). Unit price
        // and real price both start at the goods price, and isChanged starts at "0".
        OutGoodsModel outGoodsModel = new OutGoodsModel();
        outGoodsModel.setGoodsId("" + goodsBean.getGoodsId());
        outGoodsModel.setGoodsName(goodsBean.getGoodsName());
        outGoodsModel.setGoodsUnit(goodsBean.getGoodsUnit());
        outGoodsModel.setIsChanged("0");
        outGoodsModel.setBatchStockId(goodsBean.getGoodsBatch().get(i).getBatchStockId());
        outGoodsModel.setGoodsSpecifications(goodsBean.getGoodsSpecifications());
        outGoodsModel.setBatchNumber(goodsBatchArrayList.get(i).getBatchNumber());
        outGoodsModel.setGoodsNumber("" + num);
        outGoodsModel.setBatchPicUrl(goodsBean.getGoodsPicture());
        outGoodsModel.setUnitPrice(goodsBean.getGoodsPrice());
        outGoodsModel.setRealPrice(goodsBean.getGoodsPrice());
        outGoodsModel.setCreateTime(goodsBatchArrayList.get(i).getCreateTime());

        // The fragment gets the line first; notifyDataSetChanged then rebinds every batch row, so
        // dividers and counts are redrawn.
        outKuChooseGoodsFragment.handleData(outGoodsModel);
        notifyDataSetChanged();
    }

    public void setFragment(OutKuChooseGoodsFragment outKuChooseGoodsFragment) {
        this.outKuChooseGoodsFragment = outKuChooseGoodsFragment;
    }
}
