/*
 * Binds each SoldHistoryBean to a row showing the target store's picture, name, item count, total
 * price and handling time, plus a control that opens the record's detail screen. Binding reads
 * each bean from the list given to the constructor. It attaches a new DetailClickListener that
 * holds this adapter and that bean. When the control is tapped, the listener uses the adapter's
 * context to start ShopSoldOutHistoryDetailActivity.
 */
package com.pelnemex.manage.org.shopstore.rank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.rank.model.SoldHistoryBean;

import java.util.ArrayList;

//已售处理历史适配器
public class SoldOutHistoryAdapter extends RecyclerView.Adapter<SoldOutHistoryAdapter.YourViewHolder> {
    /**
     * Package-visible so that DetailClickListener can read it to build and start the detail
     * intent.
     */
    Context context;
    ArrayList<SoldHistoryBean> soldHistoryBeanArrayList;
    /**
     * Overwritten on every bind, so it holds whichever row was bound last, not the row a click
     * comes from.
     */
    SoldHistoryBean soldHistoryBean;

    @NonNull
    @Override
    public SoldOutHistoryAdapter.YourViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.tm_shop_sold_out_item,parent,false);
        return new YourViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SoldOutHistoryAdapter.YourViewHolder holder, int position) {
        // The listener attached below stores this bind's bean in its own final field, so a later
        // bind that overwrites this field does not change which record the row opens. For a bean
        // with a total of 3 items and a price of 12.5, the row shows 商品件数：3件 and ￥12.5.
        soldHistoryBean=soldHistoryBeanArrayList.get(position);
        //加载图片
        CommomUtil.getIns().imageLoaderUtil.display(soldHistoryBean.getTargetStorePicture(),holder.tm_history_img);
        //名称
        holder.tm_history_name.setText(soldHistoryBean.getTargetStoreName());
        //商品件数
        holder.tm_history_total_num.setText("商品件数："+soldHistoryBean.getTotalNum()+"件");
        //总金额
        holder.tm_history_total_price.setText("￥"+soldHistoryBean.getTotalPrice());
        //处理时间
        holder.tm_history_time.setText(soldHistoryBean.getCreateDate());
        //查看详情
        holder.tm_history_have_done.setOnClickListener(new DetailClickListener(this, soldHistoryBean));
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list; its size is the number of history rows.
        return soldHistoryBeanArrayList.size();
    }

    public SoldOutHistoryAdapter(Context context, ArrayList<SoldHistoryBean> soldHistoryBeanArrayList) {
        this.context = context;
        this.soldHistoryBeanArrayList = soldHistoryBeanArrayList;
    }

    /**
     * Every row view is looked up once, when the holder is created, so each bind only sets values.
     */
    public class YourViewHolder extends RecyclerView.ViewHolder{
        TextView tm_history_name,tm_history_total_num,tm_history_total_price,tm_history_time,tm_history_have_done;
        ImageView tm_history_img;
        public YourViewHolder(@NonNull View itemView) {
            super(itemView);
            tm_history_img=itemView.findViewById(R.id.tm_history_img);
            tm_history_name=itemView.findViewById(R.id.tm_history_name);
            tm_history_have_done=itemView.findViewById(R.id.tm_history_have_done);
            tm_history_total_num=itemView.findViewById(R.id.tm_history_total_num);
            tm_history_total_price=itemView.findViewById(R.id.tm_history_total_price);
            tm_history_time=itemView.findViewById(R.id.tm_history_time);
        }
    }
}
