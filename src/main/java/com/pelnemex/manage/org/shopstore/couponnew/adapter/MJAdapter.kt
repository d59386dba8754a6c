/*
 * Lists threshold and discount pairs as numbered rows that read 满{full}减{subtract}. A tap on each
 * row's _ero view is reported by position to one optional listener.
 */
package com.pelnemex.manage.org.shopstore.couponnew.adapter

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.couponnew.model.MjModel

class MJAdapter : SuperAdapter<MjModel?> {

    private var _MJAdapterListener : MJAdapterListener? = null

    interface MJAdapterListener{
        fun _MJAdapterCallbacl(position : Int)
    }

    constructor(context: Context, items: List<MjModel?>) : super(context, items, R.layout.tm_item_mj_adapter_layout)

    public override fun onBind(holder: SuperViewHolder? , viewType: Int, layoutPosition: Int, bean: MjModel?) {
        // Numbering is 1-based, so row 0 shows "1".
        holder?.setText(R.id.tm_item_mj_adapter_layout_num,(layoutPosition + 1).toString())

        holder?.setText(R.id.tm_item_mj_adapter_layout_cont,"满" + bean?.full + "减" + bean?.subtract )

        // Captures layoutPosition at bind time, so the listener receives the index the row had
        // when it was last bound. With no listener set, the tap does nothing.
        holder?.setOnClickListener(R.id.tm_item_mj_adapter_layout_ero, View.OnClickListener {
            _MJAdapterListener?._MJAdapterCallbacl(layoutPosition)
        })

    }

    /**
     * Ids equal positions, so an item's id changes whenever rows before it are inserted or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Both setters write the same field. This one requires a listener, while set_MJAdapterListener
     * also accepts null to clear it.
     */
    fun setMJAdapterListener(_MJAdapterListener: MJAdapterListener) {
        this._MJAdapterListener = _MJAdapterListener
    }

     fun get_MJAdapterListener(): MJAdapterListener? {
        return _MJAdapterListener
    }

    fun set_MJAdapterListener(_MJAdapterListener: MJAdapterListener?) {
        this._MJAdapterListener = _MJAdapterListener
    }
}
