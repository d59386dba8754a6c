/*
 * Binds a list of spot-check records to RecyclerView rows, one row per CheckBean in the list given
 * to the constructor. onCreateViewHolder inflates the row layout, and MyViewHolder looks up its
 * five views once. onBindViewHolder then fills them from the record at the row's position: it
 * loads the goods picture through the shared image loader, writes labelled name, person-in-charge
 * and detection-time text, and shows the pass or fail result. The constructor stores the list
 * without copying it, so after the caller changes it, the RecyclerView has to be notified before
 * rows match it again.
 */
package com.pelnemex.manage.org.shopstore.spotcheck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.spotcheck.model.CheckBean;

import java.util.ArrayList;

public class SpotCheckAdapter extends RecyclerView.Adapter<SpotCheckAdapter.MyViewHolder> {

    /**
     * Used both to inflate rows and to resolve the result colors, so it must stay valid while the
     * adapter is attached.
     */
    Context context;
    /**
     * getItemCount reads its size, so an empty list shows no rows.
     */
    ArrayList<CheckBean> checkBeanArrayList;
    @Override
    public MyViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, and attachToRoot is false
        // because RecyclerView adds the row itself.
        View view= LayoutInflater.from(context).inflate(R.layout.tm_makeplan_plan_item,parent,false);
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // RecyclerView only asks for positions from 0 to getItemCount() - 1, so the get stays in
        // range while the list is unchanged.
        CheckBean bean =checkBeanArrayList.get(position);
        CommomUtil.getIns().imageLoaderUtil.display( bean.getGoodsPicture(),holder.tm_make_plan_item_image);
        holder.tm_make_plan_item_name.setText("现场抽检："+bean.getGoodsName());
        holder.tm_make_plan_item_type.setText("负责人："+bean.getUserName());
        // The view named ..._money holds the detection time in this row layout.
        holder.tm_make_plan_item_money.setText("检测时间:"+bean.getDetectionTime());
        // "1" shows a pass in the app color and "0" a fail in red. Any other value clears the
        // result text. getFinalResult must not be null because equals is
        // called on it.
        if(bean.getFinalResult().equals("1")){
            holder.tm_make_plan_hg.setText("合格");
            holder.tm_make_plan_hg.setTextColor(context.getResources().getColor(R.color.app_color));
        }else if(bean.getFinalResult().equals("0")){
            holder.tm_make_plan_hg.setText("不合格");
            holder.tm_make_plan_hg.setTextColor(context.getResources().getColor(R.color.line_color_red));
        }else{
            holder.tm_make_plan_hg.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return checkBeanArrayList.size();
    }

    /**
     * Keeps the caller's list by reference; later changes to it show up on the next bind.
     */
    public SpotCheckAdapter(Context context, ArrayList<CheckBean> checkBeanArrayList) {
        this.context=context;
        this.checkBeanArrayList=checkBeanArrayList;
    }
    /**
     * Caches the row's views so findViewById runs once per inflated row rather than on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView tm_make_plan_item_image;
        TextView tm_make_plan_item_name;
        TextView tm_make_plan_item_type;
        TextView tm_make_plan_item_money;
        TextView tm_make_plan_hg;
        public MyViewHolder(View itemView) {
            super(itemView);

            // Each id must exist in tm_makeplan_plan_item, or the field stays null and binding
            // throws.
            tm_make_plan_item_image = (ImageView) itemView.findViewById(R.id.tm_make_plan_item_image);

            tm_make_plan_item_name = (TextView) itemView.findViewById(R.id.tm_make_plan_item_name);

            tm_make_plan_item_type = (TextView) itemView.findViewById(R.id.tm_make_plan_item_type);

            tm_make_plan_item_money = (TextView) itemView.findViewById(R.id.tm_make_plan_item_money);

            tm_make_plan_hg = (TextView) itemView.findViewById(R.id.tm_make_plan_hg);
        }
    }
}
