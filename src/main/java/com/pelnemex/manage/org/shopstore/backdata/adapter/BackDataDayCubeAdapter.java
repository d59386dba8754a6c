/*
 * Renders each day number as a circled cell in the app colour and gives it a DayCubeClickListener
 * that holds the bind-time position. On a tap that listener reads the day value, builds a
 * timestamp with createTimeStamp, and passes it to the hosting BackDataDetailListActivity.
 */
package com.pelnemex.manage.org.shopstore.backdata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class BackDataDayCubeAdapter extends RecyclerView.Adapter<BackDataDayCubeAdapter.MyViewHolder> {

    Context context;

    /**
     * Day-of-month numbers, one per cell.
     */
    ArrayList<Integer> dayList;

    /**
     * Year-and-month prefix that createTimeStamp joins with a day number before parsing.
     */
    private String date;

        public BackDataDayCubeAdapter(Context context, ArrayList<Integer> dayList, String date) {
            this.context = context;
            this.dayList = dayList;
            this.date = date;
        }

        @Override
        public BackDataDayCubeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.tm_out_check_thumbnail_item, parent, false));
        }

        @Override
        public void onBindViewHolder(BackDataDayCubeAdapter.MyViewHolder holder, final int position) {
            // Every cell gets the same circle background and app-colour text, so all listed days
            // look alike.
            holder.tm_linear_layout.setBackground(context.getDrawable(R.drawable.bg_app_color_circle));
            holder.tm_text.setText(dayList.get(position)+"");
            holder.tm_text.setTextColor(context.getResources().getColor(R.color.app_color));
            // Uses the position at bind time, which indexes dayList when the cell is tapped.
            holder.tm_linear_layout.setOnClickListener(new DayCubeClickListener(this, position));
        }

    /**
     * The argument is a day number taken from dayList, not a list index; days below 10 get a
     * leading zero, so 7 becomes date+"07日" and 15 becomes date+"15日", which fits the two-digit dd
     * field.
     */
    final Long createTimeStamp(int position){
        String destDateStr;
        if (position < 10){
            destDateStr = date+"0"+position+"日";
        }else {
            destDateStr = date+position+"日";
        }
        // Built with the default locale on each call; its default time zone decides which instant
        // the day maps to.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        return convertStamp(simpleDateFormat,destDateStr);
    }

    /**
     * Parses the string with the given formatter and returns the result as epoch milliseconds.
     */
    public static long convertStamp(SimpleDateFormat simpleDateFormat, String date) {
        Date d = null;
        try {
            d = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }

        @Override
        public int getItemCount() {
            return dayList.size();
        }

        /**
         * Caches the circled container and the day text.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder{
            LinearLayout tm_linear_layout;
            TextView tm_text;

            public MyViewHolder(View itemView) {
                super(itemView);
                tm_linear_layout = itemView.findViewById(R.id.tm_linear_layout);
                tm_text = itemView.findViewById(R.id.tm_text);
            }
        }
}
