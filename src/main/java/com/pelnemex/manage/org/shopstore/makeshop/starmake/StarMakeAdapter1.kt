/*
 * Binds each MakeShopLostModel.BatchInfo to a row of tm_star_make_item_layout. Each row shows the
 * material name, the batch number and myNumber, and its background alternates with its position.
 */
package com.pelnemex.manage.org.shopstore.makeshop.starmake

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.select.MakeShopLostModel

class StarMakeAdapter1(context: Context, items: List<MakeShopLostModel.BatchInfo>): SuperAdapter<MakeShopLostModel.BatchInfo>(context,items,R.layout.tm_star_make_item_layout) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: MakeShopLostModel.BatchInfo) {
        helper?.setText(R.id.tm_star_make_item_text1,item.rawMaterialName)
        // An empty batchNumber explicitly clears the text, so a reused row does not keep the batch
        // number of an earlier item.
        if (CcStringUtil.checkNotEmpty(item.batchNumber)) {
            helper?.setText(R.id.tm_star_make_item_text3, item.batchNumber)
        } else {
            helper?.setText(R.id.tm_star_make_item_text3, "")
        }
        // Odd positions such as 1 and 3 get white, and even positions such as 0 and 2 get
        // text_default151. For example, row 0 is tinted and row 1 is white.
        if (layoutPosition%2 == 1){
            helper?.setBackgroundColor(R.id.tm_star_make_item_layout,context.resources.getColor(R.color.white))
        }else{
            helper?.setBackgroundColor(R.id.tm_star_make_item_layout,context.resources.getColor(R.color.text_default151))
        }
        // myNumber is converted with toString() before display, so a number needs no formatting
        // here.
        helper?.setText(R.id.tm_star_make_item_text2,item.myNumber.toString())
    }
}
