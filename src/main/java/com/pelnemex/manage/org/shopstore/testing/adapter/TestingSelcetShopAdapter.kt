/*
 * Binds each shop record into a row with its picture and three labelled text fields: batch number,
 * person in charge and finish time. A tap on a row hands that row's record to the hosting
 * activity's Mycallback.
 */
package com.pelnemex.manage.org.shopstore.testing.adapter

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.testing.TestingSelectShopActivity
import com.pelnemex.manage.org.shopstore.testing.model.TestingSelectShopModel

class TestingSelcetShopAdapter(context: Context, items: List<TestingSelectShopModel>) : SuperAdapter<TestingSelectShopModel>(context, items, R.layout.tm_item_testing_select_shop_layout) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: TestingSelectShopModel?) {
        helper?.setImageByLocal(R.id.tm_item_testselect_layout_image, item?.goodsPicture)

        // Each label is a fixed prefix joined to the field's value, so a null field shows as the
        // text "null".
        helper?.setText(R.id.tm_item_testselect_layout_name, "批次号：".plus(item?.batchNumber))
        helper?.setText(R.id.tm_item_testselect_layout_text2, "负责人：".plus(item?.userName))
        helper?.setText(R.id.tm_item_testselect_layout_text3, "完成时间：".plus(item?.makeTime))

        // The cast needs the adapter to be built with a TestingSelectShopActivity as its context,
        // and item!! needs a non-null row.
        helper?.itemView?.setOnClickListener {
            (context as TestingSelectShopActivity).Mycallback(item!!)
        }

    }
}
