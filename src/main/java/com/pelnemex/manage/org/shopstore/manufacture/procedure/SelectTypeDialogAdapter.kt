/*
 * Shows each SelectTypeDialogAdapterModel as a row with its type text and passes a tapped row's
 * item to a registered SelectTypeDialogListener. Until a listener is set, taps do nothing.
 */
package com.pelnemex.manage.org.shopstore.manufacture.procedure

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class SelectTypeDialogAdapter  (context: Context, items:List<SelectTypeDialogAdapterModel>)
    : SuperAdapter<SelectTypeDialogAdapterModel>(context, items, R.layout.tm_dilaog_select_type_item_layout) {

    var _SelectTypeDialogListener: SelectTypeDialogListener? = null

    interface SelectTypeDialogListener {
        fun _SelectTypeDialogCallbacl(item:SelectTypeDialogAdapterModel)
    }

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: SelectTypeDialogAdapterModel) {

        helper?.setText(R.id.tm_dilaog_select_type_item_layout_text, item.type)

        // The listener is read when the tap happens, not at bind time, so rows bound before
        // setSelectTypeDialogListener still report taps.
        helper?.itemView?.setOnClickListener {
            _SelectTypeDialogListener?._SelectTypeDialogCallbacl(item)
        }
    }

    /**
     * Replaces any earlier listener.
     */
    fun setSelectTypeDialogListener(_SelectTypeDialogListener : SelectTypeDialogListener) {
        this._SelectTypeDialogListener = _SelectTypeDialogListener

    }
}
