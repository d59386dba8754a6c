/*
 * Binds each sort option's label into a list row and reports the tapped row's model to a
 * registered listener. The listener is optional, so taps made before one is set do nothing.
 */
package com.pelnemex.manage.org.shopstore.discount

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class DiscountChangeSelectPopAdapter(context: Context,items: List<DiscountChangeSelectPopModel>) : SuperAdapter<DiscountChangeSelectPopModel>(context, items, R.layout.tm_item_popnearlist_layout) {
    interface  DiscountChangeSelectPopListener{
        public fun _DiscountChangeSelectPopCallbacl(item:DiscountChangeSelectPopModel)
    }

    var _DiscountChangeSelectPopListener:DiscountChangeSelectPopListener? = null

    fun setDiscountChangeSelectPopListener(_DiscountChangeSelectPopListener:DiscountChangeSelectPopListener){
        this._DiscountChangeSelectPopListener = _DiscountChangeSelectPopListener
    }


    /**
     * The click handler is reattached on every bind, so a recycled row reports the model of its
     * current position. A null item shows a null label and ignores taps.
     */
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: DiscountChangeSelectPopModel?) {
        helper?.setText(R.id.tm_item_popnearlist_text,item?.srname)
        helper?.itemView?.setOnClickListener {
            item?.let { _DiscountChangeSelectPopListener?._DiscountChangeSelectPopCallbacl(it) }
        }
    }



}
