/*
 * Binds each day-list row of NowHomeChildDayFragmentModel data into the item_homechild_day layout,
 * as either a today header row or a regular event row with swipe actions. onBind sets each row's
 * visibility, text and type icon. It also wires click handlers that report user actions to the
 * registered HomeChildDayFragmentAdapterListener as an integer code, a row position and an event
 * id. Every row's swipe delegate shares mOpenedSil with closeOpenedSwipeItemLayoutWithAnim, so
 * opening one row closes the rows already open. showAfterLine changes the trailing-line flag and
 * rebinds every row.
 */
package com.pelnemex.manage.org.main.fragment.home_child.adapter

import android.content.Context
import android.os.Message
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.commom.URLUtil
import com.pelnemex.manage.org.base.commom.checkLogin
import com.pelnemex.manage.org.base.http.HttpHandler
import com.pelnemex.manage.org.base.http.HttpUtils
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.base.util.XLogUtil
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.SwipeItemLayout as BGASwipeItemLayout
import com.pelnemex.manage.org.main.dialog.TiXingDialog
import com.pelnemex.manage.org.main.fragment.home_child.model.NowHomeChildDayFragmentModel
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent

/**
 * 日－－－－－子列表
 */
class HomeChildDayFragmentAdapter(context: Context, items: List<NowHomeChildDayFragmentModel>) : SuperAdapter<NowHomeChildDayFragmentModel>(context, items, R.layout.item_homechild_day) {
    /**
     * Controls whether the last row shows the after-line divider; it is read with !! in onBind and
     * changed through showAfterLine.
     */
    var showLine: Boolean? = false
    /**
     * Receiver of every action code sent from onBind's click handlers; when it is null, the clicks
     * are silently dropped.
     */
    var _HomeChildDayFragmentAdapterListener: HomeChildDayFragmentAdapterListener? = null
    /**
     * Swipe layouts currently open, filled by the swipe delegates set in onBind and emptied by
     * closeOpenedSwipeItemLayoutWithAnim.
     */
    private val mOpenedSil = ArrayList<BGASwipeItemLayout>()

    /**
     * Rows are recycled, so each branch below sets visibility explicitly; any view left unset
     * keeps the state from the row it showed before.
     */
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: NowHomeChildDayFragmentModel?) {
        if (showLine!!) {
            if (CcStringUtil.checkListNotEmpty(mData)) {
                // Only the final row gets the divider, e.g. with 5 items only position 4 shows it;
                // with an empty mData the divider is left untouched.
                if (layoutPosition == mData!!.size - 1) {
                    helper?.setViewVisible(R.id.item_homechild_day_layout_after_line, View.VISIBLE)
                } else {
                    helper?.setViewVisible(R.id.item_homechild_day_layout_after_line, View.GONE)
                }
            }
        } else {
            helper?.setViewVisible(R.id.item_homechild_day_layout_after_line, View.GONE)
        }

        // isLoop "1" shows the repeat marker and any other non-empty value hides it; a null or
        // empty isLoop leaves the marker as it was.
        if (CcStringUtil.checkNotEmpty(item?.isLoop)) {
            if (item?.isLoop == "1") {
                helper?.setViewVisible(R.id.item_homechild_day_layout_chongfu, View.VISIBLE)
            } else if (item?.isLoop == "0") {
                helper?.setViewVisible(R.id.item_homechild_day_layout_chongfu, View.GONE)
            } else {
                helper?.setViewVisible(R.id.item_homechild_day_layout_chongfu, View.GONE)
            }
        }

        helper?.setOnClickListener(R.id.item_homechild_day_layout_cont, View.OnClickListener {//内容点击
            // Type "8" opens a TiXingDialog for the event instead of notifying the listener.
            if (item?.type == "8") {//日历时间
                if (CcStringUtil.checkNotEmpty(item.eventId)) {
                    TiXingDialog(context, item.eventId!!).show()
                }
            } else if (item?.type == "9") {//打卡型事件
                XLogUtil.E("con.time","2222222")
            }
            else {//其他事件
                if (CcStringUtil.checkNotEmpty(item?.eventId)) {
                    // Code 3 tells the listener which row was opened, then the detail screen is
                    // opened with the item's date and event id.
                    _HomeChildDayFragmentAdapterListener?._HomeChildDayFragmentAdapterCallbacl(3, layoutPosition, item?.eventId!!)
                    CommomUtil.getIns().goToNewEventDetailActivityForHttp(item?.date, item?.eventId);
                    XLogUtil.E("con.time","33333333")
                }else{
                    XLogUtil.E("con.time","444444444")
                }
            }
        })
        // The spacer appears only under the last row, with the same index check as the divider
        // above.
        if (layoutPosition == mData!!.size - 1) {
            helper?.setViewVisible(R.id.item_homechild_day_layout_space, View.VISIBLE)
        } else {
            helper?.setViewVisible(R.id.item_homechild_day_layout_space, View.GONE)
        }
        // Today rows never show the regular event layout; isShow decides whether the today header
        // appears or the row collapses entirely.
        if (item?.isToday!!) {
            if (item.isShow!!) {
                helper?.setViewVisible(R.id.item_homechild_day_layout, View.GONE)
                helper?.setViewVisible(R.id.item_homechild_day_layout_today, View.VISIBLE)
            } else {
                helper?.setViewVisible(R.id.item_homechild_day_layout, View.GONE)
                helper?.setViewVisible(R.id.item_homechild_day_layout_today, View.GONE)
            }
            helper?.setText(R.id.item_homechild_day_layout_today_time, item.weeksDate)
        } else {
            helper?.setViewVisible(R.id.item_homechild_day_layout, View.VISIBLE)
            helper?.setViewVisible(R.id.item_homechild_day_layout_today, View.GONE)

            helper?.setText(R.id.item_homechild_day_year_and_month, item.weeksDate)
            helper?.setText(R.id.item_homechild_day_layout_name, "${item.eventName}")
            helper?.setText(R.id.item_homechild_day_layout_time, item.time)

            // Rows without an eventId cannot be swiped, so the complete and delete buttons are
            // reachable only for real events.
            var mItemLayout: BGASwipeItemLayout? = helper?.itemView?.findViewById(R.id.item_homechild_day_layout_BGASwipeItemLayout)
            if (CcStringUtil.checkNotEmpty(item.eventId)) {
                mItemLayout?.setSwipeAble(true)
            } else {
                mItemLayout?.setSwipeAble(false)
            }
            mItemLayout?.setDelegate(object : BGASwipeItemLayout.BGASwipeItemLayoutDelegate {
                // Closes every tracked open row before recording this one, so the list normally
                // holds at most one open layout.
                override fun onBGASwipeItemLayoutOpened(swipeItemLayout: BGASwipeItemLayout?) {
                    closeOpenedSwipeItemLayoutWithAnim()
                    mOpenedSil.add(swipeItemLayout!!)
                }

                override fun onBGASwipeItemLayoutClosed(swipeItemLayout: BGASwipeItemLayout?) {
                    (mOpenedSil as MutableCollection<BGASwipeItemLayout?>).remove(swipeItemLayout)
                }

                // Closing the others as soon as a swipe begins keeps two rows from being half-open
                // together.
                override fun onBGASwipeItemLayoutStartOpen(swipeItemLayout: BGASwipeItemLayout?) {
                    closeOpenedSwipeItemLayoutWithAnim()
                }
            })

            if (!CcStringUtil.checkNotEmpty(item.site)) {
                helper?.setViewVisible(R.id.item_homechild_day_layout_place_layout, View.GONE)
            } else {
                helper?.setViewVisible(R.id.item_homechild_day_layout_place_layout, View.VISIBLE)
                helper?.setText(R.id.item_homechild_day_layout_place, item.site)
            }

            // A null isShow leaves both date headers in their previous visibility.
            item.isShow
                    ?.let {
                        if (it) {
                            helper?.setViewVisible(R.id.item_homechild_day_year_and_month, View.VISIBLE)
                            helper?.setViewVisible(R.id.item_homechild_day_year_and_month2, View.VISIBLE)

                        } else {
                            helper?.setViewVisible(R.id.item_homechild_day_year_and_month, View.GONE)
                            helper?.setViewVisible(R.id.item_homechild_day_year_and_month2, View.GONE)
                        }
                    }

            // Maps type codes to icons, e.g. type "3" gives item_homechild_day_point_4; type "9"
            // sets no icon, so the recycled image stays, and unknown codes get the default image.
            when (item.type) {
                "0" -> {
                    helper?.setImageResource(R.id.item_homechild_day_layout_type, R.drawable.item_homechild_day_point_1)
                }

                "1" -> {
                    helper?.setImageResource(R.id.item_homechild_day_layout_type, R.drawable.item_homechild_day_point_2)
                }

                "2" -> {
                    helper?.setImageResource(R.id.item_homechild_day_layout_type, R.drawable.item_homechild_day_point_3)
                }
                "3" -> {
                    helper?.setImageResource(R.id.item_homechild_day_layout_type, R.drawable.item_homechild_day_point_4)
                }
                "4" -> {
                    helper?.setImageResource(R.id.item_homechild_day_layout_type, R.drawable.item_homechild_day_point_5)
                }
                "5" -> {
                    helper?.setImageResource(R.id.item_homechild_day_layout_type, R.drawable.item_homechild_day_point_6)
                }
                "6" -> {
                    helper?.setImageResource(R.id.item_homechild_day_layout_type, R.drawable.item_homechild_day_point_7)
                }
                "7" -> {
                    helper?.setImageResource(R.id.item_homechild_day_layout_type, R.drawable.item_homechild_day_point_8)
                }
                "8" -> {
                    helper?.setImageResource(R.id.item_homechild_day_layout_type, R.mipmap.shijian_lingshi)
                }
                "9" -> {//打卡型 事件：不设置图标
                }
                else -> {
                    helper?.setImageResource(R.id.item_homechild_day_layout_type, R.mipmap.huodongzhongxin)//其他
                }
            }
        }



        // The three today-header buttons send codes 0, 1 and 2 with position -1 and an empty id,
        // and only when checkLogin() passes.
        helper?.setOnClickListener(R.id.item_homechild_day_layout_today_onclock, View.OnClickListener {
            if (checkLogin()) {
                _HomeChildDayFragmentAdapterListener?._HomeChildDayFragmentAdapterCallbacl(0, -1, "")

            }
        })
        helper?.setOnClickListener(R.id.item_homechild_day_layout_today_tixing, View.OnClickListener {
            if (checkLogin()) {
                _HomeChildDayFragmentAdapterListener?._HomeChildDayFragmentAdapterCallbacl(1, -1, "")

            }
        })
        helper?.setOnClickListener(R.id.item_homechild_day_layout_today_addevent, View.OnClickListener {
            if (checkLogin()) {
                _HomeChildDayFragmentAdapterListener?._HomeChildDayFragmentAdapterCallbacl(2, -1, "")

            }
        })

        // Completing sends code 6 for type "8" items and 4 for the others, with the row position
        // and event id. It then closes the open swipe rows.
        helper?.setOnClickListener(R.id.item_homechild_day_layout_BGASwipeItemLayout_isok, View.OnClickListener {//完成事件
            if (CcStringUtil.checkNotEmpty(item?.eventId)) {
                if (item?.type == "8") {//日历时间 完成 接口
                    _HomeChildDayFragmentAdapterListener?._HomeChildDayFragmentAdapterCallbacl(6, layoutPosition, item?.eventId!!)
                } else {//其他事件 完成 接口
                    _HomeChildDayFragmentAdapterListener?._HomeChildDayFragmentAdapterCallbacl(4, layoutPosition, item?.eventId!!)
                }
                closeOpenedSwipeItemLayoutWithAnim()
            }
        })
        // Deleting sends code 7 for type "8" items and 5 for the others. As with completing, it
        // then closes the open swipe rows.
        helper?.setOnClickListener(R.id.item_homechild_day_layout_BGASwipeItemLayout_del, View.OnClickListener {//删除事件
            if (CcStringUtil.checkNotEmpty(item?.eventId)) {
                if (item?.type == "8") {//日历时间 删除 接口
                    _HomeChildDayFragmentAdapterListener?._HomeChildDayFragmentAdapterCallbacl(7, layoutPosition, item?.eventId!!)
                } else {//其他事件 删除 接口
                    _HomeChildDayFragmentAdapterListener?._HomeChildDayFragmentAdapterCallbacl(5, layoutPosition, item?.eventId!!)
                }
                closeOpenedSwipeItemLayoutWithAnim()
            }
        })
    }

    /**
     * Posts the current user's id and the given eventId to event/onceEventDetails, with the
     * response parsed in object mode as SingleEvent.
     */
    fun getSingEvent(eventid: String) {
        HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8080) + "event/onceEventDetails")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().id,
                        "eventId", eventid)
                .setMode(HttpUtils.Mode.Object)
                .setClass(SingleEvent::class.java)
                .post(object : HttpHandler() {
                    // The response object arrives in msg.obj and is cast to SingleEvent; a
                    // different type there would throw ClassCastException.
                    override fun dealMessage(msg: Message) {
                        var models = msg.obj as SingleEvent

                    }

                    override fun hasError() {
                    }

                    override fun hasNoData() {
                    }

                })
    }

    /**
     * notifyDataSetChanged is needed because the divider decision is made only in onBind.
     */
    fun showAfterLine(_showLine: Boolean) {
        showLine = _showLine
        notifyDataSetChanged()
    }

    /**
     * 回调监听设置
     */
    fun setHomeChildDayFragmentAdapterListener(_HomeChildDayFragmentAdapterListener: HomeChildDayFragmentAdapterListener) {
        this._HomeChildDayFragmentAdapterListener = _HomeChildDayFragmentAdapterListener
    }

    /**
     * 回调监听
     */
    interface HomeChildDayFragmentAdapterListener {
        /**
         * @param item int (0,1,2等分别点击 添加打卡 添加提醒 添加任务。。。。。。。。。。。。)
         * @param potion int (此参数仅适用于删除或者确定事件，表示当前删除的数据position)
         * @param _eventId 如果是确定或者删除事件   _eventId为对应删除或者确定的ID  其他项此处不需要传值此处传空
         */
        fun _HomeChildDayFragmentAdapterCallbacl(item: Int, potion: Int, _eventId: String)

    }

    /**
     * 关闭被打开的SwipeItemLayout
     */
    fun closeOpenedSwipeItemLayoutWithAnim() {
        // Each tracked layout is closed with animation, and the list is cleared afterwards rather
        // than during iteration.
        for (sil: BGASwipeItemLayout in mOpenedSil) {
            sil.closeWithAnim()
        }
        mOpenedSil.clear()
    }
}
