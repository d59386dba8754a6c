/*
 * Binds each plan row as a numbered line with the good's name, its maker and an editable
 * made-count field whose edits are written straight back into that row's model object. Rows are
 * recycled, so every bind first detaches the watcher left by the previous bind (kept as a view tag
 * under the field's own id) before showing the new value. Only after that is a fresh watcher
 * attached, so the caller can later read the edited counts from the same list it passed in.
 */
package com.pelnemex.manage.org.shopstore.newmakeplan.fragment.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.model.NewMakePlanDetailModel

class EditOncesNewMakePlanAdapter(context: Context, items: List<NewMakePlanDetailModel.planListModel>) : SuperAdapter<NewMakePlanDetailModel.planListModel>(context, items, R.layout.tm_item_add_new_make_plan_plan_main) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: NewMakePlanDetailModel.planListModel?) {
        // The shown number is 1-based, so the item at layoutPosition 0 displays "1".
        helper?.setText(R.id.tm_item_add_new_make_plan_plan_main_num, (layoutPosition + 1).toString())
        helper?.setText(R.id.tm_item_add_new_make_plan_plan_main_text1, item?.goodName)

        helper?.setText(R.id.tm_item_add_new_make_plan_plan_main_text2, item?.planMaker)

        val editText = helper?.itemView?.findViewById<EditText>(R.id.tm_item_add_new_make_plan_plan_main_text3)
        (editText?.getTag(R.id.tm_item_add_new_make_plan_plan_main_text3) as? TextWatcher)?.let { editText?.removeTextChangedListener(it) }
        helper?.setText(R.id.tm_item_add_new_make_plan_plan_main_text3, item?.totalMadeNumer)

        // An empty input is stored as "0"
        helper?.itemView?.findViewById<EditText>(R.id.tm_item_add_new_make_plan_plan_main_text3)?.let {
            // The watcher is attached after the text is set, so filling the field does not count
            // as an edit; it is saved as a tag so the next bind can remove it.
            it.addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(s: Editable?) {
                    if (CcStringUtil.checkNotEmpty(s.toString())){
                        // Non-empty text is stored as-is, without parsing it as a number.
                        item?.totalMadeNumer = s.toString()
                    }else{
                        item?.totalMadeNumer = "0"
                    }
                }

                // This method and onTextChanged are empty; only afterTextChanged updates the
                // model.
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }
            }.also { w -> it.setTag(R.id.tm_item_add_new_make_plan_plan_main_text3, w) })
        }

    }

}
