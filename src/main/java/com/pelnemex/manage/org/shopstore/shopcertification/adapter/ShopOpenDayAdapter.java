/*
 * Shows one row per WorkTimeModel with a day label and a toggle icon whose look and click handler
 * depend on two string flags. If isOpen is "0", the row gets the enable icon and
 * OpenDayClickListener. Otherwise, isThisTime "1" gives the disable icon and
 * CloseDayClickListener, and "2" gives a gray icon with no click. Both listeners flip isOpen on
 * the shared model, notify the SelectAllListener and rebind. setAllModelIsOpen sets every row that
 * is not "2" at once.
 */
package com.pelnemex.manage.org.shopstore.shopcertification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.shopcertification.model.WorkTimeModel;

import java.util.ArrayList;

public class ShopOpenDayAdapter extends RecyclerView.Adapter<ShopOpenDayAdapter.ShopOpenDayAdapterViewHolder> {
    Context context;
    ArrayList<WorkTimeModel> workTimeModelArrayList;
    /**
     * Both day-click listeners call this without a null check, so set it through
     * setSelectAllListener before the list can be tapped.
     */
    SelectAllListener selectAllListener;
    @Override
    public ShopOpenDayAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopOpenDayAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_shop_open_day_item,parent,false));
    }

    @Override
    public void onBindViewHolder(ShopOpenDayAdapterViewHolder holder, int position) {
        WorkTimeModel workTimeModel = workTimeModelArrayList.get(position);
        holder.tm_days.setText(workTimeModel.getShowWeek());
        // The flags are compared with equals on the value, so a null isOpen or isThisTime throws
        // here.
        if (workTimeModel.getIsOpen().equals("0")){
            holder.tm_is_select.setImageResource(R.mipmap.tm_service_enable);
            holder.tm_is_select.setOnClickListener(new OpenDayClickListener(this, workTimeModel));

        }else {
            if (workTimeModel.getIsThisTime().equals("1")){
                holder.tm_is_select.setImageResource(R.mipmap.tm_service_disable);
                holder.tm_is_select.setOnClickListener(new CloseDayClickListener(this, workTimeModel));
            }else if (workTimeModel.getIsThisTime().equals("2")){
                holder.tm_is_select.setImageResource(R.mipmap.tm_service_gray_able);
                // Clearing the listener matters because holders are recycled and could still carry
                // a handler from a row bound earlier.
                holder.tm_is_select.setOnClickListener(null);
            }


        }


    }

    @Override
    public int getItemCount() {
        return workTimeModelArrayList.size();
    }

    public class ShopOpenDayAdapterViewHolder extends RecyclerView.ViewHolder{
        TextView tm_days;
        ImageView tm_is_select;
        public ShopOpenDayAdapterViewHolder( View itemView) {
            super(itemView);
            tm_days = itemView.findViewById(R.id.tm_days);
            tm_is_select = itemView.findViewById(R.id.tm_is_select);
        }
    }

    public ShopOpenDayAdapter(Context context, ArrayList<WorkTimeModel> workTimeModelArrayList) {
        this.context = context;
        this.workTimeModelArrayList = workTimeModelArrayList;
    }

    public void setAllModelIsOpen(boolean isOpen){
        if (isOpen){
            for (WorkTimeModel workTimeModel:workTimeModelArrayList){
                // Rows with isThisTime "2" keep both flags untouched. Example: a row with isOpen
                // "1" and isThisTime "1", given isOpen false, becomes "0" and "0" and then binds
                // with the enable icon and OpenDayClickListener.
                if (!workTimeModel.getIsThisTime().equals("2")){
                    workTimeModel.setIsThisTime("1");
                    workTimeModel.setIsOpen("1");
                }
            }
        }else{
            for (WorkTimeModel workTimeModel:workTimeModelArrayList){
                if (!workTimeModel.getIsThisTime().equals("2")){
                    workTimeModel.setIsThisTime("0");
                    workTimeModel.setIsOpen("0");
                }
            }
        }

        notifyDataSetChanged();
    }

    public void setSelectAllListener(SelectAllListener selectAllListener) {
        this.selectAllListener = selectAllListener;
    }

    public interface SelectAllListener{
        void judgeSelectAll();
    }
}
