/*
 * Binds each NewMyWeekTitleModel to a week-title row, setting the day text, a text color chosen by
 * position, and an event marker.
 */
package com.pelnemex.manage.org.main.fragment.mine_fragment.myweek

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class NewMyWeekActivityTitleAdapter(context: Context, items: MutableList<NewMyWeekTitleModel>) : SuperAdapter<NewMyWeekTitleModel>(context, items, R.layout.tm_item_new_myweek_title) {

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: NewMyWeekTitleModel?) {
        helper?.setText(R.id.tm_item_new_week_title, item?.daystring)

        // Clears the background before choosing one, since recycled rows could otherwise keep the
        // panel background from position 7.
        helper?.setBackgroundResource(R.id.tm_item_new_week_layout, 0)
        // Positions 0 and 8 use one color and position 7 another plus the panel background; every
        // other position is white, e.g. position 3.
        if (layoutPosition == 0 || layoutPosition == 8) {
            helper?.setTextColor(R.id.tm_item_new_week_title, context.resources.getColor(R.color.text_default46))
        } else if (layoutPosition == 7) {
            helper?.setTextColor(R.id.tm_item_new_week_title, context.resources.getColor(R.color.text_default55))
            helper?.setBackgroundResource(R.id.tm_item_new_week_layout, R.drawable.bg_calendar_pannel1)
        } else {
            helper?.setTextColor(R.id.tm_item_new_week_title, context.resources.getColor(R.color.white))
        }

        // The !! throws a NullPointerException if the item or its hasevent is null.
        if (item?.hasevent!!) {
            helper?.setViewVisible(R.id.tm_item_new_week_title_view, View.VISIBLE)
        } else {
            // INVISIBLE keeps the marker's space, so rows with and without events stay aligned.
            helper?.setViewVisible(R.id.tm_item_new_week_title_view, View.INVISIBLE)
        }
    }
}
