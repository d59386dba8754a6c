/*
 * Binds each plan row to a list item layout, showing its name, time and a done or not-done icon. A
 * single adapter-wide flag, set through setSelect, shows or hides the selection box on every row
 * at once. Tapping a box flips that row's own flag in its model. Tapping the touch area opens the
 * detail screen for that plan.
 */
package com.pelnemex.manage.org.shopstore.newmakeplan.fragment.adapter

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.newmakeplan.NewMakePlanDetailActivity
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.model.NewMakePlanFragmentModel

import org.jetbrains.anko.startActivity

class NewMakePlanFragment3Adapter(context: Context, items: MutableList<NewMakePlanFragmentModel>)
    : SuperAdapter<NewMakePlanFragmentModel>(context, items, R.layout.tm_item_new_make_plan_fragment3_layout) {

    /**
     * Shared by all rows, not kept per item; onBind unwraps it with !!, so it must stay non-null.
     */
    var _isSelect: Boolean? = false

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: NewMakePlanFragmentModel?) {

        helper?.setText(R.id.tm_item_new_make_plan_fragment3_text1,item?.planName)
        helper?.setText(R.id.tm_item_new_make_plan_fragment3_text2,item?.planTime)

        // The elvis binds tighter than ==, so a null item or null isdone compares as "" and shows
        // the not-done icon.
        if (item?.isdone ?: "" == "1"){
            helper?.setImageResource(R.id.tm_item_new_make_plan_fragment3_layout_image1,R.mipmap.tm_item_new_make_plan_ok)
        }else{
            helper?.setImageResource(R.id.tm_item_new_make_plan_fragment3_layout_image1,R.mipmap.tm_item_new_make_plan_unok)
        }

        if(_isSelect!!){
            helper?.setViewVisible(R.id.tm_item_new_make_plan_fragment3_layout_select,View.VISIBLE)
        }else{
            helper?.setViewVisible(R.id.tm_item_new_make_plan_fragment3_layout_select,View.GONE)
        }
        // The box image follows the model flag even while hidden, so it is already correct when
        // setSelect(true) reveals it.
        helper?.setImageResource(R.id.tm_item_new_make_plan_fragment3_layout_select,if (item?.get_isok() == true) R.mipmap.tm_dialog_all_select_popwind_item_select else R.mipmap.tm_dialog_all_select_popwind_item_unselect)

        // Flips both the image and the model flag in place, without rebinding the row.
        helper?.setOnClickListener(R.id.tm_item_new_make_plan_fragment3_layout_select,View.OnClickListener {
            if (item?.get_isok()!!){
                helper.setImageResource(R.id.tm_item_new_make_plan_fragment3_layout_select,R.mipmap.tm_dialog_all_select_popwind_item_unselect)
                item.set_isok(false)
            }else{
                helper.setImageResource(R.id.tm_item_new_make_plan_fragment3_layout_select,R.mipmap.tm_dialog_all_select_popwind_item_select)
                item.set_isok(true)
            }
        })

        // Passes the row's planId as "_planId" along with the fixed "_type" value "3".
        helper?.setOnClickListener(R.id.tm_item_new_make_plan_fragment3_layout_toch,View.OnClickListener {
            context.startActivity<NewMakePlanDetailActivity>(
                    Pair("_planId", item?.planId!!),
                    Pair("_type", "3")
            )
        })


    }

    /**
     * Redraws every row so that each one picks up the new visibility.
     */
    fun setSelect(isSelect: Boolean){
        _isSelect = isSelect
        notifyDataSetHasChanged()
    }
}
