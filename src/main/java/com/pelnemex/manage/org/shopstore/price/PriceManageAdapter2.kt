/*
 * Binds each goods entry to a price-management row showing picture, name, unit price and stock.
 * The row's button opens a price-change dialog, and the dialog's result goes to the hosting
 * activity.
 */
package com.pelnemex.manage.org.shopstore.price

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.dialog.ChangePriceDialog
import com.pelnemex.manage.org.shopstore.goods.GoodsMangeActivity
import com.pelnemex.manage.org.shopstore.price.PriceManageModel.GoodsList

class PriceManageAdapter2(context: Context, items: MutableList<GoodsList>, var storeId: String) : SuperAdapter<GoodsList>(context, items, R.layout.tm_item_price_manage) {
    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: GoodsList) {
        holder?.setImageByUrl(R.id.tm_item_stock_manage_image, item.goodsPicture)
        holder?.setText(R.id.tm_item_price_manage_name, item.goodsName)
        // String concatenation turns a null field into "null", so price 12.5 and unit kg show
        // "¥12.5/kg", while a missing unit shows "¥12.5/null".
        holder?.setText(R.id.tm_item_price_manage_one_num, "¥" + item.goodsPrice + "/" + item.goodsUnit)
        holder?.setText(R.id.tm_item_price_manage_num, "库存:" + item.stockNum + "(" + item.goodsUnit + ")")
        holder?.setOnClickListener(R.id.tm_item_stock_manage_button, object : View.OnClickListener {
            override fun onClick(view: View?) {
                // A null goodsPrice makes the tap throw, and the cast below needs the adapter to
                // be built with a GoodsMangeActivity context.
                val cp = ChangePriceDialog(context, item, storeId!!, item.goodsPrice!!)
                cp.setChangePriceDialogListener(context as GoodsMangeActivity)
                cp.show()
            }

        })
    }
}
