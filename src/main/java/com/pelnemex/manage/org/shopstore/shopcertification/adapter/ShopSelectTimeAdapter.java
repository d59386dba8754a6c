/*
 * Edits a list of WorkTimeModel time slots. Each row shows its days as a week label, its time
 * range or a prompt, an all-day switch and a delete icon. Taps on the time text and the delete
 * icon go to OpenTimeClickListener and DeleteTimeClickListener, which call back into
 * BasicInfoFragment through showTimePicker and the fragment field. The switch edits the model
 * directly and rebinds every row. All three listeners are set again on each bind, so a recycled
 * holder cannot keep a stale one.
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
import com.pelnemex.manage.org.mine.view.SwitchView;
import com.pelnemex.manage.org.shopstore.shopcertification.fragment.BasicInfoFragment;
import com.pelnemex.manage.org.shopstore.shopcertification.model.WorkTimeModel;
import com.pelnemex.manage.org.shopstore.shopcertification.utils.WeekNameUtils;

import java.util.ArrayList;
import java.util.Collections;

public class ShopSelectTimeAdapter extends RecyclerView.Adapter<ShopSelectTimeAdapter.ShopSelectTimeAdapterViewHolder> {
    Context context;
    ArrayList<WorkTimeModel> workTimeModelArrayList;
    BasicInfoFragment basicInfoFragment;
    @Override
    public ShopSelectTimeAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopSelectTimeAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_basic_info_select_time_item,parent,false));
    }

    @Override
    public void onBindViewHolder(ShopSelectTimeAdapterViewHolder holder, int position) {
        // The days are sorted on every bind, before WeekNameUtils builds the label from
        // getPartsOfDays.
        Collections.sort(workTimeModelArrayList.get(position).getPartsOfDays());
        String showWeek = WeekNameUtils.getShowWeekResult(workTimeModelArrayList.get(position).getPartsOfDays());
        holder.tm_days.setText(showWeek);
        // "0000" marks a slot with no chosen time and shows a fixed prompt. The all-day switch
        // writes "00:00-00:00", which differs from "0000", so an all-day row shows that range as
        // text.
        if (!workTimeModelArrayList.get(position).getTotalTime().equals("0000")){
            holder.tm_open_time.setText(workTimeModelArrayList.get(position).getTotalTime());
        }else {
            holder.tm_open_time.setText("请选择营业时间");
        }


        if (workTimeModelArrayList.get(position).getIsOpenAllDay().equals("0")){
            holder.tm_switch.setButtonType(false);
            // The time text opens the picker only while the slot is not all day; the else branch
            // clears the handler so a recycled holder cannot keep it.
            holder.tm_open_time.setOnClickListener(new OpenTimeClickListener(this, holder));

        }else {
            holder.tm_switch.setButtonType(true);
            holder.tm_open_time.setOnClickListener(null);
        }

        holder.tm_switch.setButtonLinstener(new SwitchView.OnButtonLinstener() {
            @Override
            public void ButtonLinstener(View buttonView, int isChecked) {
                // The index comes from getAdapterPosition when the switch is toggled, not from the
                // bound position. isChecked 0 makes the slot all day with both ends at "00:00".
                // Any other value only sets isOpenAllDay to "0" and leaves the times as they were.
                if (isChecked == 0){
                    workTimeModelArrayList.get(holder.getAdapterPosition()).setOpenTime("00:00");
                    workTimeModelArrayList.get(holder.getAdapterPosition()).setEndTime("00:00");
                    workTimeModelArrayList.get(holder.getAdapterPosition()).setTotalTime("00:00"+"-"+"00:00");
                    workTimeModelArrayList.get(holder.getAdapterPosition()).setIsOpenAllDay("1");
                }else {
                    workTimeModelArrayList.get(holder.getAdapterPosition()).setIsOpenAllDay("0");
                }
                notifyDataSetChanged();
            }

        });

        holder.tm_delete.setOnClickListener(new DeleteTimeClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return workTimeModelArrayList.size();
    }

    public class ShopSelectTimeAdapterViewHolder extends RecyclerView.ViewHolder{
        TextView tm_days;
        ImageView tm_delete;
        TextView tm_open_time;
        SwitchView tm_switch;
        public ShopSelectTimeAdapterViewHolder( View itemView) {
            super(itemView);
            tm_days = itemView.findViewById(R.id.tm_days);
            tm_delete = itemView.findViewById(R.id.tm_delete);
            tm_open_time = itemView.findViewById(R.id.tm_open_time);
            tm_switch = itemView.findViewById(R.id.tm_switch);
        }
    }

    public ShopSelectTimeAdapter(Context context, ArrayList<WorkTimeModel> workTimeModelArrayList, BasicInfoFragment basicInfoFragment) {
        this.context = context;
        this.workTimeModelArrayList = workTimeModelArrayList;
        this.basicInfoFragment = basicInfoFragment;
    }

    /**
     * Delegates to BasicInfoFragment.showPicker, so the fragment passed to the constructor must be
     * non-null.
     */
    final void showTimePicker(int position) {
        basicInfoFragment.showPicker(position);
    }
}
