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
 * Step list of a production standard: each row numbers the step, shows its name and lists its
 * keywords. In NewMethodDetailActivity a row is also edited in place: the name is typed into the
 * step, a keyword is added through SelectTypeDialog (the activity appends it to the step at that
 * position) and the last row offers to append another step. Other hosts (the feeding wizard) add
 * steps with their own inputs, so there the rows are read-only.
 */
class NewMethodProcedureAdapter(context: Context, items: MutableList<ProcedureModel>) :
    SuperAdapter<ProcedureModel>(context, items, R.layout.tm_new_method_detail_item_layout) {

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: ProcedureModel) {
        helper?.setIsRecyclable(false)
        val host = context as? NewMethodDetailActivity
        helper?.setText(R.id.tm_new_method_detail_item_layout_order, "第" + (layoutPosition + 1) + "步")

        val name = helper?.findViewById<EditText>(R.id.tm_new_method_detail_item_layout_name)
        // A rebound row first drops the watcher of the step it showed before, so setting the new
        // name does not write it into that step.
        (name?.tag as? TextWatcher)?.let { name.removeTextChangedListener(it) }
        name?.setText(item.stepName ?: "")
        name?.isEnabled = host != null
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                item.stepName = s?.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        name?.addTextChangedListener(watcher)
        name?.tag = watcher

        val list = helper?.findViewById<RecyclerView>(R.id.tm_new_method_detail_item_layout_list)
        CommomUtil.getIns().setRecyclerView(list, 1)
        list?.adapter = ProcedureChildAdapter(context, item.stepKeyWords)

        helper?.setViewVisible(R.id.tm_new_method_detail_item_layout_add_layout, if (host != null) View.VISIBLE else View.GONE)
        helper?.setOnClickListener(R.id.tm_new_method_detail_item_layout_add, View.OnClickListener {
            val keyword = helper.findViewById<EditText>(R.id.tm_new_method_detail_item_layout_addtext)?.text?.toString()
            if (CcStringUtil.checkNotEmpty(keyword)) {
                val dialog = SelectTypeDialog(context, layoutPosition, keyword!!)
                dialog.setSelectTypeDialogListener(host!!)
                dialog.show()
                helper.findViewById<EditText>(R.id.tm_new_method_detail_item_layout_addtext)?.setText("")
            } else {
                CommomUtil.getIns().showToast("请先输入关键词！")
            }
        })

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
