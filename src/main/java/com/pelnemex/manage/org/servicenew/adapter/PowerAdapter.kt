/*
 * Fills each privilege row with an image loaded from the item's picurl and the item's privileName
 * as text.
 */
package com.pelnemex.manage.org.servicenew.adapter

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.servicenew.model.CardModel

//专属特权
class PowerAdapter(context: Context, items: List<CardModel.PrivilegeList>): SuperAdapter<CardModel.PrivilegeList>(context, items, R.layout.tm_item_power_layout) {

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: CardModel.PrivilegeList?) {
        helper?.setImageByUrl(R.id.tm_item_power_layout_image, item?.picurl)
        helper?.setText(R.id.tm_item_power_layout_text, item?.privileName)
    }
}
