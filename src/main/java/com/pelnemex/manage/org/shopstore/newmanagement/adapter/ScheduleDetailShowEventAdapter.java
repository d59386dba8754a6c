/*
 * Lists the single events of one schedule group, each with its name, a time range and a horizontal
 * row of people. Times are held as minute counts in strings, and getTheString and addZero turn
 * them into "HH:MM-HH:MM". The people row holds at most four accounts plus a trailing
 * ContactsBean, and goes to NewPersonAdapter together with the event.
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
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean;
import com.pelnemex.manage.org.shopstore.newmanagement.model.OrganizationSingleEvent;

import java.util.ArrayList;

public class ScheduleDetailShowEventAdapter extends RecyclerView.Adapter<ScheduleDetailShowEventAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<OrganizationSingleEvent> organizationSingleEventArrayList;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.tm_schedule_beautiful_solution_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // Row 0 drops the divider margins, and other rows restore the margins saved in the holder.
        // Both branches are needed because layout params change in place, so a holder reused from
        // row 0 would otherwise keep zero margins.
        if (i == 0) {
            ((LinearLayout.LayoutParams) myViewHolder.tm_get_the_line.getLayoutParams()).setMargins(0, 0, 0, 0);
        } else {
            ((LinearLayout.LayoutParams) myViewHolder.tm_get_the_line.getLayoutParams()).setMargins(myViewHolder.lineMargins[0], myViewHolder.lineMargins[1], myViewHolder.lineMargins[2], myViewHolder.lineMargins[3]);
        }
        final OrganizationSingleEvent organizationSingleEvent = this.organizationSingleEventArrayList.get(i);
        myViewHolder.tm_schedule_name.setText(organizationSingleEvent.getEventName());
        myViewHolder.tm_detail_time.setText(getTheString(organizationSingleEvent));
        myViewHolder.tm_persons.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        ArrayList arrayList = new ArrayList();
        // Only the first four accounts go in: 6 accounts give 4 plus the trailing entry, 5 items
        // in all. With no accounts the list holds just the trailing entry.
        for (int i2 = 0; i2 < organizationSingleEvent.getAccountList().size(); i2++) {
            if (i2 < 4) {
                arrayList.add(organizationSingleEvent.getAccountList().get(i2));
            }
        }
        // The trailing entry always comes last, after the capped accounts.
        arrayList.add(new ContactsBean("详情", "justTest"));
        myViewHolder.tm_persons.setAdapter(new NewPersonAdapter(this.context, arrayList, 1, organizationSingleEvent));
    }

    @Override
    public int getItemCount() {
        return this.organizationSingleEventArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tm_schedule_name;
        TextView tm_detail_time;
        RecyclerView tm_persons;
        LinearLayout tm_get_the_line;
        /**
         * Margins read once from the inflated layout, in left, top, right, bottom order, before
         * any bind changes them.
         */
        int[] lineMargins;

        public MyViewHolder(View view) {
            super(view);
            this.tm_schedule_name = (TextView) view.findViewById(R.id.tm_schedule_name);
            this.tm_detail_time = (TextView) view.findViewById(R.id.tm_detail_time);
            this.tm_persons = (RecyclerView) view.findViewById(R.id.tm_persons);
            this.tm_get_the_line = (LinearLayout) view.findViewById(R.id.tm_get_the_line);
            LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) this.tm_get_the_line.getLayoutParams();
            this.lineMargins = new int[]{lineParams.leftMargin, lineParams.topMargin, lineParams.rightMargin, lineParams.bottomMargin};
        }
    }

    public ScheduleDetailShowEventAdapter(Context context, ArrayList<OrganizationSingleEvent> arrayList) {
        this.context = context;
        this.organizationSingleEventArrayList = arrayList;
    }

    private String getTheString(OrganizationSingleEvent organizationSingleEvent) {
        // Splits minutes into hours and minutes: start "545" gives 9 and 5, and end "600" gives 10
        // and 0, so the text is "09:05-10:00". A non-numeric time throws NumberFormatException.
        int parseInt = Integer.parseInt(organizationSingleEvent.getStartTime()) / 60;
        int parseInt2 = Integer.parseInt(organizationSingleEvent.getStartTime()) % 60;
        String addZero = addZero(parseInt + "");
        String addZero2 = addZero((parseInt2 + ""));
        int parseInt3 = Integer.parseInt(organizationSingleEvent.getEndTime()) / 60;
        return addZero + ":" + addZero2 + "-" + addZero(parseInt3 + "") + ":" + addZero((Integer.parseInt(organizationSingleEvent.getEndTime()) % 60) + "");
    }

    private String addZero(String str) {
        // Pads only one-character strings: "7" becomes "07", while "12" and "125" stay as they
        // are.
        if (str.length() == 1) {
            return "0" + str;
        }
        return str;
    }

}
