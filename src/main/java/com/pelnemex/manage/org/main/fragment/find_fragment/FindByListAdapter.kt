/*
 * Binds NearbyListTextModel rows into a single-text item layout, showing one of three text fields
 * chosen by the type passed at construction, and reports each row click together with that type to
 * an optional listener.
 */
package com.pelnemex.manage.org.main.fragment.find_fragment

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.nearby.fragment.NearbyListTextModel

class FindByListAdapter(context: Context, items: List<NearbyListTextModel?>,type:Int ) :
    SuperAdapter<NearbyListTextModel?>(context, items, R.layout.tm_item_popnearlist_layout)
{
    /**
     * Set once in init from the constructor's type: 1 shows storeType, 2 shows storeStatus, 3
     * shows screenType, and any other value sets no text on the row.
     */
    var fType: Int

    public override fun onBind(
        helper: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: NearbyListTextModel?
    ) {
        //根据类型展示对应的文字
        if(fType == 1)
        {
            helper?.setText(R.id.tm_item_popnearlist_text, item?.storeType)
        }
        else if(fType == 2)
        {
            helper?.setText(R.id.tm_item_popnearlist_text, item?.storeStatus)
        }else if(fType == 3)
        {
            helper?.setText(R.id.tm_item_popnearlist_text, item?.screenType)
        }

        helper?.itemView?.setOnClickListener {
            // Passing fType along with the item lets one listener tell which kind of list the
            // choice came from; if no listener has been set, the click does nothing.
            _PopNearListDialogListener?._PopNearListDialogCallbacl(item!!,fType)
        }
    }

    var _PopNearListDialogListener: PopNearListDialogListener? = null
    fun setPopNearListDialogListener(_PopNearListDialogListener: PopNearListDialogListener) {
        this._PopNearListDialogListener = _PopNearListDialogListener
    }

    interface PopNearListDialogListener {
        fun _PopNearListDialogCallbacl(item: NearbyListTextModel?,fType:Int)
    }

    init {
        fType=type
    }
}
