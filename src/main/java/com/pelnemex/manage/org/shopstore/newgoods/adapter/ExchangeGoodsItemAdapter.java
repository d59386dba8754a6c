/*
 * Shows the store's candidate conversion goods as selectable cards, each with an image, the name
 * followed by its unit in parentheses, and the specification. The selected row index lives in pos.
 * Each row gets a SelectItemClickListener that sets pos from the holder's current adapter position
 * and then forces a full rebind. onBindViewHolder then paints the chosen row with the app-colored
 * background and every other row gray, and getPos hands that index to the host.
 */
package com.pelnemex.manage.org.shopstore.newgoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.circle.view.imageview.CcRoundAngleImageView;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.newgoods.model.GoodsConversionModel;

import java.util.ArrayList;

public class ExchangeGoodsItemAdapter extends RecyclerView.Adapter<ExchangeGoodsItemAdapter.ExchangeGoodsItemAdapterViewHolder> {
    Context context;
    ArrayList<GoodsConversionModel.GoodsConversion> goodsConversionModelArrayList;
    /**
     * Index of the highlighted row; -1 matches no position, so every row renders gray until the
     * first click. SelectItemClickListener writes it directly from the same package.
     */
    int pos = -1;

    public ExchangeGoodsItemAdapter(Context context, ArrayList<GoodsConversionModel.GoodsConversion> goodsConversionModelArrayList) {
        this.context = context;
        this.goodsConversionModelArrayList = goodsConversionModelArrayList;
    }

    @Override
    public ExchangeGoodsItemAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExchangeGoodsItemAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_exchange_goods_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ExchangeGoodsItemAdapterViewHolder holder, final int position) {
        CommomUtil.getIns().imageLoaderUtil.display(goodsConversionModelArrayList.get(position).getImageLink(), holder.iv_pic);
        // Builds the label from the goods name and its unit, e.g. name "Cola" and unit "box"
        // display as "Cola(box)".
        holder.tv_name.setText(goodsConversionModelArrayList.get(position).getGoodsName()+"("+goodsConversionModelArrayList.get(position).getGoodsFUnit()+")");
        holder.tv_gg.setText(goodsConversionModelArrayList.get(position).getGoodsSpecifications());
        // Every bind repaints the background in both branches, so a recycled view never keeps the
        // highlight of the row it showed before.
        if (pos==position){
            holder.rl_item.setBackground(context.getResources().getDrawable(R.drawable.bg_app_color_circle));
        }else {
            holder.rl_item.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_circle_corner_1));
        }
        // A fresh listener per bind captures this holder, so a click reads the holder's live
        // position rather than the position captured at bind time.
        holder.rl_item.setOnClickListener(new SelectItemClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return goodsConversionModelArrayList.size();
    }

    public class ExchangeGoodsItemAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_gg;
        CcRoundAngleImageView iv_pic;
        LinearLayout rl_item;

        public ExchangeGoodsItemAdapterViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tm_item_new_goods_manage_list_list_name);
            tv_gg = itemView.findViewById(R.id.tm_item_new_goods_manage_list_list_money);
            rl_item = itemView.findViewById(R.id.tm_item_new_goods_manage_add_price_layout_all);
            iv_pic = itemView.findViewById(R.id.tm_item_new_goods_manage_list_list_image);
        }
    }

    /**
     * Stays -1 while no row has been clicked, so callers can tell "nothing chosen" from row 0.
     */
    public int getPos() {
        return pos;
    }
}
