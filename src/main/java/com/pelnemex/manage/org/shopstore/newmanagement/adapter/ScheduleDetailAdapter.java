/*
 * Lists schedule groups, one row per OrganizationShowDetailModel, each with its time, person
 * count, event name and two nested lists. A horizontal NewPersonAdapter shows the group's persons.
 * A vertical ScheduleDetailShowEventAdapter shows its single events. ScheduleDetailClickListener
 * on tm_for_click switches the row between the tm_some_time_not_show part and the full event list,
 * using the flag kept on the holder.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.newmanagement.model.OrganizationShowDetailModel;

import java.util.ArrayList;

public class ScheduleDetailAdapter extends RecyclerView.Adapter<ScheduleDetailAdapter.MyViewHolder> {
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tm_schedule_time;
        TextView tm_person_num;
        LinearLayout tm_some_time_not_show;
        TextView tm_schedule_name;
        RecyclerView tm_persons;
        LinearLayout tm_for_click;
        RecyclerView tm_show_all_list;
        View tm_line;
        /**
         * Each row keeps its own flag, so a click on one row leaves the next click on another row
         * as it was.
         */
        boolean show = false;

        public MyViewHolder(View view) {
            super(view);
            this.tm_schedule_time = (TextView) view.findViewById(R.id.tm_schedule_time);
            this.tm_person_num = (TextView) view.findViewById(R.id.tm_person_num);
            this.tm_some_time_not_show = (LinearLayout) view.findViewById(R.id.tm_some_time_not_show);
            this.tm_schedule_name = (TextView) view.findViewById(R.id.tm_schedule_name);
            this.tm_persons = (RecyclerView) view.findViewById(R.id.tm_persons);
            this.tm_for_click = (LinearLayout) view.findViewById(R.id.tm_for_click);
            this.tm_show_all_list = (RecyclerView) view.findViewById(R.id.tm_show_all_list);
            this.tm_line = view.findViewById(R.id.tm_line);
        }
    }

    private ArrayList<OrganizationShowDetailModel> organizationShowDetailModelArrayList;

    /**
     * The list is kept by reference, so changes to it show only after the caller sends a notify
     * call.
     */
    public ScheduleDetailAdapter(Context context, ArrayList<OrganizationShowDetailModel> arrayList) {
        this.context = context;
        this.organizationShowDetailModelArrayList = arrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.tm_schedule_detail_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int i) {
        OrganizationShowDetailModel organizationShowDetailModel = this.organizationShowDetailModelArrayList.get(i);
        myViewHolder.tm_schedule_time.setText(organizationShowDetailModel.getTitleTime());
        // The count comes from the size of getPersonVoList, so 3 persons give "共3人"; that list
        // must not be null.
        myViewHolder.tm_person_num.setText("共" + organizationShowDetailModel.getPersonVoList().size() + "人");
        myViewHolder.tm_schedule_name.setText(organizationShowDetailModel.getSingEventName());
        // New layout managers and adapters are set on each bind, so a recycled row shows the
        // nested lists of the model at i, not those of its earlier row.
        myViewHolder.tm_persons.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        // Passes 0 and no event, while the event rows in ScheduleDetailShowEventAdapter pass 1 and
        // their event.
        myViewHolder.tm_persons.setAdapter(new NewPersonAdapter(this.context, organizationShowDetailModel.getPersonVoList(), 0, null));
        myViewHolder.tm_show_all_list.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        myViewHolder.tm_show_all_list.setAdapter(new ScheduleDetailShowEventAdapter(this.context, organizationShowDetailModel.getSingleEventArrayList()));
        // The listener holds the holder, not the index, so the toggle acts on this row's own
        // views.
        myViewHolder.tm_for_click.setOnClickListener(new ScheduleDetailClickListener(this, myViewHolder));
        // The divider is hidden only on the last row: with 4 rows, i == 3 hides it and rows 0 to 2
        // show it. Both branches are needed because a recycled holder may still carry GONE from an
        // earlier last row.
        if (i == this.organizationShowDetailModelArrayList.size() - 1) {
            myViewHolder.tm_line.setVisibility(View.GONE);
        } else {
            myViewHolder.tm_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return this.organizationShowDetailModelArrayList.size();
    }
}
