/*
 * Binds each member-info entry into a list row: its title text, a SimpleRoundProgress ring
 * coloured by the row's position, the ring's progress taken from memberNum, and memberPercent
 * shown as text.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.adapter

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.newmanagement.model.NewManageDetailModel
import com.pelnemex.manage.org.shopstore.newmanagement.view.SimpleRoundProgress

class NewManageDetailAdapter(
        context: Context,
        items: MutableList<NewManageDetailModel.menberInfoModel>) : SuperAdapter<NewManageDetailModel.menberInfoModel>(
        context, items, R.layout.tm_item_new_manage_detail_layout_progressbar) {
    override fun onBind(
            helper: SuperViewHolder?,
            viewType: Int,
            layoutPosition: Int,
            item: NewManageDetailModel.menberInfoModel?) {
        // A null item or null title throws here, before any other view is touched.
        helper?.setText(R.id.tm_item_new_manage_detail_layout_text, item?.title!!)
        var bar = helper?.findViewById(R.id.tm_item_new_manage_detail_layout_progressbar) as SimpleRoundProgress?
        if (helper != null) {
            // This colour only lasts until the position-based colour below is applied to the same
            // view.
            var bar = helper?.findViewById(R.id.tm_item_new_manage_detail_layout_progressbar) as SimpleRoundProgress?
            bar?.setProgressColor(R.color.app_color)
        }
        if (bar != null) {
            // Rows 0 to 3 each get their own colour, and every row from 4 on shares
            // text_default109.
            when (layoutPosition) {
                0 -> {
                    bar.setProgressColor(context.getResources().getColor(R.color.text_default20))
                }
                1 -> {
                    bar.setProgressColor(context.getResources().getColor(R.color.text_default25))
                }
                2 -> {
                    bar.setProgressColor(context.getResources().getColor(R.color.text_default32))
                }
                3 -> {
                    bar.setProgressColor(context.getResources().getColor(R.color.text_default36))
                }
                else -> {
                    bar.setProgressColor(context.getResources().getColor(R.color.text_default109))
                }
            }
        }
        // memberNum is scaled by 100 and truncated, so 0.357 gives 35.7, which becomes 35; a null
        // item or memberNum throws.
        bar?.setProgress((item?.memberNum!!.toDouble() * 100).toInt())
        helper?.setText(R.id.tm_item_new_manage_detail_layout_num, item?.memberPercent!!.toString())
    }
}
