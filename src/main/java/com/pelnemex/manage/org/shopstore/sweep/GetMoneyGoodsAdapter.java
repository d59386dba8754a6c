/*
 * Lists the checkout cart held in a SparseArray of goods. Each row shows the name, the price with
 * a ￥ sign and the count. The row's minus and plus buttons call back into the hosting checkout
 * activity, which changes the count. The adapter reads the shared SparseArray directly, so whoever
 * changes it has to call notifyDataSetChanged for the list to redraw.
 */
package com.pelnemex.manage.org.shopstore.sweep;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;

/**
 * The customer's cart keyed by goodsId: name, price and count with minus and plus, which change
 * the count through ShopStoreGetThePayActivity.handlerCarNum.
 */
public class GetMoneyGoodsAdapter extends BaseAdapter {
    private final Context context;
    /**
     * This is the caller's array, not a copy. Positions follow SparseArray order, which is
     * ascending goodsId.
     */
    private final SparseArray<GoodsBean> goodsBeanArrayList;

    public GetMoneyGoodsAdapter(Context context, SparseArray<GoodsBean> goodsBeanArrayList) {
        this.context = context;
        this.goodsBeanArrayList = goodsBeanArrayList;
    }

    @Override
    public int getCount() {
        return goodsBeanArrayList.size();
    }

    @Override
    public GoodsBean getItem(int position) {
        return goodsBeanArrayList.valueAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the goodsId key, so an item keeps its id when the rows before it are
        // removed.
        return goodsBeanArrayList.keyAt(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled, so every text and listener below is set again; a reused view
            // never keeps the previous goods.
            convertView = LayoutInflater.from(context).inflate(R.layout.tm_get_money_goods_item, parent, false);
        }
        final GoodsBean goods = getItem(position);
        ((TextView) convertView.findViewById(R.id.tm_goods_name)).setText(goods.getGoodsName());
        ((TextView) convertView.findViewById(R.id.tm_goods_price)).setText("￥" + goods.getGoodsPrice());
        ((TextView) convertView.findViewById(R.id.tm_num)).setText(String.valueOf(goods.getNum()));
        // context is cast to ShopStoreGetThePayActivity, so this adapter can only be created by
        // that activity. The first argument is 0 from the minus button and 1 from the plus button.
        convertView.findViewById(R.id.tm_less).setOnClickListener(v -> ((ShopStoreGetThePayActivity) context).handlerCarNum(0, goods, false));
        convertView.findViewById(R.id.tm_more).setOnClickListener(v -> ((ShopStoreGetThePayActivity) context).handlerCarNum(1, goods, false));
        return convertView;
    }
}
