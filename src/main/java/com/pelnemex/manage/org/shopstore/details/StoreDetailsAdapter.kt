/*
 * Binds each batch stock entry to a row with two texts: the batch number, and the quantity with
 * its unit. For example, storageNum 5 and unit box give "×5box".
 */
package com.pelnemex.manage.org.shopstore.details

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class StoreDetailsAdapter(context: Context, items: List<StoreDetailsModel.BatchRepertory>) : SuperAdapter<StoreDetailsModel.BatchRepertory>(context, items, R.layout.tm_item_store_details) {
    override fun onBind(holder: SuperViewHolder?, viewType: Int, position: Int, item: StoreDetailsModel.BatchRepertory) {
        holder?.setText(R.id.tm_item_store_details_manage_text1, item.batchNumber)
        holder?.setText(R.id.tm_item_store_details_manage_text2, "×${item.storageNum}${item.goodsUnit}")
    }

}
