/*
 * Binds each NearbyListTextModel's sortType into a list row, and on a tap passes that row's model
 * to whatever PopNearListDialogListener is registered.
 */
package com.pelnemex.manage.org.shopstore.nearby.fragment

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

/**
 * 商品排序适配器
 */
class NearbyListAdapter(context: Context, items: MutableList<NearbyListTextModel>) : SuperAdapter<NearbyListTextModel>(context, items, R.layout.tm_item_popnearlist_layout) {

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: NearbyListTextModel?) {
        if (helper != null) {
            helper.setText(R.id.tm_item_popnearlist_text, item?.sortType)
        }
        if (helper != null) {
            // The listener is read when the row is tapped, not when it is bound, so a listener
            // registered after binding still gets taps; with none registered a tap does nothing.
            helper.itemView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (_PopNearListDialogListener != null) {
                        _PopNearListDialogListener!!._PopNearListDialogCallbacl(item!!)
                    }
                }
            })
        }
    }

    interface PopNearListDialogListener {

        /**
         * Receives the tapped row's model, which is forced non-null with !! before the call.
         */
        fun _PopNearListDialogCallbacl(nearbyListTextModel: NearbyListTextModel)

    }

    fun setPopNearListDialogListener(_PopNearListDialogListener: PopNearListDialogListener) {
        this._PopNearListDialogListener = _PopNearListDialogListener
    }

    var _PopNearListDialogListener: PopNearListDialogListener? = null

}
