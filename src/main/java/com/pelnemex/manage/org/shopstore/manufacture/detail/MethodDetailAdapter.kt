/*
 * Binds one row per NewTouliaoSecondFragmentModel, putting goodsName in the first text view and
 * num, prefixed with a multiplication sign, in the second.
 */
package com.pelnemex.manage.org.shopstore.manufacture.detail

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.manufacture.newtouliao.secondfragment.NewTouliaoSecondFragmentModel

class MethodDetailAdapter(context: Context, items: MutableList<NewTouliaoSecondFragmentModel>) : SuperAdapter<NewTouliaoSecondFragmentModel>(context, items, R.layout.tm_material_item_3) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: NewTouliaoSecondFragmentModel) {
        helper?.setText(R.id.tm_material_3_text1, item.goodsName)
        // The value is built by string concatenation, so a num of 3 shows as ×3.
        helper?.setText(R.id.tm_material_3_text2,"×"+item.num)
    }
}
