/*
 * Lists the batches of one GoodsBean as rows, each with a batch number and a tick image, and
 * serves as its own OutKuCallBackListener. Tapping a row opens a ChooseNumDialog for that goods,
 * row position and flag, with this adapter as its listener. changeTheNum then records the quantity
 * on the batch, builds a new OutGoodsModel from goods and batch fields, passes it to the
 * fragment's handleData and redraws all rows. setFragment must be called before changeTheNum runs,
 * because that method uses the fragment field.
 */
package com.pelnemex.manage.org.shopstore.outgoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;
import com.pelnemex.manage.org.shopstore.outgoods.dialog.ChooseNumDialog;
import com.pelnemex.manage.org.shopstore.outgoods.fragment.OutKuChooseGoodsFragment;
import com.pelnemex.manage.org.shopstore.outgoods.interfaces.OutKuCallBackListener;
import com.pelnemex.manage.org.shopstore.outgoods.model.OutGoodsModel;

import java.util.ArrayList;

public class OutKuPchNewItemAdapter extends RecyclerView.Adapter<OutKuPchNewItemAdapter.MyViewHolder> implements OutKuCallBackListener {

    Context context;
    GoodsBean goodsBean;
    /**
     * Taken from goodsBean in the constructor. changeTheNum writes choose and chooseNum into these
     * entries.
     */
    public ArrayList<GoodsBean.GoodsBatch> goodsBatchArrayList;
    /**
     * Points at this adapter itself, so the anonymous click handler can give the dialog a listener
     * without naming the outer instance.
     */
    OutKuCallBackListener outKuCallBackListener=this;
    /**
     * Not read during binding. It is passed unchanged to each ChooseNumDialog this adapter opens.
     */
    int flag;
    OutKuChooseGoodsFragment outKuChooseGoodsFragment;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View tm_top_line;
        View tm_bottom_line;
        TextView tm_pch_num;
        ImageView tm_check_pch;
        LinearLayout tm_choose_layout;

        public MyViewHolder(View view) {
            super(view);
            tm_top_line = view.findViewById(R.id.tm_top_line);
            tm_bottom_line = view.findViewById(R.id.tm_bottom_line);
            tm_pch_num = (TextView) view.findViewById(R.id.tm_pch_num);
            tm_check_pch = (ImageView) view.findViewById(R.id.tm_check_pch);
            tm_choose_layout = (LinearLayout) view.findViewById(R.id.tm_choose_layout);
        }
    }


    public OutKuPchNewItemAdapter(Context context, GoodsBean goodsBean,int flag) {
        this.context = context;
        this.goodsBean = goodsBean;
        this.goodsBatchArrayList = goodsBean.getGoodsBatch();
        this.flag=flag;
    }

    @Override
    public OutKuPchNewItemAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tm_pch_item_1, parent, false);
        return new OutKuPchNewItemAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OutKuPchNewItemAdapter.MyViewHolder holder, int position) {
        GoodsBean.GoodsBatch goodsBatch = goodsBatchArrayList.get(position);
        // A null choose flag is set to false on the model itself, so unboxing it in the check
        // below cannot fail on null.
        if (goodsBatch.getChoose() == null) {
            goodsBatch.setChoose(false);
        }
        holder.tm_top_line.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.tm_bottom_line.setVisibility(position == goodsBatchArrayList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        holder.tm_pch_num.setText(goodsBatchArrayList.get(position).getBatchNumber());
        if (goodsBatch.getChoose()) {
            holder.tm_check_pch.setImageResource(R.mipmap.tm_service_disable);
        } else {
            holder.tm_check_pch.setImageResource(R.mipmap.tm_yes_select);
        }
        // The bound position is captured for the dialog. changeTheNum uses the position it
        // receives as the index into goodsBatchArrayList.
        holder.tm_choose_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseNumDialog chooseNumDialog = new ChooseNumDialog(context, goodsBean,position,flag);
                chooseNumDialog.setOutKuCallBackListener(outKuCallBackListener);
                chooseNumDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsBatchArrayList.size();
    }

    @Override
    public void changeTheNum(int position, int num, int flag) {
        // A positive quantity marks the batch as chosen and stores it as text, so 5 gives
        // chooseNum "5". Zero or a negative value clears the batch to "0", while goodsNumber below
        // still receives num as given, so -2 would become "-2".
        if (num > 0) {
            goodsBatchArrayList.get(position).setChoose(true);
            goodsBatchArrayList.get(position).setChooseNum(num + "");
        } else {
            goodsBatchArrayList.get(position).setChoose(false);
            goodsBatchArrayList.get(position).setChooseNum("0");
        }
        //自己设置值进去
        OutGoodsModel outGoodsModel = new OutGoodsModel();
        outGoodsModel.setGoodsId(goodsBean.getGoodsId() + "");
        outGoodsModel.setGoodsName(goodsBean.getGoodsName());
        outGoodsModel.setGoodsUnit(goodsBean.getGoodsUnit());
        // The change flag is set to "0", the value that OutKuNewPchAdapter treats as hiding the
        // price marker.
        outGoodsModel.setIsChanged("0");
        outGoodsModel.setBatchStockId(goodsBean.getGoodsBatch().get(position).getBatchStockId());
        outGoodsModel.setGoodsSpecifications(goodsBean.getGoodsSpecifications());
        outGoodsModel.setBatchNumber(goodsBatchArrayList.get(position).getBatchNumber());
        outGoodsModel.setGoodsNumber(num+"");
        outGoodsModel.setBatchPicUrl(goodsBean.getGoodsPicture());
        // The unit price and the real price both start as the goods price.
        outGoodsModel.setUnitPrice(goodsBean.getGoodsPrice());
        outGoodsModel.setRealPrice(goodsBean.getGoodsPrice());
        outGoodsModel.setCreateTime(goodsBatchArrayList.get(position).getCreateTime());
        // A model is built on every callback, including when num is 0, so the fragment also
        // receives entries for deselected batches.
        outKuChooseGoodsFragment.handleData(outGoodsModel);
        // This redraws every row, not just the one at position, which refreshes the tick images
        // after the choose flags change.
        notifyDataSetChanged();
    }

    public void setFragment(OutKuChooseGoodsFragment outKuChooseGoodsFragment) {
        this.outKuChooseGoodsFragment=outKuChooseGoodsFragment;
    }
}
