/*
 * Shows the made records of one plan as rows with the year plus a year suffix, the date and a
 * completed-count label. It holds no state. It is created by NewMakePlanDetailAdapter for each
 * expanded plan.
 */
package com.pelnemex.manage.org.shopstore.newmakeplan.fragment.adapter

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.model.NewMakePlanDetailModel

/**
 * 计划生产明细     子列表数据
 */
class NewMakePlanDetailChildAdapter(context: Context, items: List<NewMakePlanDetailModel.planListModel.madeInfoModel>) :
    SuperAdapter<NewMakePlanDetailModel.planListModel.madeInfoModel>(
        context,
        items,
        R.layout.tm_itiem_new_make_plan_detail_child
    ) {
    override fun onBind(
        helper: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: NewMakePlanDetailModel.planListModel.madeInfoModel?
    ) {
        // With a null item, Kotlin's nullable string concatenation gives the literal "null" before
        // the suffix rather than throwing.
        helper?.setText(R.id.tm_item_add_new_make_plan_detail_child_1, item?.year + "年")
        helper?.setText(R.id.tm_item_add_new_make_plan_detail_child_2, item?.date)
        // madeNumber is appended after a fixed label.
        helper?.setText(
            R.id.tm_item_add_new_make_plan_detail_child_3,
            "已完成" + item?.madeNumber
        )

    }

}
