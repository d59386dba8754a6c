/*
 * Fills each tag row inside a HotShopFragmentAdapter card with the labelName of one LabelModel. A
 * null item or a null name is passed to setText as null.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.history_visit.fragment.adapter

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.fragment.newhome_fragment.history_visit.fragment.model.HotShopFragmentModel

class HotShopFragmentAdapter2(context: Context, items: List<HotShopFragmentModel.LabelModel>) :
    SuperAdapter<HotShopFragmentModel.LabelModel>(context, items, R.layout.tm_item_find_type_buttom_layout) {

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: HotShopFragmentModel.LabelModel?) {
        helper?.setText(R.id.tm_item_find_type_buttom_layout_text,item?.labelName)
    }
}
