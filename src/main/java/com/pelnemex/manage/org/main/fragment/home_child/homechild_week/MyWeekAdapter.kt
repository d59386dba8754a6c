/*
 * Binds SingleEvent entries to the stacked rows of one day column, sizing each row from the
 * event's start and end values. Entries with flag 0 are drawn blank. Every other entry shows its
 * name on a background chosen by type from eight drawables.
 */
package com.pelnemex.manage.org.main.fragment.home_child.homechild_week

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent

/**
 * One day column of the week view: each event is a block as tall (dp) as its minutes, coloured by
 * its type; flag 0 entries are the empty gaps between events.
 */
class MyWeekAdapter(private val mDataList: ArrayList<SingleEvent>, private val context: Context) : RecyclerView.Adapter<MyWeekAdapter.MyViewHolder>() {
    /**
     * Indexed by event type 0..7; onBindViewHolder maps any other type to the last entry.
     */
    private val backgrounds = intArrayOf(R.drawable.tm_shape_event_item_1, R.drawable.tm_shape_event_item_2,
        R.drawable.tm_shape_event_item_3, R.drawable.tm_shape_event_item_4, R.drawable.tm_shape_event_item_5,
        R.drawable.tm_shape_event_item_6, R.drawable.tm_shape_event_item_7, R.drawable.tm_shape_event_item_8)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.event_item, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val event = mDataList[position]
        // Height is endtime minus starttime taken as dp and converted to px, so a difference of 30
        // gives a 30 dp row.
        holder.textView.layoutParams.height = CommomUtil.getIns().dip2px(context, (event.endtime - event.starttime).toFloat())
        // Holders are recycled between rows, so the blank case must clear both text and background
        // or the previous event's would remain.
        if (event.flag == 0) {
            holder.textView.text = ""
            holder.relativeLayout.background = null
        } else {
            holder.textView.text = event.eventName
            // Type 3 picks the fourth drawable; a type of 9 or -1 falls back to index 7.
            holder.relativeLayout.setBackgroundResource(backgrounds[if (event.type in 0..7) event.type else 7])
        }
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val relativeLayout: RelativeLayout = itemView.findViewById(R.id.background_name)
        val textView: TextView = itemView.findViewById(R.id.event_name)
    }
}
