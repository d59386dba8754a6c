/*
 * Binds each raw material entry of a production record into one row of
 * tm_make_history_detail_item_layout, showing its name, batch number, and quantity with unit.
 */
package com.pelnemex.manage.org.shopstore.makehistorydetail

import android.content.Context
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.makehistory.MakeHistoryDetailModel

class MakeHistoryDetailAdapter(context: Context, items: List<MakeHistoryDetailModel.ChargeModel>) : SuperAdapter<MakeHistoryDetailModel.ChargeModel>(context, items, R.layout.tm_make_history_detail_item_layout) {

    override fun onBind(superViewHolder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: MakeHistoryDetailModel.ChargeModel) {
        superViewHolder?.setText(R.id.tm_make_history_detail_item_layout1_text,item.rawMaterialName.toString())

        superViewHolder?.setText(R.id.tm_make_history_detail_item_layout2_text,item.batchNumber.toString())

        // wholeNum and rawMaterialUnit are joined without a space, e.g. 2 and "L" give "2L"; a
        // null value shows as "null".
        superViewHolder?.setText(R.id.tm_make_history_detail_item_layout3_text,item.wholeNum.toString()+item.rawMaterialUnit.toString())
    }

}
