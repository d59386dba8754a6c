/*
 * RecyclerView adapter for the list of followed goods, one row per GoodsFollowModel at the same
 * index. Each row shows the picture, name, units sold, units remaining, near-expiry stock and the
 * number of stores short of stock. A tap on a row goes through GoodsFollowItemClickListener to
 * GoodsFollowDetailActivity. The list is kept by reference, so changes to it show only after the
 * adapter is notified.
 */
package com.pelnemex.manage.org.shopstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.model.GoodsFollowModel;

import java.util.ArrayList;

public class GoodsFollowAdapter extends RecyclerView.Adapter<GoodsFollowAdapter.MyViewHolder> {

    Context context;
    /**
     * Must not be null: getItemCount and onBindViewHolder use it without a check, and the
     * constructor accepts null.
     */
    private ArrayList<GoodsFollowModel> goodsFollowModelArrayList;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent so its layout params come from the RecyclerView, but
        // it is not attached (false), because RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.tm_store_goods_follow_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final GoodsFollowModel goodsFollowModel = goodsFollowModelArrayList.get(position);
        // The picture URL goes to the shared imageLoaderUtil from CommomUtil, which loads it into
        // the row's ImageView.
        CommomUtil.getIns().imageLoaderUtil.display(goodsFollowModel.getGoodsPicture(), holder.tm_goods_follow_img);
        holder.tm_goods_name.setText("商品名称:"+goodsFollowModel.getGoodsName());
        // Count and unit are joined with no space, e.g. quantity 12 and unit "箱" give "商品销售:12箱".
        holder.tm_goods_sold_num.setText("商品销售:"+ goodsFollowModel.getQuantitySold() + goodsFollowModel.getGoodsUnit());
        // The remaining stock appears in parentheses in the same unit, e.g. surplus 5 gives
        // "(剩余5箱)".
        holder.tm_goods_sold_rest.setText("(剩余"+ goodsFollowModel.getSurplus() + goodsFollowModel.getGoodsUnit() +")");
        holder.tm_goods_time_to_out.setText("临保库存:"+ goodsFollowModel.getNearTheOverdueNum() + goodsFollowModel.getGoodsUnit());
        // "家" is the measure word for stores, e.g. 3 gives "紧缺门店:3家".
        holder.tm_goods_ready_to_sold_out_shop_num.setText("紧缺门店:"+ goodsFollowModel.getWarningStoreNum() +"家");
        // A new listener is made on every bind and holds the model itself, so a tap opens
        // whichever item was bound to this holder most recently.
        holder.tm_item_layout.setOnClickListener(new GoodsFollowItemClickListener(this, goodsFollowModel));
    }

    @Override
    public int getItemCount() {
        return goodsFollowModelArrayList.size();
    }

    /**
     * Each inflated row looks up its views once here, so later binds reuse them without calling
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        LinearLayout tm_item_layout;
        ImageView tm_goods_follow_img;
        TextView tm_goods_name;
        TextView tm_goods_sold_num;
        TextView tm_goods_sold_rest;
        TextView tm_goods_time_to_out;
        TextView tm_goods_ready_to_sold_out_shop_num;

        public MyViewHolder(View itemView) {
            super(itemView);
            tm_item_layout = itemView.findViewById(R.id.tm_item_layout);
            tm_goods_follow_img = itemView.findViewById(R.id.tm_goods_follow_img);
            tm_goods_name = itemView.findViewById(R.id.tm_goods_name);
            tm_goods_sold_num = itemView.findViewById(R.id.tm_goods_sold_num);
            tm_goods_sold_rest = itemView.findViewById(R.id.tm_goods_sold_rest);
            tm_goods_time_to_out = itemView.findViewById(R.id.tm_goods_time_to_out);
            tm_goods_ready_to_sold_out_shop_num = itemView.findViewById(R.id.tm_goods_ready_to_sold_out_shop_num);
        }
    }

    public GoodsFollowAdapter(Context context, ArrayList<GoodsFollowModel> goodsFollowModelArrayList) {
        this.context = context;
        this.goodsFollowModelArrayList = goodsFollowModelArrayList;
    }
}
