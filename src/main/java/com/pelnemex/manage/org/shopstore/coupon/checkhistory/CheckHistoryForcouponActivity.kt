/*
 * Shows a coupon's operation history in one list with two tabs: quantity additions and day
 * extensions. The history model arrives whole as an intent extra in initDefaultData, initView
 * wires both tab labels to onClick and prepares the list, and getData renders the default tab. A
 * tab click restyles both labels, relabels the column header, stores select_type and calls
 * setViewData. setViewData then attaches a new adapter for the chosen history or shows the empty
 * view.
 */
package com.pelnemex.manage.org.shopstore.coupon.checkhistory

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity
import com.pelnemex.manage.org.base.circle.util.CcStringUtil

import kotlinx.android.synthetic.main.tm_check_history_layout.*

/**
 *
 * 优惠券操作记录
 *
 */
class CheckHistoryForcouponActivity : BaseActivity(), View.OnClickListener {
    // Filled once from the intent and never reloaded, so both tabs show the snapshot the caller
    // passed in.
    var _CheckHistoryModel: CheckHistoryModel? = null
    // 0 selects addNumHistory; any other value selects addTimeHistory. Starting at 0 makes the
    // first render from getData show the quantity tab.
    var select_type: Int? = 0

    override fun setRootView() {
        setContentView(R.layout.tm_check_history_layout)
    }

    override fun initDefaultData(intent: Intent?) {
        // The caller must store the model under this exact key "_CheckHistoryModel".
        _CheckHistoryModel = intent?.getSerializableExtra("_CheckHistoryModel") as CheckHistoryModel
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("操作历史")

        tm_check_history_layout_text1?.setOnClickListener(this)
        tm_check_history_layout_text2?.setOnClickListener(this)

        // The list is configured only once here; later setViewData calls only replace its adapter.
        commomUtil.setRecyclerView(tm_check_history_layout_list, LinearLayoutManager.VERTICAL)

    }

    override fun getData() {
        setViewData()
    }

    override fun onClick(v: View?) {
        if (v == tm_check_history_layout_text1) {
            tm_check_history_layout_text1?.setBackgroundResource(R.drawable.round_button_check_history_title_bg2)
            tm_check_history_layout_text1?.setTextColor(resources.getColor(R.color.white))

            tm_check_history_layout_text2?.setBackgroundResource(R.drawable.round_button_check_history_title_bg)
            tm_check_history_layout_text2?.setTextColor(resources.getColor(R.color.text_default50))
            // The third label is the column header, so it is renamed to match the tab now
            // selected.
            tm_check_history_layout_text3.setText("增发数量")
            select_type = 0
            setViewData()
        } else if (v == tm_check_history_layout_text2) {
            tm_check_history_layout_text1?.setBackgroundResource(R.drawable.round_button_check_history_title_bg)
            tm_check_history_layout_text1?.setTextColor(resources.getColor(R.color.text_default50))

            tm_check_history_layout_text2?.setBackgroundResource(R.drawable.round_button_check_history_title_bg2)
            tm_check_history_layout_text2?.setTextColor(resources.getColor(R.color.white))
            tm_check_history_layout_text3.setText("延长天数")
            select_type = 1
            setViewData()
        }
    }

    var _adapter: CheckHistoryForCouponAdapter? = null
    var _adapter2: CheckHistoryForCouponAdapter2? = null
    // A new adapter is built on every call, so switching tabs rebuilds the rows from the model.
    // The non-null assertions assume checkListNotEmpty has already rejected a null list. If the
    // selected list has no rows, the list is hidden, the no-data view is shown and the adapter is
    // detached. For example, picking the days tab with an empty addTimeHistory removes the
    // quantity rows that were shown before.
    fun setViewData() {
        if (select_type == 0) {
            if (CcStringUtil.checkListNotEmpty(_CheckHistoryModel?.addNumHistory)) {
                tm_check_history_layout_list.visibility = View.VISIBLE
                tm_check_history_layout_list_nodata.visibility = View.GONE
                _adapter = CheckHistoryForCouponAdapter(this, _CheckHistoryModel?.addNumHistory!!)
                tm_check_history_layout_list.adapter = _adapter
            } else {
                tm_check_history_layout_list_nodata.visibility = View.VISIBLE
                tm_check_history_layout_list.visibility = View.GONE
                tm_check_history_layout_list.adapter = null
            }
        } else {
            if (CcStringUtil.checkListNotEmpty(_CheckHistoryModel?.addTimeHistory)) {
                tm_check_history_layout_list.visibility = View.VISIBLE
                tm_check_history_layout_list_nodata.visibility = View.GONE
                _adapter2 = CheckHistoryForCouponAdapter2(this, _CheckHistoryModel?.addTimeHistory!!)
                tm_check_history_layout_list.adapter = _adapter2
            } else {
                tm_check_history_layout_list_nodata.visibility = View.VISIBLE
                tm_check_history_layout_list.visibility = View.GONE
                tm_check_history_layout_list.adapter = null
            }
        }
    }

}
