/*
 * Binds store models from TuiJianFragmentModelChild into tm_item_guanzhu_layout3 rows, setting the
 * image from the storePicture URL and the text from storeName.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.adapter

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.fragment.newhome_fragment.model.TuiJianFragmentModelChild

class TuiJianFragmentAdapter3 : SuperAdapter<TuiJianFragmentModelChild.StoreHotInfoModel> {
    constructor(context: Context, items: List<TuiJianFragmentModelChild.StoreHotInfoModel>) : super(context, items, R.layout.tm_item_guanzhu_layout3)

    /**
     * No click listener is set here, so these rows only display the picture and name; a null item
     * passes null to both setters.
     */
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: TuiJianFragmentModelChild.StoreHotInfoModel?) {
        helper?.setImageByUrl(R.id.tm_item_guanzhu_layout3_image, item?.storePicture)
        helper?.setText(R.id.tm_item_guanzhu_layout3_text, item?.storeName)
    }
}
