/*
 * Lists goods beans as rows with name, unit, specification and picture, and each row holds a
 * nested list driven by an OutKuPchNewItemAdapter for that goods. Binding resets a row so its
 * close layout is hidden and its choosen flag is "1", and a GoodsItemClickListener toggles both on
 * click. The fragment given to setOutKuChooseGoodsFragment is passed to each nested adapter, so it
 * must be set before rows are bound or they receive null.
 */
package com.pelnemex.manage.org.shopstore.outgoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;
import com.pelnemex.manage.org.shopstore.outgoods.fragment.OutKuChooseGoodsFragment;

import java.util.ArrayList;

public class MyNewOutKuGoodsAdapter extends RecyclerView.Adapter<MyNewOutKuGoodsAdapter.MyNewOutKuGoodsAdapterViewHolder> {
    private Context context;
    private OutKuChooseGoodsFragment outKuChooseGoodsFragment;
    /**
     * Package-private so GoodsItemClickListener can read the beans and update their choosen flag.
     */
    ArrayList<GoodsBean> goodsBeanArrayList;


    public class MyNewOutKuGoodsAdapterViewHolder extends RecyclerView.ViewHolder{
        TextView tv_name;//商品名称
        TextView tv_unit;//商品单位
        TextView tv_gg;//商品规格
        LinearLayout rl_item;//根目录
        ImageView iv_pic;//图片
        ImageView tm_item_new_goods_manage_list_list_selectimage;//展开/收起箭头
        RecyclerView tm_goods_open_list;//每个商品展开内容的列表
        LinearLayout tm_goods_item_close;//商品闭合的时候先隐藏

        public MyNewOutKuGoodsAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name=itemView.findViewById(R.id.tm_item_new_goods_manage_list_list_name);
            tv_unit=itemView.findViewById(R.id.tm_item_new_goods_manage_list_list_type);
            tv_gg=itemView.findViewById(R.id.tm_item_new_goods_manage_list_list_money);
            rl_item=itemView.findViewById(R.id.tm_item_new_goods_manage_add_price_layout_all);
            iv_pic=itemView.findViewById(R.id.tm_item_new_goods_manage_list_list_image);
            tm_goods_open_list=itemView.findViewById(R.id.tm_goods_open_list);
            tm_goods_item_close=itemView.findViewById(R.id.tm_goods_item_close);

            tm_item_new_goods_manage_list_list_selectimage=itemView.findViewById(R.id.tm_item_new_goods_manage_list_list_selectimage);

        }
    }

    public MyNewOutKuGoodsAdapter(Context context, ArrayList<GoodsBean> goodsBeanArrayList) {
        this.context = context;
        this.goodsBeanArrayList = goodsBeanArrayList;
    }

    @NonNull
    @Override
    public MyNewOutKuGoodsAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyNewOutKuGoodsAdapterViewHolder holder=new MyNewOutKuGoodsAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_shop_store_choose_goods_new,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyNewOutKuGoodsAdapterViewHolder holder, int position) {
        holder.tv_unit.setText("单位:"+goodsBeanArrayList.get(position).getGoodsUnit());
        holder.tv_name.setText(goodsBeanArrayList.get(position).getGoodsName());
        holder.tv_gg.setText("规格:"+goodsBeanArrayList.get(position).getGoodsSpecifications());

        CommomUtil.getIns().imageLoaderUtil.display(goodsBeanArrayList.get(position).getGoodsPicture(),holder.iv_pic);

        //点击item
        holder.rl_item.setOnClickListener(new GoodsItemClickListener(this, holder));
        // Every bind resets the flag to "1" and the layout is hidden below, so an expanded row
        // collapses again whenever it is rebound, for example after scrolling off and back.
        goodsBeanArrayList.get(holder.getAdapterPosition()).setChoosen("1");
        holder.tm_goods_open_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // A fresh nested adapter is built on each bind from the bean and the holder's current
        // position.
        OutKuPchNewItemAdapter adapter_item = new OutKuPchNewItemAdapter(context, goodsBeanArrayList.get(position),holder.getAdapterPosition());
        adapter_item.setFragment(outKuChooseGoodsFragment);
        holder.tm_goods_open_list.setAdapter(adapter_item);
        holder.tm_goods_item_close.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return goodsBeanArrayList.size();
    }

    public void setGoodsBeanArrayList(ArrayList<GoodsBean> goodsBeanArrayList) {
        // Replaces the list reference and redraws all rows; listeners created from then on read
        // the new list through the adapter.
        this.goodsBeanArrayList = goodsBeanArrayList;
        notifyDataSetChanged();
    }

    public void setOutKuChooseGoodsFragment(OutKuChooseGoodsFragment outKuChooseGoodsFragment) {
        this.outKuChooseGoodsFragment = outKuChooseGoodsFragment;
    }


}
