package com.pelnemex.manage.org.shopstore.manufacture.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.manufacture.detail.NewMethodDetailActivity
import com.pelnemex.manage.org.shopstore.manufacture.procedure.ProcedureChildAdapter
import com.pelnemex.manage.org.shopstore.manufacture.procedure.ProcedureModel
import com.pelnemex.manage.org.shopstore.manufacture.procedure.SelectTypeDialog

/**
 * Step list of a production standard: each row numbers the step, edits its name, lists its
 * keywords and adds a keyword through SelectTypeDialog, whose answer goes to the hosting screen
 * (it appends the keyword to the step at that position). In NewMethodDetailActivity the last row
 * also offers to append another step.
 */
class NewMethodProcedureAdapter(context: Context, items: MutableList<ProcedureModel>) :
    SuperAdapter<ProcedureModel>(context, items, R.layout.tm_new_method_detail_item_layout) {

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: ProcedureModel) {
        helper?.setIsRecyclable(false)
        helper?.setText(R.id.tm_new_method_detail_item_layout_order, "第" + (layoutPosition + 1) + "步")

        val name = helper?.findViewById<EditText>(R.id.tm_new_method_detail_item_layout_name)
        name?.setText(item.stepName ?: "")
        name?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                item.stepName = s?.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        val list = helper?.findViewById<RecyclerView>(R.id.tm_new_method_detail_item_layout_list)
        CommomUtil.getIns().setRecyclerView(list, 1)
        list?.adapter = ProcedureChildAdapter(context, item.stepKeyWords)

        helper?.setOnClickListener(R.id.tm_new_method_detail_item_layout_add, View.OnClickListener {
            val keyword = helper.findViewById<EditText>(R.id.tm_new_method_detail_item_layout_addtext)?.text?.toString()
            if (CcStringUtil.checkNotEmpty(keyword)) {
                val dialog = SelectTypeDialog(context, layoutPosition, keyword!!)
                (context as? SelectTypeDialog.SelectTypeDialogListener)?.let { dialog.setSelectTypeDialogListener(it) }
                dialog.show()
                helper.findViewById<EditText>(R.id.tm_new_method_detail_item_layout_addtext)?.setText("")
            } else {
                CommomUtil.getIns().showToast("请先输入关键词！")
            }
        })

        val host = context as? NewMethodDetailActivity
        if (host != null && layoutPosition == itemCount - 1) {
            helper?.setViewVisible(R.id.tm_new_method_detail_item_layout_next, View.VISIBLE)
            helper?.setOnClickListener(R.id.tm_new_method_detail_item_layout_next, View.OnClickListener {
                host.addItemData()
            })
        } else {
            helper?.setViewVisible(R.id.tm_new_method_detail_item_layout_next, View.GONE)
        }
    }
}
