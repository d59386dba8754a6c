/*
 * Shows the goods list on the stock-in screen: name, unit, specification and picture. Tapping a
 * row goes through GoodsItemClickListener. That listener reads this adapter's context,
 * goodsBeanArrayList and pchGoodsBeanListener to open NewInKuAddPCHPriceAndNumDialog for the
 * tapped item. The list can be swapped later through setGoodsBeanArrayList. Pictures load
 * asynchronously through the shared Universal Image Loader instance.
 */
package com.pelnemex.manage.org.shopstore.inku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;
import com.pelnemex.manage.org.shopstore.inku.dialog.NewInKuAddPCHPriceAndNumDialog;

import java.util.ArrayList;

public class MyNewInKuGoodsAdapter extends RecyclerView.Adapter<MyNewInKuGoodsAdapter.MyNewInKuGoodsAdapterViewHolder> {
    ArrayList<GoodsBean> goodsBeanArrayList;
    Context context;

    /**
     * Replaces the reference rather than copying, so later changes to the passed list show up at
     * the next rebind. notifyDataSetChanged redraws every row, and a null list fails on the next
     * getItemCount.
     */
    public void setGoodsBeanArrayList(ArrayList<GoodsBean> goodsBeanArrayList) {
        this.goodsBeanArrayList = goodsBeanArrayList;
        notifyDataSetChanged();
    }

    public MyNewInKuGoodsAdapter(Context context, ArrayList<GoodsBean> goodsBeanArrayList) {
        this.context = context;
        this.goodsBeanArrayList = goodsBeanArrayList;
    }

    @NonNull
    @Override
    public MyNewInKuGoodsAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyNewInKuGoodsAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_item_new_goods_manage_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyNewInKuGoodsAdapterViewHolder viewHolder, int i) {
        // Unit and specification are shown after fixed labels. A null value prints as the text
        // "null" rather than an empty field.
        viewHolder.tv_unit.setText("单位:"+goodsBeanArrayList.get(i).getGoodsUnit());
        viewHolder.tv_name.setText(goodsBeanArrayList.get(i).getGoodsName());
        viewHolder.tv_gg.setText("规格:"+goodsBeanArrayList.get(i).getGoodsSpecifications());
        // A new click listener is attached on every bind. It holds the view holder, so the goods
        // looked up on tap follow the row's current position.
        viewHolder.rl_item.setOnClickListener(new GoodsItemClickListener(this, viewHolder));
        // With no picture URL, any pending load is cancelled and the image view is cleared.
        if (goodsBeanArrayList.get(i).getGoodsPicture() != null) {
            ImageLoader.getInstance().displayImage(goodsBeanArrayList.get(i).getGoodsPicture(), viewHolder.iv_pic);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.iv_pic);
            viewHolder.iv_pic.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return goodsBeanArrayList.size();
    }

    /**
     * Field names differ from the layout ids: rl_item is the LinearLayout that receives taps, and
     * tv_gg shows the specification.
     */
    public class MyNewInKuGoodsAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_unit, tv_gg;
        ImageView iv_pic;
        LinearLayout rl_item;

        public MyNewInKuGoodsAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tm_item_new_goods_manage_list_list_name);
            tv_unit = itemView.findViewById(R.id.tm_item_new_goods_manage_list_list_type);
            tv_gg = itemView.findViewById(R.id.tm_item_new_goods_manage_list_list_money);
            rl_item = itemView.findViewById(R.id.tm_item_new_goods_manage_add_price_layout_all);
            iv_pic = itemView.findViewById(R.id.tm_item_new_goods_manage_list_list_image);
        }
    }

    /**
     * Passed to each dialog the click handler opens. A null value reaches the dialog unchanged if
     * the setter was never called.
     */
    NewInKuAddPCHPriceAndNumDialog.PchGoodsBeanListener pchGoodsBeanListener;

    public void setPchGoodsBeanListener(NewInKuAddPCHPriceAndNumDialog.PchGoodsBeanListener pchGoodsBeanListener) {
        this.pchGoodsBeanListener = pchGoodsBeanListener;
    }
}
