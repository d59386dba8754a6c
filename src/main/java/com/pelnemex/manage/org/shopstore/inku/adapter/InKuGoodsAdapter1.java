/*
 * Shows GoodsBean rows with batch number, number and price. When type is 1, taps on number or
 * price go through the Num and Price click listeners to InkuAddPriceAndNumDialog, which receives
 * this adapter as its InKuNumAndPriceCallBackListener. The dialog's answer arrives in
 * setNumAndPrice, which updates the bean and the row's text and then notifies the InputListener.
 * So setInputListener must be called before any editing starts.
 */
package com.pelnemex.manage.org.shopstore.inku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;
import com.pelnemex.manage.org.shopstore.inku.interfaces.InKuNumAndPriceCallBackListener;

import java.util.ArrayList;

public class InKuGoodsAdapter1 extends RecyclerView.Adapter<InKuGoodsAdapter1.YourViewHolder> implements InKuNumAndPriceCallBackListener {
    Context context;
    private ArrayList<GoodsBean> goodsBeanArrayList;
    /**
     * Points at this adapter; the click listeners hand it to the dialog so results come back to
     * setNumAndPrice.
     */
    InKuNumAndPriceCallBackListener inKuNumAndPriceCallBackListener = this;
    private InputListener inputListener;
    private int type = 1; // 为 1 时可点击修改数量和价格


    public InKuGoodsAdapter1(Context context, ArrayList<GoodsBean> goodsBeanArrayList) {
        this.context = context;
        this.goodsBeanArrayList = goodsBeanArrayList;
    }

    /**
     * Any type other than 1 stops onBindViewHolder from attaching click listeners.
     */
    public InKuGoodsAdapter1(Context context, ArrayList<GoodsBean> goodsBeanArrayList, int type) {
        this.context = context;
        this.goodsBeanArrayList = goodsBeanArrayList;
        this.type = type;
    }

    @NonNull
    @Override
    public YourViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tm_shop_in_ku_item_1, parent, false);


        return new YourViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull YourViewHolder holder, final int position) {
        final GoodsBean goodsBean = goodsBeanArrayList.get(position);

        holder.tm_pch.setText(goodsBean.getBatchNumber());

        // A zero number or a null price clears that field's text, so no value is shown.
        if (goodsBean.getNum() != 0)
            holder.tm_num.setText(goodsBean.getNum() + "");
        else
            holder.tm_num.setText("");

        if (goodsBean.getGoodsPrice() != null)
            holder.tm_price.setText(goodsBean.getGoodsPrice() + "");
        else
            holder.tm_price.setText("");

        if (type == 1) {

            // Listeners are created on each bind with the current bean and holder; the dialog's
            // position is read from the holder only at click time.
            holder.tm_num.setOnClickListener(new InKuGoodsAdapter1NumClickListener(this, goodsBean, holder));

            holder.tm_price.setOnClickListener(new InKuGoodsAdapter1PriceClickListener(this, goodsBean, holder));
        }


    }

    @Override
    public int getItemCount() {
        // The list is used without a null check, so it must be non-null from construction.
        return goodsBeanArrayList.size();
    }

    @Override
    public void setNumAndPrice(int position, int num, String price, YourViewHolder holder) {
        goodsBeanArrayList.get(position).setNum(num);
        holder.tm_num.setText(num + "");
        inputListener.getTheMoney(position, 0);

        goodsBeanArrayList.get(position).setGoodsPrice(price);
        holder.tm_price.setText(price);

        inputListener.getTheMoney(position, 1);

    }


    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public interface InputListener {
        public void getTheMoney(int position, int type); //type: 0 修改的是数量 1 修改的是价格
    }

    public class YourViewHolder extends RecyclerView.ViewHolder {
        TextView tm_pch, tm_num, tm_price;

        public YourViewHolder(View itemView) {
            super(itemView);
            tm_pch = itemView.findViewById(R.id.tm_pch);
            tm_num = itemView.findViewById(R.id.tm_num);
            tm_price = itemView.findViewById(R.id.tm_price);
        }
    }
}
