/*
 * Shows one creator entry per list row, its user name and phone number; SuperAdapter receives the
 * list and the row layout, and onBind writes a single entry into one row's views.
 */
package com.pelnemex.manage.org.shopstore.partner.adapter

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.partner.model.SacnCodeAddPersonModel

class ScanCodeAddPersonAdapter(
        context: Context,
        items: MutableList<SacnCodeAddPersonModel.CreatorInfoModel>) : SuperAdapter<SacnCodeAddPersonModel.CreatorInfoModel>(context, items, R.layout.tm_item_scan_code_add_person_layout) {

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: SacnCodeAddPersonModel.CreatorInfoModel?) {

        // item and its userName must be non-null here, because the !! throws otherwise.
        helper?.setText(R.id.tm_item_scan_code_add_person_layout_name, item?.userName!!)
        helper?.setText(R.id.tm_item_scan_code_add_person_layout_phone, item?.userPhoneNumber)

    }
}
