/*
 * Binds each step into a row showing its name, a duration (either a number with a unit or an
 * h:mm:ss countdown), an expandable content panel, and start/pause/reset controls. Every row
 * drives the one CountDownTimerSupport passed in, and each row's phase is stored in isStar: 0
 * idle, 1 running, 2 paused. The time-image and refresh taps report the row position and minutes2
 * to the registered listener, update the model and the shared timer, then rebind all rows.
 */
package com.pelnemex.manage.org.shopstore.makeshop.makedetal

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

import `in`.xiandan.countdowntimer.CountDownTimerSupport

import java.util.concurrent.TimeUnit

class MakeDetailAdapter(context: Context, items: List<MakeDetailModel>, var timer: CountDownTimerSupport) : SuperAdapter<MakeDetailModel>(context, items, R.layout.tm_make_detail_layout_view_page_layout) {


    var _MakeDetailAdapterListener: OnMakeDetailAdapterListener? = null

    interface OnMakeDetailAdapterListener {
        fun MakeDetailAdapterListener(postion: Int, time: Long)
    }

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: MakeDetailModel) {
        helper?.setText(R.id.tm_make_detail_layout_view_page_layout_name, item.stepName)
        // Idle rows show stepTime with a unit chosen by st: "0" through "5" map to year, month,
        // day, hour, minute and second. Any other st sets no time text.
        if (item.isStar == 0) {
            helper?.setImageResource(R.id.tm_make_detail_layout_view_page_layout_time_image, R.mipmap.tm_make_detail_adapter_star)
            when (item.st) {
                "0" -> helper?.setText(R.id.tm_make_detail_layout_view_page_layout_time, item.stepTime + "年")
                "1" -> helper?.setText(R.id.tm_make_detail_layout_view_page_layout_time, item.stepTime + "月")
                "2" -> helper?.setText(R.id.tm_make_detail_layout_view_page_layout_time, item.stepTime + "日")
                "3" ->{
                    helper?.setText(R.id.tm_make_detail_layout_view_page_layout_time, item.stepTime + "时")
                }
                "4" -> helper?.setText(R.id.tm_make_detail_layout_view_page_layout_time, item.stepTime + "分")
                "5" -> helper?.setText(R.id.tm_make_detail_layout_view_page_layout_time, item.stepTime + "秒")
            }
        }else if(item.isStar==1){
            // Running rows show minutes2 as h:mm:ss with the stop icon. Other non-zero states show
            // it with the star icon. In both cases minutes2 must be non-null.
            helper?.setText(R.id.tm_make_detail_layout_view_page_layout_time, getMyTime(item.minutes2!!))
            helper?.setImageResource(R.id.tm_make_detail_layout_view_page_layout_time_image, R.mipmap.tm_make_detail_adapter_stop)
        }else{
            helper?.setText(R.id.tm_make_detail_layout_view_page_layout_time, getMyTime(item.minutes2!!))
            helper?.setImageResource(R.id.tm_make_detail_layout_view_page_layout_time_image, R.mipmap.tm_make_detail_adapter_star)
        }

        // Tapping the header toggles the step text panel, and isShow on the model records whether
        // it is open. When stepContent has text, isShow must be non-null. Empty content only shows
        // a toast.
        helper?.setOnClickListener(R.id.tm_make_detail_layout_view_page_layout_contlayout, View.OnClickListener {
            if (CcStringUtil.checkNotEmpty(item.stepContent)) {
                if (item.isShow!!) {
                    helper?.setImageResource(R.id.tm_make_detail_layout_view_page_layout_contbutton, R.mipmap.tm_make_detail_adapter_go)
                    helper?.setViewVisible(R.id.tm_make_detail_layout_view_page_layout_cont, View.GONE)
                    item.isShow = false
                } else {
                    helper?.setImageResource(R.id.tm_make_detail_layout_view_page_layout_contbutton, R.mipmap.tm_make_detail_adapter_down)
                    helper?.setViewVisible(R.id.tm_make_detail_layout_view_page_layout_cont, View.VISIBLE)
                    helper?.setText(R.id.tm_make_detail_layout_view_page_layout_cont, item.stepContent)
                    item.isShow = true
                }
            } else {
                CommomUtil.getIns().showToast("暂无相关内容")
            }
        })

        // Only the last row shows the extra view. For example, with 4 items, position 3 passes
        // because 3 + 1 == 4.
        if (layoutPosition + 1 == mData?.size) {
            helper?.setViewVisible(R.id.tm_make_detail_layout_view_page_layout_other, View.VISIBLE)
        } else {
            helper?.setViewVisible(R.id.tm_make_detail_layout_view_page_layout_other, View.GONE)
        }


        //设置星
        helper?.setOnClickListener(R.id.tm_make_detail_layout_view_page_layout_time_image, View.OnClickListener {
            // The listener gets the position and minutes2 before the state changes, so minutes2
            // must be non-null on every tap, even in the idle state.
            _MakeDetailAdapterListener?.MakeDetailAdapterListener(layoutPosition, item.minutes2!!)
            if (item.isStar == 0) {
                // Only hour-unit steps (st "3") may start the shared timer. Any other unit only
                // shows a toast and stays idle.
                if("3"== item.st){
                    timer.start()
                    item.isStar = 1
                }else {
                    CommomUtil.getIns().showToast("时间过长，不可计时")
                }
            }else if(item.isStar==1){
                // A running row pauses and a paused row resumes. There is a single timer, so these
                // calls act on it whichever row was tapped.
                timer.pause()
                item.isStar = 2
            }else{
                timer.resume()
                item.isStar = 1
            }
            // All rows are rebound so the new isStar picks its icon and time text.
            notifyDataSetHasChanged()

        })
        //刷新
        helper?.setOnClickListener(R.id.tm_make_detail_layout_view_page_layout_time_refresh, View.OnClickListener {
            // minutes2 is restored from minutes before the listener call, so the listener receives
            // the full duration. The row then returns to idle and the shared timer is reset.
            item.minutes2=item.minutes
            _MakeDetailAdapterListener?.MakeDetailAdapterListener(layoutPosition, item.minutes2!!)
            item.isStar = 0
            timer.reset()
            notifyDataSetHasChanged()
        })
    }

    /**
     * Splits milliseconds by taking whole hours, then whole minutes of the rest, then seconds of
     * what remains. Hours are neither padded nor capped. Example: 3,725,000 ms gives 1 hour, the
     * 125,000 ms left give 2 minutes, and the last 5,000 ms give 5 seconds, so the result is
     * "1:02:05".
     */
    fun getMyTime(time: Long):String{
        val hour=TimeUnit.MILLISECONDS.toHours(time)
        val min=TimeUnit.MILLISECONDS.toMinutes(time-TimeUnit.HOURS.toMillis(hour))
        val sec=TimeUnit.MILLISECONDS.toSeconds(time-TimeUnit.HOURS.toMillis(hour)-TimeUnit.MINUTES.toMillis(min))
        // Minutes and seconds below 10 get a leading zero; the four branches cover each
        // combination.
        if (min<10){
            return if(sec<10) {
                "$hour:0$min:0$sec"
            }else{
                "$hour:0$min:$sec"
            }
        }else{
            return if(sec<10) {
                "$hour:$min:0$sec"
            }else{
                "$hour:$min:$sec"
            }
        }
    }

    /**
     * Only one listener is kept, and a later call replaces it. With none set, taps still update
     * the model and the timer.
     */
    fun setMakeDetailAdapterListener(MakeDetailAdapterListener: OnMakeDetailAdapterListener) {
        this._MakeDetailAdapterListener = MakeDetailAdapterListener
    }

}
