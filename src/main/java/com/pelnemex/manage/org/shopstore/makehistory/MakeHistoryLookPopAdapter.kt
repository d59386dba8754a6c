/*
 * Shows sort-option keys as rows in a list, replacing each raw key with its display label, and
 * hands the raw key of a tapped row to the registered listener. Callers register the listener
 * through setMakeHistoryLookPopListener. While no listener is set, taps do nothing.
 */
package com.pelnemex.manage.org.shopstore.makehistory

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class MakeHistoryLookPopAdapter :SuperAdapter<String> {

    interface  MakeHistoryLookPopListener{
        fun _MakeHistoryLookPopCallbacl(_key: String)
    }
    var _MakeHistoryLookPopListener:MakeHistoryLookPopListener?=null

    constructor(context: Context, items: MutableList<String>) : super(context, items, R.layout.tm_item_popnearlist_layout){

    }

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: String?) {
        helper?.setText(R.id.tm_item_popnearlist_text,item)
        // Any key other than timeDesc, timeAsc or numDesc, including null, takes the else label.
        // With a non-null holder, this branch therefore always replaces the text set just above.
        when(item){
            "timeDesc"->helper?.setText(R.id.tm_item_popnearlist_text,"时间由近及远")
            "timeAsc"->helper?.setText(R.id.tm_item_popnearlist_text,"时间由远及近")
            "numDesc"->helper?.setText(R.id.tm_item_popnearlist_text,"数量由大到小")
            else-> helper?.setText(R.id.tm_item_popnearlist_text,"数量由小到大")
        }
        helper?.itemView?.setOnClickListener {
            if (_MakeHistoryLookPopListener!=null)
                // The raw key, not its label, is what the listener receives.
                _MakeHistoryLookPopListener!!._MakeHistoryLookPopCallbacl(item!!)
        }
    }

    fun setMakeHistoryLookPopListener(_MakeHistoryLookPopListener: MakeHistoryLookPopListener){
        this._MakeHistoryLookPopListener=_MakeHistoryLookPopListener
    }
}
