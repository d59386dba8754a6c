/*
 * Binds each community label to a grid row showing its labelName and reports the tapped label to a
 * listener set from outside. The dialog hands its own listener to this adapter when it builds the
 * grid.
 */
package com.pelnemex.manage.org.shopstore.soceity.dialog

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class SelectGongGaoDialogAdapter(context: Context,
                                 items: List<SelectGongGaoTypeDialogModel>) : SuperAdapter<SelectGongGaoTypeDialogModel>(context, items, R.layout.tm_item_dialog_select_gonggao_type_layout) {

    /**
     * Null until set, and while null, taps do nothing.
     */
    private var _SelectGongGaoDialogAdapter: SelectGongGaoDialogAdapter_2? = null

    interface SelectGongGaoDialogAdapter_2 {
        fun _SelectGongGaoDialogAdapter_back(item: SelectGongGaoTypeDialogModel)
    }

    fun setSelectGongGaoDialogAdapter_Listener(_SelectGongGaoDialogAdapter: SelectGongGaoDialogAdapter.SelectGongGaoDialogAdapter_2?) {
        this._SelectGongGaoDialogAdapter = _SelectGongGaoDialogAdapter
    }

    /**
     * The click listener is set again on every bind, so a recycled view reports the item it
     * currently shows. The !! throws if a null item is bound.
     */
    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: SelectGongGaoTypeDialogModel?) {
        holder?.setText(R.id.tm_item_dialog_select_gonggao_type_layout_text, item?.labelName)
        holder?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (_SelectGongGaoDialogAdapter != null) {
                    _SelectGongGaoDialogAdapter!!._SelectGongGaoDialogAdapter_back(item!!)
                }
            }
        })
    }
}
