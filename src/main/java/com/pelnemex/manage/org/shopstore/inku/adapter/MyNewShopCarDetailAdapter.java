/*
 * Lists the goods in an inbound shopping cart, one row per GoodsBean showing name, specification
 * and picture, with a vertical RecyclerView nested under each row. That nested list gets its own
 * MyNewShopCarPchAdapter, which shows the good's batches. The PchGoodsBeanListener stored here is
 * handed to each nested adapter when its row is bound, and that adapter passes it on to the dialog
 * opened from a batch row.
 */
package com.pelnemex.manage.org.shopstore.inku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;
import com.pelnemex.manage.org.shopstore.inku.dialog.NewInKuAddPCHPriceAndNumDialog;

import java.util.ArrayList;

/**
 * 入库购物车商品列表Adapter，每个商品下显示其批次列表
 */
public class MyNewShopCarDetailAdapter extends RecyclerView.Adapter<MyNewShopCarDetailAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so a caller that changes this list must notify the adapter
     * itself; getItemCount reads its size on every call.
     */
    private ArrayList<GoodsBean> goodsBeanArrayList;
    /**
     * Only forwarded to nested adapters during binding, so rows bound before
     * setPchGoodsBeanListener is called keep a null listener until they are bound again.
     */
    private NewInKuAddPCHPriceAndNumDialog.PchGoodsBeanListener pchGoodsBeanListener;

    public MyNewShopCarDetailAdapter(Context context, ArrayList<GoodsBean> goodsBeanArrayList) {
        this.context = context;
        this.goodsBeanArrayList = goodsBeanArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_shop_car_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // A fresh layout manager and a fresh nested adapter are created on every bind, so a
        // recycled row never keeps the batch list of the good it showed before.
        GoodsBean goodsBean = goodsBeanArrayList.get(position);
        holder.tm_shop_car_item_name.setText(goodsBean.getGoodsName());
        holder.tm_shop_car_item_gg.setText(goodsBean.getGoodsSpecifications());
        CommomUtil.getIns().imageLoaderUtil.display(goodsBean.getGoodsPicture(), holder.tm_shop_car_item_img);
        holder.tm_shop_car_item_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        MyNewShopCarPchAdapter myNewShopCarPchAdapter = new MyNewShopCarPchAdapter(context, goodsBean);
        myNewShopCarPchAdapter.setPchGoodsBeanListener(pchGoodsBeanListener);
        holder.tm_shop_car_item_list.setAdapter(myNewShopCarPchAdapter);
    }


    @Override
    public int getItemCount() {
        return goodsBeanArrayList.size();
    }

    /**
     * Call this before the list is first laid out, or call notifyDataSetChanged afterwards,
     * because onBindViewHolder copies the current value into each nested adapter.
     */
    public void setPchGoodsBeanListener(NewInKuAddPCHPriceAndNumDialog.PchGoodsBeanListener pchGoodsBeanListener) {
        this.pchGoodsBeanListener = pchGoodsBeanListener;
    }

    /**
     * Caches the four child views once per inflated row so binding does no further lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tm_shop_car_item_name;
        TextView tm_shop_car_item_gg;
        ImageView tm_shop_car_item_img;
        RecyclerView tm_shop_car_item_list;

        public MyViewHolder(View itemView) {
            super(itemView);
            tm_shop_car_item_img = itemView.findViewById(R.id.tm_shop_car_item_img);
            tm_shop_car_item_name = itemView.findViewById(R.id.tm_shop_car_item_name);
            tm_shop_car_item_gg = itemView.findViewById(R.id.tm_shop_car_item_gg);
            tm_shop_car_item_list = itemView.findViewById(R.id.tm_shop_car_item_list);

        }
    }
}
