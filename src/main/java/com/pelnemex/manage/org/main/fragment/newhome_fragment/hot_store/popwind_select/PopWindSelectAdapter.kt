/*
 * Shows each PopWindModel as a text row whose check mark is visible only when isSelect is true,
 * and passes a tapped item to one registered listener. The callback handler has to change isSelect
 * and rebind, because the adapter never changes it.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.popwind_select

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class PopWindSelectAdapter(context: Context, items: MutableList<PopWindModel>) : SuperAdapter<PopWindModel>(context, items, R.layout.tm_item_popnearlist_layout)  {

    var _PopWindSelectAdapterListener : PopWindSelectAdapterListener? = null

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: PopWindModel?) {

        helper?.setText(R.id.tm_item_popnearlist_text, item?.str)

        helper?.itemView?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                if (_PopWindSelectAdapterListener != null){
                    // item!! throws if this row was bound with a null item.
                    _PopWindSelectAdapterListener?._PopWindSelectAdapterCallbacl(item!!)
                }
            }

        })

        // A null isSelect throws here. GONE, unlike INVISIBLE, leaves no space for the hidden
        // check mark.
        if (item?.isSelect!!){
            helper?.setViewVisible(R.id.tm_item_popnearlist_text_duigou, View.VISIBLE)
        } else{
            helper?.setViewVisible(R.id.tm_item_popnearlist_text_duigou, View.GONE)
        }
    }

    interface PopWindSelectAdapterListener{
        fun _PopWindSelectAdapterCallbacl(item : PopWindModel)
    }


    fun setPopWindSelectAdapterListener(_PopWindSelectAdapterListener: PopWindSelectAdapterListener){
        this._PopWindSelectAdapterListener = _PopWindSelectAdapterListener
    }
}
