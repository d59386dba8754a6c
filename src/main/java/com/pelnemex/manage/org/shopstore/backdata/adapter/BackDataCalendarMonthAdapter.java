/*
 * Lists months, each with a title, a selection icon and a nested seven-column day grid driven by a
 * new BackDataCalendarDayAdapter on every bind. This adapter registers itself as each day grid's
 * DailyUpdateListener. When a single day is picked, update clears every month's flag and redraws
 * all rows, which also rebuilds their day grids. Tapping a month row goes through
 * MonthClickListener, which reads calendarModelArrayList and context from here to select that
 * whole month.
 */
package com.pelnemex.manage.org.shopstore.backdata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.shopstore.backdata.interfaces.DailyUpdateListener;
import com.pelnemex.manage.org.shopstore.backdata.model.CalendarModel;

import java.util.ArrayList;

public class BackDataCalendarMonthAdapter extends RecyclerView.Adapter<BackDataCalendarMonthAdapter.BackDataCalendarMonthAdapterViewHolder> implements DailyUpdateListener {
    ArrayList<CalendarModel> calendarModelArrayList;
    Context context;

    /**
     * Only the most recently bound day adapter is kept; each bind replaces it.
     */
    BackDataCalendarDayAdapter backDataCalendarDayAdapter;


    @Override
    public BackDataCalendarMonthAdapter.BackDataCalendarMonthAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackDataCalendarMonthAdapter.BackDataCalendarMonthAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_backend_calendar_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BackDataCalendarMonthAdapter.BackDataCalendarMonthAdapterViewHolder holder, final int position) {
        holder.tm_month.setText(calendarModelArrayList.get(position).getYearAndMonth());
        // Seven columns, so the labels from getTheDaysInMonth wrap into rows of seven.
        holder.tm_calendar_day_item.setLayoutManager(new GridLayoutManager(context,7));
        backDataCalendarDayAdapter = new BackDataCalendarDayAdapter(context, TimeDateUtil.getTheDaysInMonth(calendarModelArrayList.get(position).getYearAndMonth()));
        backDataCalendarDayAdapter.setYearMonth(calendarModelArrayList.get(position).getYearAndMonth());
        // Routes single-day picks back to update so any whole-month selection is cleared.
        backDataCalendarDayAdapter.setDailyUpdateListener(this);
        holder.tm_calendar_day_item.setAdapter(backDataCalendarDayAdapter);
        // A true status shows the tm_service_disable image, and false shows tm_service_enable.
        if (calendarModelArrayList.get(position).getStatus()){
            holder.tm_select.setImageResource(R.mipmap.tm_service_disable);
        }else {
            holder.tm_select.setImageResource(R.mipmap.tm_service_enable);
        }
        // The listener gets the holder, so the month is resolved from its current adapter position
        // when tapped.
        holder.tm_layout.setOnClickListener(new MonthClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return calendarModelArrayList.size();
    }

    public BackDataCalendarMonthAdapter(Context context, ArrayList<CalendarModel> calendarModelArrayList){
        this.context = context;
        this.calendarModelArrayList = calendarModelArrayList;
    }

    public class BackDataCalendarMonthAdapterViewHolder extends RecyclerView.ViewHolder{
        TextView tm_month;
        RecyclerView tm_calendar_day_item;
        ImageView tm_select;
        LinearLayout tm_layout;
        public BackDataCalendarMonthAdapterViewHolder(View itemView) {
            super(itemView);
            tm_month = itemView.findViewById(R.id.tm_month);
            tm_calendar_day_item = itemView.findViewById(R.id.tm_calendar_day_item);
            tm_select = itemView.findViewById(R.id.tm_select);
            tm_layout = itemView.findViewById(R.id.tm_layout);
        }
    }

    /**
     * Clears every month's flag, then rebinds all rows so each day grid is rebuilt and restyled.
     */
    @Override
    public void update() {
        for (CalendarModel calendarModel : calendarModelArrayList){
            calendarModel.setStatus(false);
        }
        notifyDataSetChanged();
    }
}
