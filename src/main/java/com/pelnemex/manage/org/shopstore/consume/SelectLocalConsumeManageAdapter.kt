/*
 * Binds each consumable row's image, name and a quantity and type line, and decides what a tap
 * does. A row whose unit matches the caller's unit only shows a toast. Any other row opens
 * SelectLocalConsumeManageDialog, with the hosting activity as its listener.
 */
package com.pelnemex.manage.org.shopstore.consume

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.commom.CommomUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.dialog.SelectLocalConsumeManageDialog

/**
 *  1、选择消耗品列表展示
 *
 */
class SelectLocalConsumeManageAdapter(context: Context, items: List<SelcetConsumeManageModel.GoodsList>, thisShopUnit: String) : SuperAdapter<SelcetConsumeManageModel.GoodsList>(context, items, R.layout.tm_item_select_consume_manage) {
    var thisShopUnit: String = thisShopUnit
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: SelcetConsumeManageModel.GoodsList) {

        helper?.setImageByUrl(R.id.tm_item_select_consume_manage_image, item.goodsPicture)
        helper?.setText(R.id.tm_item_select_consume_manage_name, item.goodsName)
        // For stock 5, unit "瓶" and type "A", the line reads "数量：5瓶   类别：A".
        helper?.setText(R.id.tm_item_select_consume_manage_cont1,
                "${"数量：${item.goodsStock}${item.goodsUnit}"}   类别：${item.goodsType}")
        helper?.itemView?.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                // Equal strings mean there is nothing to convert, so no dialog is opened.
                if(thisShopUnit == item.goodsUnit){
                    CommomUtil.getIns().showToast("单位相同不可转换...")
                }else{
                    val dialog= SelectLocalConsumeManageDialog(getContext(),item,thisShopUnit)
                    // The cast requires the adapter to be created with
                    // SelectLocalConsumeManageActivity as its context.
                    dialog.setSelectLocalConsumeManageDialogListener(getContext()as SelectLocalConsumeManageActivity)
                    dialog.show()
                }
            }

        })
    }
}
