/*
 * Fills the shared tm_isok row from a list of SingleEvent items, setting only the event-name text,
 * with no date and no click handling.
 */
package com.pelnemex.manage.org.main.fragment.mine_fragment.adapter

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.fragment.home_child.model.SingleEvent

class PlanAdapter : SuperAdapter<SingleEvent> {
    constructor(context: Context, items: List<SingleEvent>) : super(context, items, R.layout.tm_isok)

    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: SingleEvent?) {
        holder?.setText(R.id.tm_isok_text2, item!!.eventName!!)
    }

}
