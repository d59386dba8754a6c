/*
 * Shows a saved inspection result read-only, one numbered row per process. The step field chooses
 * the state: "0" shows the abnormal switch and the remarks, and anything else shows it as normal.
 */
package com.pelnemex.manage.org.shopstore.testing.adapter

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.testing.model.TestingHistoryDetailModel
import com.pelnemex.manage.org.shopstore.testing.view.SwitchAtTestingTeViewOnlyShow

class TestingSelectDetailAdapter(context: Context, items: List<TestingHistoryDetailModel.smapListModel>) : SuperAdapter<TestingHistoryDetailModel.smapListModel>(context, items, R.layout.tm_item_testing_select_detail_layout) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: TestingHistoryDetailModel.smapListModel?) {
        // The number starts at 1, so position 0 shows "1" and position 4 shows "5".
        helper?.setText(R.id.tm_item_testing_select_detail_layout_num,(layoutPosition+1).toString())
        helper?.setText(R.id.tm_item_testing_select_detail_layout_name,item?.process)

        val items = helper?.itemView?.findViewById<SwitchAtTestingTeViewOnlyShow>(R.id.tm_item_testing_select_detail_layout_select)
        // Only the exact string "0" counts as abnormal; null or any other value falls to the
        // normal branch.
        if (item?.step=="0"){
            //异常
            items?.setButtonType(false)
            helper?.setViewVisible(R.id.tm_item_testing_select_detail_layout_text,View.VISIBLE)
            helper?.setText(R.id.tm_testingselect_layout2_text,item?.remarks)
        }else{
            //正常
            items?.setButtonType(true)
            // The remarks area is collapsed for normal rows so it takes no space.
            helper?.setViewVisible(R.id.tm_item_testing_select_detail_layout_text,View.GONE)
        }

    }
}
