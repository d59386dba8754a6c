/*
 * Binds each material row with its name and count, plus minus and plus buttons. Each button
 * changes the item's num in place, then passes the whole list held by the base adapter to the
 * registered listener. Nothing is redrawn here: the listener receives the updated list and decides
 * how to react.
 */
package com.pelnemex.manage.org.shopstore.manufacture.detail

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class MaterialAdapter1(context: Context, items: MutableList<MaterialModel>) : SuperAdapter<MaterialModel>(context, items, R.layout.tm_material_item_1) {

    /**
     * Stays null until setMaterialAdapter1Listener is called, so clicks before then still change
     * counts but notify nobody.
     */
    var _MaterialAdapter1Listener: MaterialAdapter1Listener? = null

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: MaterialModel) {
        helper?.setText(R.id.tm_material_1_text, item.name)
        helper?.setText(R.id.tm_material_1_num, item.num.toString())

        /**
         * 减少数量
         */
        helper?.setOnClickListener(R.id.tm_material_item_1_del, View.OnClickListener {
            // The count never drops below zero: 3 becomes 2, 1 becomes 0, and 0 stays 0.
            if (item.num > 1) {
                item.num = item.num -1
            }else{
                item.num = 0
            }
            _MaterialAdapter1Listener?._MaterialAdapter1Callbacl(mData as ArrayList<MaterialModel>)
        })

        /**
         * 增加数量
         */
        helper?.setOnClickListener(R.id.tm_material_item_1_add, View.OnClickListener {
            item.num = item.num +1
            _MaterialAdapter1Listener?._MaterialAdapter1Callbacl(mData as ArrayList<MaterialModel>)
        })
    }

    fun setMaterialAdapter1Listener(_MaterialAdapter1Listener: MaterialAdapter1Listener) {
        this._MaterialAdapter1Listener = _MaterialAdapter1Listener
    }

    interface MaterialAdapter1Listener {
        fun _MaterialAdapter1Callbacl(item: ArrayList<MaterialModel>)
    }
}
