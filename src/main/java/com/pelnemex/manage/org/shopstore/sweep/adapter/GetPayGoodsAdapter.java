/*
 * Shows a list of GoodsBean items in a RecyclerView, with each row showing the name, unit,
 * specification and picture, a fixed add icon, and a hidden close area. Tapping any row opens a
 * GetPayDialog through GetPayGoodsItemClickListener, which reads this adapter's context field.
 * setGoodsBeanArrayList swaps in another list and redraws, so the owning fragment can switch
 * categories without building a new adapter.
 */
package com.pelnemex.manage.org.shopstore.sweep.adapter;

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
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;

import java.util.ArrayList;

public class GetPayGoodsAdapter extends RecyclerView.Adapter<GetPayGoodsAdapter.MyNewOutKuGoodsAdapterViewHolder> {

    /**
     * Package-private so the click listener can reach it to build the dialog; it is also used to
     * inflate rows.
     */
    Context context;
    /**
     * Held by reference and not copied, so later changes by the owner show only after a notify
     * call such as the one in setGoodsBeanArrayList.
     */
    private ArrayList<GoodsBean> goodsBeanArrayList;

    public GetPayGoodsAdapter(Context context, ArrayList<GoodsBean> goodsBeanArrayList) {
        this.context = context;
        this.goodsBeanArrayList = goodsBeanArrayList;
    }

    @Override
    public MyNewOutKuGoodsAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyNewOutKuGoodsAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_shop_store_choose_goods_new, parent, false));
    }

    @Override
    public void onBindViewHolder(MyNewOutKuGoodsAdapterViewHolder holder, int position) {
        // Unit and specification get fixed label prefixes, while the name is shown as it is.
        holder.tv_unit.setText("单位:" + goodsBeanArrayList.get(position).getGoodsUnit());
        holder.tv_name.setText(goodsBeanArrayList.get(position).getGoodsName());
        holder.tv_gg.setText("规格:" + goodsBeanArrayList.get(position).getGoodsSpecifications());

        // The shared image loader fills iv_pic from the goods picture value.
        CommomUtil.getIns().imageLoaderUtil.display(goodsBeanArrayList.get(position).getGoodsPicture(), holder.iv_pic);

        // The add icon and the hidden close panel are set on every bind, so a recycled row never
        // keeps state from an earlier item.
        holder.tm_item_new_goods_manage_list_list_selectimage.setImageResource(R.mipmap.tm_app_color_add_icon);
        // A new listener is made on each bind and holds only the adapter, not the position, so
        // every row opens the same dialog whichever goods is tapped.
        holder.rl_item.setOnClickListener(new GetPayGoodsItemClickListener(this));
        holder.tm_goods_item_close.setVisibility(View.GONE);

    }


    @Override
    public int getItemCount() {
        // The row count follows whichever list was passed in last.
        return goodsBeanArrayList.size();
    }


    /**
     * Looks up each child view once per inflated row, so binding only sets values.
     */
    public class MyNewOutKuGoodsAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView tv_unit;
        TextView tv_name;
        ImageView iv_pic;
        TextView tv_gg;
        ImageView tm_item_new_goods_manage_list_list_selectimage;
        RecyclerView tm_goods_open_list;
        LinearLayout rl_item;
        LinearLayout tm_goods_item_close;

        public MyNewOutKuGoodsAdapterViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tm_item_new_goods_manage_list_list_name);
            tv_unit = view.findViewById(R.id.tm_item_new_goods_manage_list_list_type);
            tv_gg = view.findViewById(R.id.tm_item_new_goods_manage_list_list_money);
            rl_item = view.findViewById(R.id.tm_item_new_goods_manage_add_price_layout_all);
            iv_pic = view.findViewById(R.id.tm_item_new_goods_manage_list_list_image);
            tm_goods_open_list = view.findViewById(R.id.tm_goods_open_list);
            tm_goods_item_close = view.findViewById(R.id.tm_goods_item_close);
            tm_item_new_goods_manage_list_list_selectimage = view.findViewById(R.id.tm_item_new_goods_manage_list_list_selectimage);


        }
    }

    /**
     * Replaces the list reference and redraws every row; OrderFragment calls this when the
     * selected category changes.
     */
    public void setGoodsBeanArrayList(ArrayList<GoodsBean> goodsBeanArrayList) {
        this.goodsBeanArrayList = goodsBeanArrayList;
        this.notifyDataSetChanged();
    }


}
