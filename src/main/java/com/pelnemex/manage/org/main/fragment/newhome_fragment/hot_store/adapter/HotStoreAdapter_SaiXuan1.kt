/*
 * Shows each ChildMode as a text chip from tm_item_saixuan_layout, labelled with its goodsTypeName
 * and given one of two backgrounds by its isSelect flag. A tap hands the item to the listener, but
 * the adapter never changes isSelect itself, so the highlight moves only after the owner updates
 * the flag and rebinds the row.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.adapter

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.HotStoreActivitySaiXuanModel

class HotStoreAdapter_SaiXuan1(context: Context, items: MutableList<HotStoreActivitySaiXuanModel.ChildMode>) :
        SuperAdapter<HotStoreActivitySaiXuanModel.ChildMode>(context, items, R.layout.tm_item_saixuan_layout) {

    interface HotStoreAdapter_SaiXuan1Listener {
        fun _HotStoreAdapter_SaiXuan1Callbacl(item: HotStoreActivitySaiXuanModel.ChildMode)
    }

    /**
     * The listener is read at click time, not at bind time, so one set after rows are bound still
     * gets their taps; while it is null, taps do nothing.
     */
    var _HotStoreAdapter_SaiXuan1Listener: HotStoreAdapter_SaiXuan1Listener? = null

    fun setHotStoreAdapter_SaiXuan1Listener(_HotStoreAdapter_SaiXuan1Listener: HotStoreAdapter_SaiXuan1Listener) {
        this._HotStoreAdapter_SaiXuan1Listener = _HotStoreAdapter_SaiXuan1Listener
    }

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: HotStoreActivitySaiXuanModel.ChildMode?) {
        helper?.setText(R.id.tm_item_saixuan_text, item?.goodsTypeName)
        // Both item and its isSelect must be non-null here, or the !! throws.
        if (item?.isSelect!!) {
            helper?.setBackgroundResource(R.id.tm_item_saixuan_text, R.drawable.round_button_saixuan2)
        } else {
            helper?.setBackgroundResource(R.id.tm_item_saixuan_text, R.drawable.round_button_saixuan1)
        }
        // Each bind sets a new listener on the row, so a recycled view reports the item it now
        // shows.
        helper?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                _HotStoreAdapter_SaiXuan1Listener?._HotStoreAdapter_SaiXuan1Callbacl(item)
            }
        })
    }
}
