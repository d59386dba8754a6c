/*
 * Renders each ChildMode as a chip labelled with its updateName, with the same layout and
 * two-state background as its sibling adapters. Taps reach the owner through the listener, which
 * decides what isSelect becomes. The change shows only when the rows are bound again.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.adapter

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.HotStoreActivitySaiXuanModel

class HotStoreAdapter_SaiXuan3(context: Context, items: MutableList<HotStoreActivitySaiXuanModel.ChildMode>) :
        SuperAdapter<HotStoreActivitySaiXuanModel.ChildMode>(context, items, R.layout.tm_item_saixuan_layout) {

    interface HotStoreAdapter_SaiXuan3Listener {
        fun _HotStoreAdapter_SaiXuan3Callbacl(item: HotStoreActivitySaiXuanModel.ChildMode)
    }

    /**
     * Taps check this field when they happen rather than when the row was bound; until it is set,
     * tapping a row has no effect.
     */
    var _HotStoreAdapter_SaiXuan3Listener: HotStoreAdapter_SaiXuan3Listener? = null

    fun setHotStoreAdapter_SaiXuan3Listener(_HotStoreAdapter_SaiXuan3Listener: HotStoreAdapter_SaiXuan3Listener) {
        this._HotStoreAdapter_SaiXuan3Listener = _HotStoreAdapter_SaiXuan3Listener
    }

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: HotStoreActivitySaiXuanModel.ChildMode?) {
        helper?.setText(R.id.tm_item_saixuan_text, item?.updateName)
        // This line requires a non-null item with a non-null isSelect, because the !! throws
        // otherwise; a selected item gets round_button_saixuan2.
        if (item?.isSelect!!) {
            helper?.setBackgroundResource(R.id.tm_item_saixuan_text, R.drawable.round_button_saixuan2)
        } else {
            helper?.setBackgroundResource(R.id.tm_item_saixuan_text, R.drawable.round_button_saixuan1)
        }
        // Rebinding overwrites the row's previous listener, so each tap passes the item most
        // recently bound to that view.
        helper?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                _HotStoreAdapter_SaiXuan3Listener?._HotStoreAdapter_SaiXuan3Callbacl(item)
            }
        })
    }
}
