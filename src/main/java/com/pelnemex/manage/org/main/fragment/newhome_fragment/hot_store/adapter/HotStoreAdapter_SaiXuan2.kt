/*
 * Binds each ChildMode to a text chip showing its activityName. isSelect picks the chip's
 * background, and a tap forwards the item to an optional listener. Selection state belongs to the
 * items and the caller: this adapter only reads the flag when it binds a row.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.adapter

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.HotStoreActivitySaiXuanModel

class HotStoreAdapter_SaiXuan2(context: Context, items: MutableList<HotStoreActivitySaiXuanModel.ChildMode>) :
        SuperAdapter<HotStoreActivitySaiXuanModel.ChildMode>(context, items, R.layout.tm_item_saixuan_layout) {

    interface HotStoreAdapter_SaiXuan2Listener {
        fun _HotStoreAdapter_SaiXuan2Callbacl(item: HotStoreActivitySaiXuanModel.ChildMode)
    }

    /**
     * This field is looked up when the row is tapped, so replacing or clearing it takes effect for
     * rows already bound; a null value makes taps no-ops.
     */
    var _HotStoreAdapter_SaiXuan2Listener: HotStoreAdapter_SaiXuan2Listener? = null

    fun setHotStoreAdapter_SaiXuan2Listener(_HotStoreAdapter_SaiXuan2Listener: HotStoreAdapter_SaiXuan2Listener) {
        this._HotStoreAdapter_SaiXuan2Listener = _HotStoreAdapter_SaiXuan2Listener
    }

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: HotStoreActivitySaiXuanModel.ChildMode?) {
        helper?.setText(R.id.tm_item_saixuan_text, item?.activityName)
        // True draws round_button_saixuan2 and false draws round_button_saixuan1. A null item or
        // null flag throws at the !!.
        if (item?.isSelect!!) {
            helper?.setBackgroundResource(R.id.tm_item_saixuan_text, R.drawable.round_button_saixuan2)
        } else {
            helper?.setBackgroundResource(R.id.tm_item_saixuan_text, R.drawable.round_button_saixuan1)
        }
        // The row's click listener is replaced on every bind, so a view recycled from position 3
        // to position 7 reports the item at position 7.
        helper?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                _HotStoreAdapter_SaiXuan2Listener?._HotStoreAdapter_SaiXuan2Callbacl(item)
            }
        })
    }
}
