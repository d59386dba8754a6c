/*
 * Binds in-progress plan rows, showing the plan name, a completion sentence and a progress bar
 * built from the item's rate, and opens NewMakePlanDetailActivity with type "2" when a row is
 * tapped. As in the new-plan adapter, setSelect sets one shared flag and redraws every row to show
 * or hide its checkbox. Each checkbox click flips that model's isok flag, so selections live on
 * the items. Unlike the new-plan adapter, the checkbox image is set from the model on every bind,
 * even while hidden.
 */
package com.pelnemex.manage.org.shopstore.newmakeplan.fragment.adapter

import android.content.Context
import android.view.View
import android.widget.ProgressBar

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.newmakeplan.NewMakePlanDetailActivity
import com.pelnemex.manage.org.shopstore.newmakeplan.fragment.model.NewMakePlanFragmentModel

import org.jetbrains.anko.startActivity

// 正在做的计划
class NewMakePlanFragment2Adapter : SuperAdapter<NewMakePlanFragmentModel> {

    constructor(context: Context, items: MutableList<NewMakePlanFragmentModel>) : super(context, items, R.layout.tm_item_new_make_plan_fragment2_layout)


    var _isSelect: Boolean? = false
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: NewMakePlanFragmentModel?) {

        helper?.setText(R.id.tm_item_new_make_plan_fragment2_text1,item?.planName)
        // For a rate of "45" this reads "已完成45%的目标产品".
        var str="已完成"+item?.rate +"%的目标产品"
        helper?.setText(R.id.tm_item_new_make_plan_fragment2_text2,str)

        var bar=helper?.itemView?.findViewById<ProgressBar>(R.id.tm_item_new_make_plan_fragemnt2_progreebar)
        // Only a non-empty rate drives the bar; toInt needs a whole number, so "45" gives 45 while
        // "45.5" throws.
        if (CcStringUtil.checkNotEmpty(item?.rate))
        {
            bar?.setProgress(item?.rate?.toInt()!!)
        }else{
            // An empty or missing rate sets 0 explicitly, so the bar never keeps an earlier value.
            bar?.setProgress(0)
        }


        // Read with !!, so _isSelect must stay non-null.
        if (_isSelect!!)
        {
            helper?.setViewVisible(R.id.tm_item_new_make_plan_fragment2_layout_select,View.VISIBLE)
        }else{
            helper?.setViewVisible(R.id.tm_item_new_make_plan_fragment2_layout_select,View.GONE)
        }
        // Drawn from the model regardless of visibility, so switching selection on shows the state
        // already saved on each item.
        if (item?.get_isok() == true)
        {
            helper?.setImageResource(R.id.tm_item_new_make_plan_fragment2_layout_select,R.mipmap.tm_dialog_all_select_popwind_item_select)
        }else{
            helper?.setImageResource(R.id.tm_item_new_make_plan_fragment2_layout_select,R.mipmap.tm_dialog_all_select_popwind_item_unselect)
        }
        helper?.setOnClickListener(R.id.tm_item_new_make_plan_fragment2_layout_select, View.OnClickListener {
            // The toggle follows the model flag, not the image; a null item or flag throws here.
            var b=item?.get_isok()!!
            if(b)
            {
                helper.setImageResource(R.id.tm_item_new_make_plan_fragment2_layout_select,R.mipmap.tm_dialog_all_select_popwind_item_unselect)
                item.set_isok(false)
            }else{
                helper.setImageResource(R.id.tm_item_new_make_plan_fragment2_layout_select,R.mipmap.tm_dialog_all_select_popwind_item_select)
                item.set_isok(true)
            }
        })
        helper?.setOnClickListener(R.id.tm_item_new_make_plan_fragment2_layout_toch, View.OnClickListener {
            // Passes "2" as _type, where the new-plan adapter passes "1".
            context.startActivity<NewMakePlanDetailActivity>("_planId" to item?.planId!!,"_type" to "2")
        })
    }

    fun setSelect(isSelect:Boolean)
    {
        this._isSelect=isSelect
        // Redraws all rows so each checkbox shows or hides together.
        notifyDataSetHasChanged()
    }

}
