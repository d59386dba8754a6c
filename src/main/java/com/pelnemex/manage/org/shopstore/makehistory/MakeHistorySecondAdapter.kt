/*
 * Binds each make-history record to a row showing its goods name and make time. Tapping a row
 * opens MakeHistoryLookActivity for that record's goods.
 */
package com.pelnemex.manage.org.shopstore.makehistory

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

import org.jetbrains.anko.startActivity

class MakeHistorySecondAdapter : SuperAdapter<MakeHistoryLookModel> {
    constructor(context: Context, items: MutableList<MakeHistoryLookModel>) : super(context, items, R.layout.tm_make_history_second_adapter_layout) {

    }

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: MakeHistoryLookModel) {
        helper?.setText(R.id.tm_make_history_second_adapter_layout_text1, item.goodsName.toString())
        helper?.setText(R.id.tm_make_history_second_adapter_layout_text2, "时间：" + item.makeTime)

        helper?.itemView?.setOnClickListener {
            // The goods id goes as an extra under the key "_goodsId", so the opened screen must
            // read that same key.
            context.startActivity<MakeHistoryLookActivity>("_goodsId" to item.goodsId!!)
        }
    }

}
