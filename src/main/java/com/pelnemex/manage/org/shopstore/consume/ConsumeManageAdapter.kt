/*
 * Binds consumable goods rows in one of three layouts chosen by _isSelect: 1 shows the unit ratio
 * with a change button, 2 shows the ratio with a tick image, and any other value shows the ratio
 * in a second text view only. Each row's selection lives in its item's selectStatus, so tapping a
 * row in mode 2 flips that flag and rebinds the list. The button opens StoreUnitChangeDialog for
 * the row's item, and the dialog's callback makes the hosting ConsumeManageActivity reload its
 * data.
 */
package com.pelnemex.manage.org.shopstore.consume

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.dialog.StoreUnitChangeDialog

/***
 *
 * 耗材管理
 */
class ConsumeManageAdapter(context: Context, items: MutableList<ConsumeManageModel.GoodsList>, var _isSelect: Int)
    : SuperAdapter<ConsumeManageModel.GoodsList>(context, items, R.layout.tm_item_consume_manage), StoreUnitChangeDialog.StoreUnitChangeDialogListener {

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: ConsumeManageModel.GoodsList) {

        helper?.setImageByUrl(R.id.tm_item_consume_manage_image,item.goodsPicture)
        helper?.setText(R.id.tm_item_consume_manage_name, item.goodsName)
        //可用
        if (_isSelect==1) {
            helper?.setViewVisible(R.id.tm_item_consume_manage_cont1,View.VISIBLE)
            helper?.setViewVisible(R.id.tm_item_consume_manage_cont2,View.GONE)
            helper?.setViewVisible(R.id.tm_item_consume_manage_cont3,View.GONE)
            helper?.setViewVisible(R.id.tm_item_consume_manage_button,View.VISIBLE)
            // Builds out amount and unit, then in amount and unit, e.g. out "1", out unit "box",
            // in "10", in unit "pcs" gives "1box ⇄ 10pcs".
            helper?.setText(R.id.tm_item_consume_manage_cont1, item.registeredRatioOut+item.registeredRationOutUnit + " ⇄ " + item.registeredRatioIn+item.registeredRationInUnit)
        }
        //已选择
        else if (_isSelect==2) {
            helper?.setViewVisible(R.id.tm_item_consume_manage_cont1,View.VISIBLE)
            helper?.setViewVisible(R.id.tm_item_consume_manage_cont2,View.GONE)
            helper?.setViewVisible(R.id.tm_item_consume_manage_cont3,View.VISIBLE)
            helper?.setViewVisible(R.id.tm_item_consume_manage_button,View.GONE)
            helper?.setText(R.id.tm_item_consume_manage_cont1, item.registeredRatioOut+item.registeredRationOutUnit + " ⇄ " + item.registeredRatioIn+item.registeredRationInUnit)
            // In mode 2, selectStatus must be non-null before binding, because it is read with a
            // non-null assertion here and in the row click below.
            if (item.selectStatus!!) {
                helper?.setImageResource(R.id.tm_item_consume_manage_cont3, R.mipmap.tm_item_consume_manage_cont3_in)

            }
            else {
                helper?.setImageResource(R.id.tm_item_consume_manage_cont3, R.mipmap.tm_item_consume_manage_cont3_un)
            }
        }
        //不可用
        else {
            helper?.setViewVisible(R.id.tm_item_consume_manage_cont1,View.GONE)
            helper?.setViewVisible(R.id.tm_item_consume_manage_cont2,View.VISIBLE)
            helper?.setViewVisible(R.id.tm_item_consume_manage_cont3,View.GONE)
            helper?.setViewVisible(R.id.tm_item_consume_manage_button,View.GONE)
            helper?.setText(R.id.tm_item_consume_manage_cont2, item.registeredRatioOut+item.registeredRationOutUnit + " ⇄ " + item.registeredRatioIn+item.registeredRationInUnit)

        }

        // The listener is set again on every bind, replacing the earlier one, so a recycled view
        // always acts on the item it currently shows.
        helper?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (_isSelect==2) {
                    if (item.selectStatus!!) {
                        item.selectStatus=false
                    }
                    else {
                        item.selectStatus=true
                    }
                    // Rebinds every row, which redraws the tick image from the new selectStatus.
                    notifyDataSetChanged()
                }
            }

        })

        helper?.setOnClickListener(R.id.tm_item_consume_manage_button, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Each tap creates a new dialog for this row's item, with the adapter as its
                // listener.
                var dialog:StoreUnitChangeDialog= StoreUnitChangeDialog(getContext(),item)
                dialog?.setStoreUnitChangeDialogListener(this@ConsumeManageAdapter)
                dialog?.show()
            }

        })
    }

    /**
     * Called back by StoreUnitChangeDialog; the cast requires the adapter to be built with a
     * ConsumeManageActivity as its context.
     */
    override fun _StoreUnitChangeDialogCallbacl() {
        (getContext() as ConsumeManageActivity).refreshData()
    }
}
