/*
 * Binds each goods row to a price-management layout, showing the picture, the name and the stock
 * with its unit, and hides one count view. Each row's button opens a ChangePriceDialog for that
 * item and the adapter's storeId. The context given to the constructor receives the dialog's
 * callback, so it must implement ChangePriceDialogListener.
 */
package com.pelnemex.manage.org.shopstore.price

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.dialog.ChangePriceDialog

class PriceManageAdapter
internal constructor(context: Context, items: List<PriceManageModel.GoodsList>, var storeId : String)
    : SuperAdapter<PriceManageModel.GoodsList>(context, items, R.layout.tm_item_price_manage2) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: PriceManageModel.GoodsList) {
        helper?.setImageByUrl(R.id.tm_item_stock_manage_image, item.goodsPicture)
        helper?.setText(R.id.tm_item_price_manage_name, item.goodsName)
        // For example, stockNum 12 and goodsUnit "kg" give "库存:12(kg)". A null field appears as
        // the text "null".
        helper?.setText(R.id.tm_item_price_manage_num, "库存:" + item.stockNum + "(" + item.goodsUnit + ")")
        // This view is hidden on every bind, so no row ever shows it.
        helper?.setViewVisible(R.id.tm_item_price_manage_one_num,View.GONE)

        helper?.setOnClickListener(R.id.tm_item_stock_manage_button, object : View.OnClickListener {
            override fun onClick(v: View?) {
                var dialog = ChangePriceDialog(context, item,storeId,"")
                // The cast throws ClassCastException on click if the adapter's context does not
                // implement the listener.
                dialog.setChangePriceDialogListener(context as ChangePriceDialog.ChangePriceDialogListener)
                dialog.show()
            }
        })
    }

}
