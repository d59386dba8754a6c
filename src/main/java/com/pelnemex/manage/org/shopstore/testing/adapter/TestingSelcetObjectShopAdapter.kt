/*
 * Shows selectable test objects as goods image and name. A tap hands the tapped item straight to
 * the host activity's Mycallback, so the choice is handled there and not in the adapter.
 */
package com.pelnemex.manage.org.shopstore.testing.adapter

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.testing.TestingSelectObjectActivity
import com.pelnemex.manage.org.shopstore.testing.model.TestingObjectModel

/**
 * 检测对象 shop 列表 适配器
 */
class TestingSelcetObjectShopAdapter(context: Context, items: MutableList<TestingObjectModel>) : SuperAdapter<TestingObjectModel>(context, items, R.layout.tm_testing_select_object_layout) {

    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: TestingObjectModel?) {
        holder?.setImageByLocal(R.id.tm_testing_select_object_layout_image, item?.goodsPicture)

        // The template turns a null goodsName into the visible text "null".
        holder?.setText(R.id.tm_testing_select_object_layout_text, "${item?.goodsName}")

        holder?.itemView?.setOnClickListener {
            // The adapter must be built with a TestingSelectObjectActivity as its context, or this
            // cast throws when a row is tapped.
            val testingSelectObjectActivity = context as TestingSelectObjectActivity
            testingSelectObjectActivity.Mycallback(item!!)
        }
    }
}
