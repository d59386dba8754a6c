/*
 * Binds SingleEvent items into the rows of a vertical timeline list built on SuperAdapter with the
 * item_home_child_sun layout. Each row shows or hides its two connector lines by comparing its
 * position with _num, so the first row has no line above and the last row has no line below. The
 * first row shows the event name, then the address and person; every later row shows a time
 * computed from starttime, then the event name.
 */
package com.pelnemex.manage.org.main.fragment.home_child.homechild_day

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.fragment.home_child.Util.setChangeTime
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent

class HomeChildDayFragmentSunAdapter (context: Context, items: List<SingleEvent>,_num:Int) : SuperAdapter<SingleEvent>(context, items, R.layout.item_home_child_sun) {

    /**
     * The last-row checks compare against this count, not the list, so the lines only end
     * correctly when it equals the number of rows shown.
     */
    var _num = _num

    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: SingleEvent?) {
        if (layoutPosition==0){
            // 如果第一个同时也是最后一个
            if (_num == 1){
                // With _num of 1, the single row is both first and last, so both lines are hidden.
                holder?.setViewVisible(R.id.item_home_child_sun_line1,View.INVISIBLE)
                holder?.setViewVisible(R.id.item_home_child_sun_line2,View.INVISIBLE)
            }
            else{
                holder?.setViewVisible(R.id.item_home_child_sun_line1,View.INVISIBLE)
                holder?.setViewVisible(R.id.item_home_child_sun_line2,View.VISIBLE)
            }
            // 设置标题
            holder?.setText(R.id.item_home_child_sun_title,item!!.eventName.toString())
            // 设置地址
            holder?.setText(R.id.item_home_child_sun_cont,"${item!!.address}   ${item.person}")
        }
        // 如果是最后一个
        else if (layoutPosition == _num - 1){
            // For example, with _num of 5, position 4 is the last row. starttime is split into
            // whole hours and leftover minutes, so 125 becomes setChangeTime(2, 5).
            holder?.setViewVisible(R.id.item_home_child_sun_line1,View.VISIBLE)
            holder?.setViewVisible(R.id.item_home_child_sun_line2,View.INVISIBLE)
            // 设置时间
            holder?.setText(R.id.item_home_child_sun_title,setChangeTime(item?.starttime!! / 60, item?.starttime!! % 60).toString())
            // 设置事件名
            holder?.setText(R.id.item_home_child_sun_cont,item!!.eventName.toString())
        }
        else if (layoutPosition ==  _num - 1){
            holder?.setViewVisible(R.id.item_home_child_sun_line1,View.VISIBLE)
            holder?.setViewVisible(R.id.item_home_child_sun_line2,View.INVISIBLE)
            // 设置时间
            holder?.setText(R.id.item_home_child_sun_title,setChangeTime(item?.starttime!! / 60, item?.starttime!! % 60).toString())
            // 设置事件名
            holder?.setText(R.id.item_home_child_sun_cont,item!!.eventName.toString())
        }
        // 其他情况
        else{
            // Middle rows keep both lines, so the timeline runs unbroken through them.
            holder?.setViewVisible(R.id.item_home_child_sun_line1,View.VISIBLE)
            holder?.setViewVisible(R.id.item_home_child_sun_line2,View.VISIBLE)
            // 设置时间
            holder?.setText(R.id.item_home_child_sun_title,setChangeTime(item?.starttime!! / 60, item?.starttime!! % 60).toString())
            // 设置事件名
            holder?.setText(R.id.item_home_child_sun_cont,item!!.eventName.toString())
        }
    }

}
