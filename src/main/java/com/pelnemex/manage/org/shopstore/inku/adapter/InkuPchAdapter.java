/*
 * Shows goods rows, each with name, spec, unit, picture and a nested list of that goods' batches.
 * Every bind builds a fresh InkuPchItemAdapter over the goods' batch list and passes it the
 * listener held here. Batch taps therefore reach that listener directly, without going through
 * this adapter. Each row's detail icon gets a DetailToggleListener that flips the shared status
 * field.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;
import com.pelnemex.manage.org.shopstore.inku.interfaces.InkuChoosePchListener;

import java.util.ArrayList;

//入库的商品列表
public class InkuPchAdapter extends RecyclerView.Adapter<InkuPchAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<GoodsBean> goodsBeanArrayList;
    /**
     * Shared by all rows: at 0 the next detail tap hides a section, at 1 it shows one; only
     * DetailToggleListener changes it.
     */
    int status = 0;
    /**
     * Holds only the batch adapter created by the most recent bind.
     */
    private InkuPchItemAdapter inkuPchItemAdapter;
    private InkuChoosePchListener inkuChoosePchListener;
    /**
     * Set this before the list is first bound. Each bind copies the current value into the new
     * batch adapter, so rows bound earlier keep the old, possibly null, listener until they
     * rebind.
     */
    public void setInkuChoosePchListener(InkuChoosePchListener inkuChoosePchListener) {
        this.inkuChoosePchListener = inkuChoosePchListener;
    }

    public InkuPchAdapter(Context context, ArrayList<GoodsBean> goodsBeanArrayList) {
        this.context = context;
        this.goodsBeanArrayList = goodsBeanArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_goods_pchs_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        GoodsBean goodsBean = this.goodsBeanArrayList.get(position);

        // A new layout manager and batch adapter on each bind replace whatever a recycled holder
        // carried from its earlier goods.
        holder.tm_goods_pchs_list.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        // 商品的批次
        inkuPchItemAdapter = new InkuPchItemAdapter(this.context, goodsBean.getGoodsBatch());
        inkuPchItemAdapter.setInkuChoosePchListener(inkuChoosePchListener);
        holder.tm_goods_pchs_list.setAdapter(inkuPchItemAdapter);

        // 设置详情页

        holder.tm_goods_guige.setText("规格:" + goodsBean.getGoodsSpecifications());
        holder.tm_goods_name.setText("名称:" + goodsBean.getGoodsName());

        holder.tm_goods_unit.setText("单位:" + goodsBean.getGoodsUnit());

        // A new listener per bind ties the toggle to this holder, while the hide or show choice
        // comes from the adapter's single status.
        holder.tm_show_detail_icon.setOnClickListener(new DetailToggleListener(this, holder));

        CommomUtil.getIns().imageLoaderUtil.display(goodsBean.getGoodsPicture(), holder.tm_goods_img);

    }

    @Override
    public int getItemCount() {
        return this.goodsBeanArrayList.size();
    }

    // 刷新展示
    public void refresh() {
        // Rebinds every row, so each nested batch list is rebuilt from its goods' current batches.
        notifyDataSetChanged();
    }

    // 文本字段
    public class MyViewHolder extends RecyclerView.ViewHolder {

        // 商品的相关信息
        TextView tm_goods_guige;
        TextView tm_goods_name;
        RecyclerView tm_goods_pchs_list;
        TextView tm_goods_unit;
        ImageView tm_goods_img;
        ImageView tm_show_detail_icon;
        /**
         * The detail section that DetailToggleListener hides or shows.
         */
        LinearLayout tm_linear_layout;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tm_goods_guige = itemView.findViewById(R.id.tm_goods_guige);
            tm_goods_name = itemView.findViewById(R.id.tm_goods_name);
            tm_goods_pchs_list = itemView.findViewById(R.id.tm_goods_pchs_list);
            tm_goods_unit = itemView.findViewById(R.id.tm_goods_unit);
            tm_goods_img = itemView.findViewById(R.id.tm_goods_img);
            tm_show_detail_icon = itemView.findViewById(R.id.tm_show_detail_icon);
            tm_linear_layout = itemView.findViewById(R.id.tm_linear_layout);
        }
    }
}
