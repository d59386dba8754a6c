/*
 * Lists one day's events in a RecyclerView, under a date heading built from the int date given at
 * construction. Each row is either a placeholder (isEmpty) that shows only the heading, or an
 * event row that shows the name, time and a 1-based number. On event rows the heading is visible
 * only at the first position.
 */
package com.pelnemex.manage.org.main.fragment.home_child.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.util.TimeDateUtil;
import com.pelnemex.manage.org.main.fragment.home_child.model.HomeChildDayFragmentModel;

import java.util.ArrayList;

public class NewHomeMonthEventAdapter extends RecyclerView.Adapter<NewHomeMonthEventAdapter.NewHomeMonthEventViewHolder> {

    private Context context;


    private ArrayList<HomeChildDayFragmentModel.ChildDataModel> childDataModelArrayList;

    /**
     * Used only through TimeDateUtil.getMonth and getDay to build the heading text, and fixed for
     * the adapter's lifetime.
     */
    private int date;

    @NonNull
    @Override
    public NewHomeMonthEventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(context).inflate(R.layout.tm_new_home_child_month_fragment_item, parent, false);


        return new NewHomeMonthEventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewHomeMonthEventViewHolder holder, int position) {

        // An empty item shows the heading and hides the event content. Both visibilities are set
        // on each path because holders are recycled between the two row kinds.
        if (childDataModelArrayList.get(position).isEmpty()) {

            holder.tm_title_layout.setVisibility(View.VISIBLE);

            // If getMonth returns 3 and getDay returns 8, the heading reads 3月8日.
            String str_date = TimeDateUtil.getMonth(date) + "月" + TimeDateUtil.getDay(date) + "日";

            holder.tm_date.setText(str_date);

            holder.tm_date_layout.setVisibility(View.GONE);
        } else {

            holder.tm_date_layout.setVisibility(View.VISIBLE);

            // Only the first row carries the heading, so the events read as one titled block.
            if (position == 0) {
                holder.tm_title_layout.setVisibility(View.VISIBLE);

                String str_date = TimeDateUtil.getMonth(date) + "月" + TimeDateUtil.getDay(date) + "日";

                holder.tm_date.setText(str_date);
            } else {
                holder.tm_title_layout.setVisibility(View.GONE);
            }

            holder.tm_name.setText(childDataModelArrayList.get(position).getEventName());

            holder.tm_time.setText(childDataModelArrayList.get(position).getTimeDate());

            // Numbers follow list position, so position 0 shows "1". Placeholder items also take
            // positions, so they shift the numbering.
            holder.tm_word.setText((position + 1) + "");
        }
    }

    @Override
    public int getItemCount() {
        return childDataModelArrayList.size();
    }

    public NewHomeMonthEventAdapter(Context context, ArrayList<HomeChildDayFragmentModel.ChildDataModel> childDataModelArrayList, int date) {
        this.context = context;
        this.childDataModelArrayList = childDataModelArrayList;
        this.date = date;
    }

    public class NewHomeMonthEventViewHolder extends RecyclerView.ViewHolder {

        //标题
        LinearLayout tm_title_layout;
        TextView tm_date;

        //具体内容
        TextView tm_name;

        TextView tm_time;
        TextView tm_word;


        LinearLayout tm_date_layout;

        public NewHomeMonthEventViewHolder(@NonNull View view) {
            super(view);

            tm_title_layout = view.findViewById(R.id.tm_title_layout);

            tm_date = view.findViewById(R.id.tm_date);

            tm_name = view.findViewById(R.id.tm_name);

            tm_time = view.findViewById(R.id.tm_time);

            tm_word = view.findViewById(R.id.tm_word);

            tm_date_layout = view.findViewById(R.id.tm_date_layout);
        }
    }
}
