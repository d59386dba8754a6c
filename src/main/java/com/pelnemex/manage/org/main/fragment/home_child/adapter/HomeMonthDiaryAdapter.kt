/*
 * Binds each diary entry into a row of the month list. A userId of "0" marks a placeholder row,
 * which shows the no-data view with the first mood image. Any other entry shows its own mood
 * image, its creation date and the history layout. Tapping a real row only shows a toast, and
 * tapping a placeholder row does nothing.
 */
package com.pelnemex.manage.org.main.fragment.home_child.adapter

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.fragment.home_child.model.DiaryModel

/**
 * 首页月日记列表
 * */
class HomeMonthDiaryAdapter(context: Context, items: List<DiaryModel>) : SuperAdapter<DiaryModel?>(context, items, R.layout.item_new_homechild_moth_diary) {
    /**
     * Mood icons, picked by moodType minus one; placeholder rows always use the first.
     */
    var images = arrayOf(R.mipmap.tm_home_month_diary_type_1, R.mipmap.tm_home_month_diary_type_2, R.mipmap.tm_home_month_diary_type_3, R.mipmap.tm_home_month_diary_type_4, R.mipmap.tm_home_month_diary_type_5)
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: DiaryModel?) {
        if ("0" == item?.userId) {
            helper?.setImageResource(R.id.tm_new_home_list_event_type_history_image, images[0])
            helper?.setViewVisible(R.id.tm_new_home_list_event_history_nodata, View.VISIBLE)
            helper?.setViewVisible(R.id.tm_new_home_list_event_history_layout, View.GONE)
        } else {
            // moodType is treated as 1-based, so moodType 3 selects images[2], the third icon.
            helper?.setImageResource(R.id.tm_new_home_list_event_type_history_image, images[item?.moodType!! - 1])
            helper?.setViewVisible(R.id.tm_new_home_list_event_history_nodata, View.GONE)
            helper?.setViewVisible(R.id.tm_new_home_list_event_history_layout, View.VISIBLE)
            helper?.setText(R.id.tm_new_home_list_event_history_time, item?.createDate)
        }
        // A new listener is set on every bind, replacing the one left on a recycled view, so each
        // click checks the item bound at that moment.
        helper?.itemView?.setOnClickListener {
            if ("0" != item?.userId) {
                CommomUtil.getIns().showToast("功能暂未开放")
            }
        }
    }
}
