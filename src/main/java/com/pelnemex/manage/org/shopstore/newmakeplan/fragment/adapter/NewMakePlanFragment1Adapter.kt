/*
 * Binds plan rows into a list through SuperAdapter, showing each plan's name, time and finished
 * quantity, and opens NewMakePlanDetailActivity with type "1" when a row's touch area is tapped.
 * One flag, _isSelect, is shared by all rows and set through setSelect, which redraws every row so
 * each shows or hides its checkbox. Tapping a checkbox flips that item's own isok flag and swaps
 * the image in place, so the selection is kept on the model objects, not in the adapter.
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

// 新的计划适配器
class NewMakePlanFragment1Adapter : SuperAdapter<NewMakePlanFragmentModel> {

    constructor(context: Context, items: MutableList<NewMakePlanFragmentModel>) : super(context, items, R.layout.tm_item_new_make_plan_fragment1_layout)

    /**
     * Read with !! in onBind, so it must stay non-null.
     */
    var _isSelect: Boolean? = false
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: NewMakePlanFragmentModel?) {
        helper?.setText(R.id.tm_item_new_make_plan_fragment1_text1,item?.planName)
        helper?.setText(R.id.tm_item_new_make_plan_fragment1_text2,item?.planTime)
        helper?.setText(R.id.tm_item_new_make_plan_fragment1_text3,"生产${item?.finishQuantity}")
        // When the mode is off only visibility changes; the image is drawn from the model again
        // the next time the mode is turned on.
        if (_isSelect!!)
        {
            helper?.setViewVisible(R.id.tm_item_new_make_plan_fragment1_layout_select,View.VISIBLE)
            helper?.setImageResource(R.id.tm_item_new_make_plan_fragment1_layout_select,if (item?.get_isok() == true) R.mipmap.tm_dialog_all_select_popwind_item_select else R.mipmap.tm_dialog_all_select_popwind_item_unselect)
        }else{
            helper?.setViewVisible(R.id.tm_item_new_make_plan_fragment1_layout_select,View.GONE)
        }
        helper?.setOnClickListener(R.id.tm_item_new_make_plan_fragment1_layout_select, View.OnClickListener {
            // The toggle reads the model's current flag, not the image, so it stays correct after
            // rows are rebound; a null item or flag throws here.
            var b=item?.get_isok()!!
            if(b)
            {
                helper.setImageResource(R.id.tm_item_new_make_plan_fragment1_layout_select,R.mipmap.tm_dialog_all_select_popwind_item_unselect)
                item.set_isok(false)
            }else{
                helper.setImageResource(R.id.tm_item_new_make_plan_fragment1_layout_select,R.mipmap.tm_dialog_all_select_popwind_item_select)
                item.set_isok(true)
            }
        })
        helper?.setOnClickListener(R.id.tm_item_new_make_plan_fragment1_layout_toch, View.OnClickListener {
            // This list passes "1" as _type, while the in-progress adapter passes "2" to the same
            // screen.
            context.startActivity<NewMakePlanDetailActivity>("_planId" to item?.planId!!,"_type" to "1")
        })
    }

    fun setSelect(isSelect:Boolean)
    {
        this._isSelect=isSelect
        // Redraws all rows so every checkbox appears or disappears at once.
        notifyDataSetHasChanged()
    }

}
