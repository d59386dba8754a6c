/*
 * Binds the member rows of a make plan: a 1-based number, the goods name, the user name, and an
 * editable target quantity that writes back into the row's model. Rows are recycled, so each bind
 * first removes the TextWatcher stored in the EditText's tag by the previous bind, then sets the
 * text, then attaches a watcher for the current item and stores it in the tag. Without that
 * removal, setting the text would fire the old watcher and overwrite another row's targetQuantity.
 * Taps on the goods and user fields call back into the hosting activity.
 */
package com.pelnemex.manage.org.shopstore.newmakeplan.fragment.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.newmakeplan.AddNewMakePlanMainActivity
import com.pelnemex.manage.org.shopstore.newmakeplan.EditAllNewMakePlanMainActivity
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.model.AddNewMakePlanMembersModel

class AddNewMakePlanAdapter(context: Context, items: MutableList<AddNewMakePlanMembersModel>) : SuperAdapter<AddNewMakePlanMembersModel>(
    context,
    items, R.layout.tm_item_add_new_make_plan_plan_main
) {
    override fun onBind(
        helper: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: AddNewMakePlanMembersModel?
    ) {
        helper?.setText(R.id.tm_item_add_new_make_plan_plan_main_num, (layoutPosition + 1).toString())
        helper?.setText(R.id.tm_item_add_new_make_plan_plan_main_text1, item?.goodsName)
        helper?.setText(R.id.tm_item_add_new_make_plan_plan_main_text2, item?.userName)
        // The watcher from the last bind of this view is kept as a tag under the field's own id,
        // so it can be found and detached here.
        val editText = helper?.itemView?.findViewById<EditText>(R.id.tm_item_add_new_make_plan_plan_main_text3)
        (editText?.getTag(R.id.tm_item_add_new_make_plan_plan_main_text3) as? TextWatcher)?.let { editText?.removeTextChangedListener(it) }
        // The text is set while no watcher is attached, so binding does not write back into the
        // item.
        helper?.setText(R.id.tm_item_add_new_make_plan_plan_main_text3, item?.targetQuantity)
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty input is stored as "0". For example, clearing "12" leaves targetQuantity
                // as "0" while the field shows nothing.
                if (CcStringUtil.checkNotEmpty(s.toString())){
                    item?.targetQuantity = s.toString()
                }else{
                    item?.targetQuantity = "0"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }
        editText?.addTextChangedListener(watcher)
        editText?.setTag(R.id.tm_item_add_new_make_plan_plan_main_text3, watcher)
        // The row position is passed as a string to the screen showing the rows: the new plan or
        // the plan being edited.
        helper?.setOnClickListener(R.id.tm_item_add_new_make_plan_plan_main_text1,object : View.OnClickListener{
            // The context is tried as EditAllNewMakePlanMainActivity first and then cast to
            // AddNewMakePlanMainActivity, so any other host throws ClassCastException.
            override fun onClick(view: View?) {
                (context as? EditAllNewMakePlanMainActivity)?.starShopList(layoutPosition.toString()) ?: (context as AddNewMakePlanMainActivity).starShopList(layoutPosition.toString())
            }

        })
        helper?.setOnClickListener(R.id.tm_item_add_new_make_plan_plan_main_text2,  object : View.OnClickListener{
            // The user field uses the same host dispatch as the goods field but calls starGroup
            // with the row position.
            override fun onClick(view: View?) {
                (context as? EditAllNewMakePlanMainActivity)?.starGroup(layoutPosition.toString()) ?: (context as AddNewMakePlanMainActivity).starGroup(layoutPosition.toString())
            }

        })

    }
}
