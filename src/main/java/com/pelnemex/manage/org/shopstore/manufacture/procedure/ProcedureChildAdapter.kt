/*
 * Binds procedure keyword entries into list rows. Each row gets a number counting down from the
 * list size, a divider above every row except the first, the entry's name and a bracketed label
 * for its input type.
 */
package com.pelnemex.manage.org.shopstore.manufacture.procedure

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class ProcedureChildAdapter(context: Context, items: MutableList<ProcedureChildModel>) :
    SuperAdapter<ProcedureChildModel>(context, items, R.layout.tm_procedure_child_item_layout) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: ProcedureChildModel) {
        helper?.setIsRecyclable(false)
        // Rows count down: with 3 items, positions 0, 1, 2 show 3, 2, 1. If mData is null, the
        // text becomes "null".
        helper?.setText(R.id.tm_procedure_child_item_layout_left, (mData?.size?.minus(layoutPosition)).toString())
        if (layoutPosition != 0) {
            helper?.setViewVisible(R.id.tm_procedure_child_item_layout_view, View.VISIBLE)
        } else {
            helper?.setViewVisible(R.id.tm_procedure_child_item_layout_view, View.GONE)
        }
        helper?.setText(R.id.tm_procedure_child_item_layout_text, item.keyWordsName)
        // typeId "1" to "4" picks a bracketed type label (text, time, temperature, staff
        // selection); any other value or null leaves the label unset.
        when (item.typeId) {
            "1" -> {
                helper?.setText(R.id.tm_procedure_child_item_layout_text2, "(文本)")
            }
            "2" -> {
                helper?.setText(R.id.tm_procedure_child_item_layout_text2, "(时间)")
            }
            "3" -> {
                helper?.setText(R.id.tm_procedure_child_item_layout_text2, "(温度)")
            }
            "4" -> {
                helper?.setText(R.id.tm_procedure_child_item_layout_text2, "(人员选定)")
            }
        }
    }

}
