/*
 * Binds a list of TrashBean records to rows of a RecyclerView. Each row reuses the
 * tm_makeplan_plan_item layout. onCreateViewHolder inflates that layout, and MyViewHolder looks up
 * its four views once. onBindViewHolder fills those views for a position: the goods picture goes
 * through CommomUtil's image loader, and three text lines carry label prefixes. The prefixes read
 * scrap-rate spot check, person in charge and inspection time.
 */
package com.pelnemex.manage.org.shopstore.trash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.trash.model.TrashBean;

import java.util.ArrayList;

public class TrashCheckAdapter extends RecyclerView.Adapter<TrashCheckAdapter.MyViewHolder> {

    /**
     * Used only to get the LayoutInflater for new rows.
     */
    Context context;
    /**
     * Kept as the caller's list reference, so the item count reflects whatever that list currently
     * holds; it must not be null.
     */
    ArrayList<TrashBean> trashBeanArrayList;
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View VIEW= LayoutInflater.from(context).inflate(R.layout.tm_makeplan_plan_item,viewGroup,false);
        return new MyViewHolder(VIEW);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {

        // Position runs from 0 to getItemCount() - 1 and indexes the list directly.
        TrashBean trashBean=trashBeanArrayList.get(position);
        CommomUtil.getIns().imageLoaderUtil.display(trashBean.getGoodsPicture(), myViewHolder.tm_make_plan_item_image);
        // The view fields keep plan-item names: the name field shows the goods name, type shows
        // the principal, and money shows the creation date.
        myViewHolder.tm_make_plan_item_name.setText("废品率抽验："+trashBean.getGoodsName());
        myViewHolder.tm_make_plan_item_type.setText("负责人："+trashBean.getPrincipalName());
        myViewHolder.tm_make_plan_item_money.setText("查验时间:"+trashBean.getCreateDate());

    }

    @Override
    public int getItemCount() {
        return trashBeanArrayList.size();
    }

    /**
     * Caching the four views here lets each rebind skip findViewById on recycled rows.
     */
    public  class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView tm_make_plan_item_image;
        TextView tm_make_plan_item_name;
        TextView tm_make_plan_item_type;
        TextView tm_make_plan_item_money;

        public MyViewHolder(View itemView) {
            super(itemView);
            tm_make_plan_item_image=itemView.findViewById(R.id.tm_make_plan_item_image);
            tm_make_plan_item_name=itemView.findViewById(R.id.tm_make_plan_item_name);
            tm_make_plan_item_type=itemView.findViewById(R.id.tm_make_plan_item_type);
            tm_make_plan_item_money=itemView.findViewById(R.id.tm_make_plan_item_money);
        }
    }
    public TrashCheckAdapter(Context context, ArrayList<TrashBean> trashBeanArrayList) {
        this.context = context;

        this.trashBeanArrayList = trashBeanArrayList;

    }
}
