/*
 * Binds OrganizationSingleEvent slots into a RecyclerView column, sizing each item's height from
 * the slot's time span and styling it by flag and type. Slots flagged "0" are drawn as blank
 * spacers. Other slots show the event name on a background chosen by type, and only flag "1" items
 * get click and long-click listeners, the click going through the aspect-wrapped
 * NewManageWeekClickListener. Each branch sets background, text and listeners, so a recycled
 * holder does not keep a previous item's look.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.shopstore.newmanagement.model.OrganizationSingleEvent;

import java.util.ArrayList;

public class NewManageWeekAdapter extends RecyclerView.Adapter<NewManageWeekAdapter.MyViewHolder> {

    /**
     * The list passed in is stored as is; its size drives getItemCount, and positions index it
     * directly.
     */
    private ArrayList<OrganizationSingleEvent> mDataList;
    private Context context;

    public NewManageWeekAdapter(ArrayList<OrganizationSingleEvent> dataList, Context context) {
        this.mDataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the item layout params that match the
        // parent; RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view, context);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        OrganizationSingleEvent organizationSingleEvent = mDataList.get(position);

        // The height is the slot span in dp converted to pixels. For example, start "30" and end
        // "75" give 45 dp; non-numeric times throw NumberFormatException.
        ViewGroup.LayoutParams layoutParams = holder.textView.getLayoutParams();
//获取当前控件的布局对象
        layoutParams.height =CommomUtil.getIns().dip2px(context,Integer.parseInt(organizationSingleEvent.getEndTime()) - Integer.parseInt(organizationSingleEvent.getStartTime())) ;
//按事件时长换算出的高度赋值给布局参数中的高度值
        holder.textView.setLayoutParams(layoutParams);
//为当前控件设置布局参数


        if (organizationSingleEvent.getFlag().equals("0")){
            // Flag "0" marks a slot with no event: fully opaque, blank and without background. A
            // null flag throws.
            holder.relativeLayout.setAlpha(1f);
            holder.relativeLayout.setBackground(null);
            holder.textView.setText("");
        } else {
            holder.textView.setText(organizationSingleEvent.getEventName());
            // Restores the pixel size captured when the holder was created, because an earlier
            // bind of this holder may have shrunk it to 11.
            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize);
            // A span above 32 allows wrapping, and a span below 20 drops the text to 11 sp. A span
            // from 20 to 32 keeps the default size and leaves the line setting as it was.
            if (Integer.parseInt(organizationSingleEvent.getEndTime()) - Integer.parseInt(organizationSingleEvent.getStartTime()) >32){
                holder.textView.setSingleLine(false);
            } else {
                if (Integer.parseInt(organizationSingleEvent.getEndTime()) - Integer.parseInt(organizationSingleEvent.getStartTime()) <20){
                    holder.textView.setTextSize(11);
                }
            }

            // Types "0" to "7" pick backgrounds 1 to 8, and any other value also gets background
            // 8; a null type throws in the string switch.
            switch (organizationSingleEvent.getType()){
                case "0":
                    holder.relativeLayout.setBackground(context.getDrawable(R.drawable.tm_shape_event_item_1));
                    break;
                case "1":
                    holder.relativeLayout.setBackground(context.getDrawable(R.drawable.tm_shape_event_item_2));
                    break;
                case "2":
                    holder.relativeLayout.setBackground(context.getDrawable(R.drawable.tm_shape_event_item_3));
                    break;
                case "3":
                    holder.relativeLayout.setBackground(context.getDrawable(R.drawable.tm_shape_event_item_4));
                    break;
                case "4":
                    holder.relativeLayout.setBackground(context.getDrawable(R.drawable.tm_shape_event_item_5));
                    break;
                case "5":
                    holder.relativeLayout.setBackground(context.getDrawable(R.drawable.tm_shape_event_item_6));
                    break;
                case "6":
                    holder.relativeLayout.setBackground(context.getDrawable(R.drawable.tm_shape_event_item_7));
                    break;
                case "7":
                    holder.relativeLayout.setBackground(context.getDrawable(R.drawable.tm_shape_event_item_8));
                    break;
                default:
                    holder.relativeLayout.setBackground(context.getDrawable(R.drawable.tm_shape_event_item_8));
            }
        }

        // Listeners are cleared for every other flag so a recycled holder does not keep a
        // clickable state from an earlier item.
        if (organizationSingleEvent.getFlag().equals("1")){
            holder.itemView.setOnClickListener(new NewManageWeekClickListener(this));

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so no click or further long-press
                    // handling follows it.
                    return true;
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
        }


    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Caches the item's views and the text view's initial size in pixels, read before any bind
     * changes it.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relativeLayout;
        TextView textView;
        float defaultTextSize;

        public MyViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.background_name);
            textView = itemView.findViewById(R.id.event_name);
            defaultTextSize = textView.getTextSize();
        }
    }

}
