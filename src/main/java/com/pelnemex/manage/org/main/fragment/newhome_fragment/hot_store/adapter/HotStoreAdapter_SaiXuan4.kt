/*
 * Shows each filter option's distance name on a rounded background chosen by its isSelect flag,
 * and passes a tapped row's item to the one registered listener. The adapter never changes
 * isSelect itself. Whoever handles the callback has to update the items, and the new backgrounds
 * appear only once rows are bound again.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.adapter

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.HotStoreActivitySaiXuanModel

class HotStoreAdapter_SaiXuan4(context: Context, items: MutableList<HotStoreActivitySaiXuanModel.ChildMode>) : SuperAdapter<HotStoreActivitySaiXuanModel.ChildMode>(context, items, R.layout.tm_item_saixuan_layout) {

    var _HotStoreAdapter_SaiXuan4Listener: HotStoreAdapter_SaiXuan4Listener? = null

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: HotStoreActivitySaiXuanModel.ChildMode?) {

        helper?.setText(R.id.tm_item_saixuan_text, item?.distanceName)

        // The !! throws NullPointerException for a null item or a null isSelect. Selected rows get
        // round_button_saixuan2 and all others round_button_saixuan1.
        if (item?.isSelect!!) {
            helper?.setBackgroundResource(R.id.tm_item_saixuan_text, R.drawable.round_button_saixuan2)
        } else {
            helper?.setBackgroundResource(R.id.tm_item_saixuan_text, R.drawable.round_button_saixuan1)
        }

        // A new click listener is set on every bind, so a recycled row always reports the item it
        // currently shows.
        helper?.itemView?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                if (_HotStoreAdapter_SaiXuan4Listener != null){
                    // Taps made before a listener is registered are ignored.
                    _HotStoreAdapter_SaiXuan4Listener?._HotStoreAdapter_SaiXuan4Callbacl(item)
                }
            }

        })
    }


    interface HotStoreAdapter_SaiXuan4Listener{
        fun _HotStoreAdapter_SaiXuan4Callbacl(item: HotStoreActivitySaiXuanModel.ChildMode)
    }

    fun setHotStoreAdapter_SaiXuan4Listener(_HotStoreAdapter_SaiXuan4Listener: HotStoreAdapter_SaiXuan4Listener){
        this._HotStoreAdapter_SaiXuan4Listener = _HotStoreAdapter_SaiXuan4Listener
    }
}
