/*
 * Binds each label model of a recommendation item to a tm_item_find_type_buttom_layout row,
 * setting only its text to labelName. TuiJianFragmentAdapter1 creates one of these for every row
 * it binds, to fill that row's nested label list.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.adapter

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.fragment.newhome_fragment.model.TuiJianFragmentModel

class TuiJianFragmentAdapter2 : SuperAdapter<TuiJianFragmentModel.LabelModel>{
    constructor(context: Context, items: List<TuiJianFragmentModel.LabelModel>) : super(context, items, R.layout.tm_item_find_type_buttom_layout)

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: TuiJianFragmentModel.LabelModel?) {
        helper?.setText(R.id.tm_item_find_type_buttom_layout_text, item?.labelName)
    }
}
