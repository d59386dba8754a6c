/*
 * Binds each row of an object picker with the goods picture, loaded through the local image call,
 * and the goods name; tapping a row hands its model and position to the picking activity.
 */
package com.pelnemex.manage.org.shopstore.testingfind.fragment.adapter

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.testing.model.TestingObjectModel
import com.pelnemex.manage.org.shopstore.testingfind.TestingFindSelectObjectActivity

class TestingFindSelcetObjectShopAdapter (context : Context,
                                          items: MutableList<TestingObjectModel>)
    : SuperAdapter<TestingObjectModel>(context, items, R.layout.tm_testing_select_object_layout ) {
    override fun onBind(
        helper: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: TestingObjectModel?
    ) {

        helper?.setImageByLocal(R.id.tm_testing_select_object_layout_image, item?.goodsPicture)

        helper?.setText(R.id.tm_testing_select_object_layout_text, item?.goodsName.toString())

        // The whole row is clickable; the context must be a TestingFindSelectObjectActivity and
        // the item non-null, and the position is passed as a string.
        helper?.itemView?.setOnClickListener { (context as TestingFindSelectObjectActivity).Mycallback(item!!, layoutPosition.toString()) }
    }
}
