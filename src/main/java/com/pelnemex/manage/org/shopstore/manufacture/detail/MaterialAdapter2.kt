/*
 * Binds a name-only material row, and tapping the row hands that item to the hosting
 * MaterialActivity's add method. Because of this cast, the context given to the adapter must be
 * that activity.
 */
package com.pelnemex.manage.org.shopstore.manufacture.detail

import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import android.content.Context

class MaterialAdapter2(context: Context, items: MutableList<MaterialModel>) : SuperAdapter<MaterialModel>(context, items, R.layout.tm_material_item_2) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: MaterialModel) {
        helper?.setText(R.id.tm_material_2_text, item.name)

        /**
         * 添加原料
         */
        helper?.itemView?.setOnClickListener(View.OnClickListener {
          (context as MaterialActivity).add(item)
        })
    }
}
