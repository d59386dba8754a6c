/*
 * Lays out a column of events, each row as tall as its time span. A row with flag 0 is an empty
 * slot. Any other row is drawn according to the authority string fixed at construction: "1" shows
 * the event name on a background picked by type, "2" hides the name behind one shared background,
 * and "0" only hides the name. The list and context given to the constructor are kept and read on
 * every bind.
 */
package com.pelnemex.manage.org.friend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent;

import java.util.ArrayList;

public class FriendWeekAdapter extends RecyclerView.Adapter<FriendWeekAdapter.MyViewHolder>{
    private ArrayList<SingleEvent> mDataList;
    private Context context;
    private String authority;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                           int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.event_item, viewGroup, false);

        return new MyViewHolder(view,context);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder,
                                 int i) {
        SingleEvent event = mDataList.get(i);
        ViewGroup.LayoutParams lp = viewHolder.textView.getLayoutParams();
        // The span endtime minus starttime goes through dip2px with the context to give the row
        // height. An event from 60 to 90 is therefore as tall as one from 0 to 30, and a recycled
        // holder gets its height reset on each bind.
        lp.height= CommomUtil.getIns().dip2px(context,event.getEndtime()-event.getStarttime());

        viewHolder.textView.setLayoutParams(lp);
        // Flag 0 clears the text and background and restores full opacity, so a recycled holder
        // shows nothing left over from its previous event.
        if(event.getFlag()==0)
        {
            viewHolder.relativeLayout.setAlpha(1);
            viewHolder.relativeLayout.setBackground(null);
            viewHolder.textView.setText("");
        }else {
            // authority must not be null once a row has a non-zero flag, because equals is called
            // on it.
            if(authority.equals("1")){
                viewHolder.textView.setText(event.getEventName());
                // Types 0 to 7 map in order to the eight shapes, and any other type falls back to
                // the same shape as type 7.
                switch (event.getType())
                {
                    case 0:
                        viewHolder.relativeLayout.setBackground(context.getDrawable(R.drawable.tm_shape_event_item_1));
                        break;
                    case 1:
                        viewHolder.relativeLayout.setBackground(context.getDrawable(R.drawable.tm_shape_event_item_2));
                        break;
                    case 2:
                        viewHolder.relativeLayout.setBackground(context.getDrawable(R.drawable.tm_shape_event_item_3));
                        break;
                    case 3:
                        viewHolder.relativeLayout.setBackground(context.getDrawable(R.drawable.tm_shape_event_item_4));
                        break;
                    case 4:
                        viewHolder.relativeLayout.setBackground(context.getDrawable(R.drawable.tm_shape_event_item_5));
                        break;
                    case 5:
                        viewHolder.relativeLayout.setBackground(context.getDrawable(R.drawable.tm_shape_event_item_6));
                        break;
                    case 6:
                        viewHolder.relativeLayout.setBackground(context.getDrawable(R.drawable.tm_shape_event_item_7));
                        break;
                    case 7:
                        viewHolder.relativeLayout.setBackground(context.getDrawable(R.drawable.tm_shape_event_item_8));
                        break;
                    default:viewHolder.relativeLayout.setBackground(context.getDrawable(R.drawable.tm_shape_event_item_8));
                }
            }else if(authority.equals("2")){
                viewHolder.textView.setText("");
                viewHolder.relativeLayout.setBackground(context.getDrawable(R.drawable.tm_shape_event_item_8));
            }else if(authority.equals("0")){
                viewHolder.textView.setText("");
                viewHolder.relativeLayout.setAlpha(1);
            }
        }

    }

    @Override
    public int getItemCount(){
        return mDataList.size();
    }
    static class MyViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout relativeLayout;
        TextView textView;


        public MyViewHolder(View itemView,Context context) {
            super(itemView);
            relativeLayout= (RelativeLayout)itemView.findViewById(R.id.background_name);
            textView = (TextView)itemView.findViewById(R.id.event_name);

        }
    }

    public FriendWeekAdapter(ArrayList<SingleEvent> eventList, Context context, String authority) {
        this.authority=authority;
        this.mDataList = eventList;
        this.context = context;
    }
}
