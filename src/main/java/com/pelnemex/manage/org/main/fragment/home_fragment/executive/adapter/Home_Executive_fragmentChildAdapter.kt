/*
 * Binds each Home_Executive_fragmentModel to one row of the child item layout by writing its goods
 * name, scale, specification with unit and sale count into four text views. SuperAdapter supplies
 * the row layout and calls onBind once per bound position. In the three formatted labels, Kotlin
 * string templates turn a null item or null field into the literal text "null".
 */
package com.pelnemex.manage.org.main.fragment.home_fragment.executive.adapter

import android.content.Context

import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.fragment.home_fragment.executive.model.Home_Executive_fragmentModel

class Home_Executive_fragmentChildAdapter(context: Context, items: MutableList<Home_Executive_fragmentModel>) : SuperAdapter<Home_Executive_fragmentModel>(context, items, com.pelnemex.manage.org.R.layout.tm_item_tlmethod_fragment_new_zdy_child_layout) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: Home_Executive_fragmentModel?) {
        helper?.setText(com.pelnemex.manage.org.R.id.tm_item_tlmethod_fragment_new_zdy_child_layout_text1, item?.goodsName)
        // The scale is printed followed by a percent sign, so a scale of 35 reads as 35%.
        helper?.setText(com.pelnemex.manage.org.R.id.tm_item_tlmethod_fragment_new_zdy_child_layout_text2, "市场剩余${item?.scale}%")
        // The specification and the unit are joined with no separator, so 500 and ml display as
        // 500ml.
        helper?.setText(com.pelnemex.manage.org.R.id.tm_item_tlmethod_fragment_new_zdy_child_layout_text3, "规格：${item?.goodsSpecifications}${item?.goodsUnit}")
        helper?.setText(com.pelnemex.manage.org.R.id.tm_item_tlmethod_fragment_new_zdy_child_layout_text4, "昨日销售 ${item?.saleNum}件")
    }
}
