/*
 * Shows plan detail rows, each with a position number, good name, labelled maker, made count and
 * completion percent, plus a nested list of made records. The expanded or collapsed state is read
 * from the model's isSelect flag rather than kept in the view, so it survives recycling. Tapping
 * the toggle view flips that flag and redraws the whole list, which rebinds this row and shows or
 * hides its child list. Each bind builds a new NewMakePlanDetailChildAdapter from the item's
 * madeInfo.
 */
package com.pelnemex.manage.org.shopstore.newmakeplan.fragment.adapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.model.NewMakePlanDetailModel

/**
 * 计划生产明细数据
 */
class NewMakePlanDetailAdapter(context: Context, items: List<NewMakePlanDetailModel.planListModel>) : SuperAdapter<NewMakePlanDetailModel.planListModel>(context, items, R.layout.tm_item_add_new_make_plan_detail) {
    /**
     * item, item.isSelect and item.madeInfo must all be non-null here, or the !! checks throw.
     */
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: NewMakePlanDetailModel.planListModel?) {
        helper?.setText(R.id.tm_item_add_new_make_plan_detail_text1, (layoutPosition + 1).toString())

        helper?.setText(R.id.tm_item_add_new_make_plan_detail_text2, item?.goodName)

        helper?.setText(R.id.tm_item_add_new_make_plan_detail_text3, "负责人：" + item?.planMaker)

        helper?.setText(R.id.tm_item_add_new_make_plan_detail_text4, "已生产" + item?.totalMadeNumer + "件产品")

        helper?.setText(R.id.tm_item_add_new_make_plan_detail_text5, "已完成（" + item?.madePercent + "）")
        if (item?.isSelect!!) {
            helper?.setImageResource(R.id.tm_item_add_new_make_plan_detail_image, R.mipmap.tm_goods_manage_second_select_un)
            // When collapsed, GONE is used, so the hidden child list takes up no space in the row.
            helper?.setViewVisible(R.id.tm_item_new_make_plan_detail_child_list, View.VISIBLE)
        } else {
            helper?.setImageResource(R.id.tm_item_add_new_make_plan_detail_image, R.mipmap.tm_goods_manage_second_select_in)
            helper?.setViewVisible(R.id.tm_item_new_make_plan_detail_child_list, View.GONE)
        }

        // When madeInfo is empty, the adapter is cleared so a recycled row does not keep showing
        // another item's child records.
        if (CcStringUtil.checkListNotEmpty(item?.madeInfo!!)){
            var childList = helper?.findViewById<RecyclerView>(R.id.tm_item_new_make_plan_detail_child_list)
            CommomUtil.getIns().setRecyclerView(childList,1)

            childList?.setAdapter(NewMakePlanDetailChildAdapter(getContext(),item?.madeInfo!!))
        } else {
            helper?.findViewById<RecyclerView>(R.id.tm_item_new_make_plan_detail_child_list)?.setAdapter(null)
        }

        // Toggles the expanded state of the child list
        helper?.setOnClickListener(R.id.tm_item_add_new_make_plan_detail_show_list, View.OnClickListener {
            // notifyDataSetHasChanged rebinds every row, not just this one, and that rebind
            // applies the new isSelect state.
            item!!.isSelect = !item.isSelect!!
            notifyDataSetHasChanged()
        })

    }

}
