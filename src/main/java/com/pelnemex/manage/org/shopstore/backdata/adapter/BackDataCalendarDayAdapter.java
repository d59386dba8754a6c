/*
 * Renders one month as a grid of day cells, where each entry in stringArrayList is either a day
 * label or "-1" for an empty filler cell. For a real day it joins yearMonth, the label and "日"
 * into a date string and asks TimeDateUtil.getTheStatusByDay for a status code. It then picks the
 * cell's text colour and background from that code. Each real day gets a DayClickListener that
 * reads yearMonth, stringArrayList, context and dailyUpdateListener straight from this adapter's
 * fields. setYearMonth therefore has to be called before the first bind, or the date string begins
 * with "null".
 */
package com.pelnemex.manage.org.shopstore.backdata.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.shopstore.backdata.interfaces.DailyUpdateListener;

import java.util.ArrayList;

public class BackDataCalendarDayAdapter extends RecyclerView.Adapter<BackDataCalendarDayAdapter.BackDataCalendarDayAdapterViewHolder> {
    /**
     * Day labels in grid order; "-1" marks an empty cell that shows no text, has no background and
     * takes no clicks.
     */
    ArrayList<String> stringArrayList;
    Context context;

    /**
     * Prefix put in front of each day label to make the full date string, both here and in
     * DayClickListener.
     */
    String yearMonth;

    /**
     * 更新日期（一个月内）
     */
    DailyUpdateListener dailyUpdateListener;

    /**
     * Must be set before any day is tapped, because DayClickListener calls the listener without a
     * null check.
     */
    public void setDailyUpdateListener(DailyUpdateListener dailyUpdateListener) {
        this.dailyUpdateListener = dailyUpdateListener;
    }

    @Override
    public BackDataCalendarDayAdapter.BackDataCalendarDayAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackDataCalendarDayAdapter.BackDataCalendarDayAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_backend_calendar_day_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BackDataCalendarDayAdapter.BackDataCalendarDayAdapterViewHolder holder, final int position) {
        // Clearing the text, background and click listener here keeps a recycled holder from
        // showing an earlier day's look or reacting to taps.
        if (stringArrayList.get(position).equals("-1")){
            holder.tm_day.setText("");
            holder.tm_day_bg.setBackground(null);
            holder.tm_day_bg.setOnClickListener(null);
        }else {
            // With label "07", the lookup string is yearMonth followed by "07日"; the code returned
            // picks the styling below.
            switch (TimeDateUtil.getTheStatusByDay(context,yearMonth+stringArrayList.get(position)+"日")){
                // Codes -1 and 1 leave the holder's existing colour and background as they are.
                case -1:
                    break;
                case 0:
                    // Code 0 shows a short toast and also leaves the styling unchanged.
                    Toast.makeText(context, "数据出错", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    break;
                case 2:
                    holder.tm_day.setTextColor(Color.parseColor("#cecece"));
                    holder.tm_day_bg.setBackground(null);
                    break;
                case 3:
                    holder.tm_day.setTextColor(Color.parseColor("#313131"));
                    holder.tm_day_bg.setBackground(null);
                    break;
                // Codes 4 and 5 put white text on a left- or right-rounded solid drawable, and 6
                // puts white text on a plain app-colour fill.
                case 4:
                    holder.tm_day.setTextColor(Color.WHITE);
                    holder.tm_day_bg.setBackgroundResource(R.drawable.tm_app_color_left_circle_solid);
                    break;
                case 5:
                    holder.tm_day.setTextColor(Color.WHITE);
                    holder.tm_day_bg.setBackgroundResource(R.drawable.tm_app_color_right_circle_solid);
                    break;
                case 6:
                    holder.tm_day.setTextColor(Color.WHITE);
                    holder.tm_day_bg.setBackgroundColor(context.getResources().getColor(R.color.app_color));
                    break;
                // Code 7 uses app-colour text with no background.
                case 7:
                    holder.tm_day.setTextColor(context.getResources().getColor(R.color.app_color));
                    holder.tm_day_bg.setBackground(null);
                    break;
            }
            // Set after the switch so every real day shows its label whatever its status code.
            holder.tm_day.setText(stringArrayList.get(position));
            // The listener holds the holder rather than this position, so the tapped date comes
            // from getAdapterPosition at click time.
            holder.tm_day_bg.setOnClickListener(new DayClickListener(this, holder));
        }
    }

    @Override
    public int getItemCount() {
        return stringArrayList.size();
    }

    public BackDataCalendarDayAdapter(Context context, ArrayList<String> stringArrayList){
        this.context = context;
        this.stringArrayList = stringArrayList;
    }

    /**
     * Holds the day label and the container whose background and click listener carry the day's
     * state.
     */
    public class BackDataCalendarDayAdapterViewHolder extends RecyclerView.ViewHolder{
        TextView tm_day;
        LinearLayout tm_day_bg;
        public BackDataCalendarDayAdapterViewHolder(View itemView) {
            super(itemView);
            tm_day = itemView.findViewById(R.id.tm_day);
            tm_day_bg = itemView.findViewById(R.id.tm_day_bg);
        }
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }
}
