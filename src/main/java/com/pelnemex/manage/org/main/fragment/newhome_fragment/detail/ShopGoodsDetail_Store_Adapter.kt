/*
 * Binds each ManufacturerInfoModel to one row of the manufacturer item layout, showing the company
 * name and address.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.detail

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder

class ShopGoodsDetail_Store_Adapter(context: Context, items: List<ShopGoodsDetailModel.ManufacturerInfoModel>) : SuperAdapter<ShopGoodsDetailModel.ManufacturerInfoModel>(context, items, R.layout.tm_goods_detail_manufacturer_item) {

    /**
     * The ?. calls skip binding when helper is null, and pass null text to both views when item is
     * null.
     */
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: ShopGoodsDetailModel.ManufacturerInfoModel?) {
        helper?.setText(R.id.tm_goods_detail_manufacturer_item_name,item?.manufacturerStoreName)
        helper?.setText(R.id.tm_goods_detail_manufacturer_item_text,item?.detailAddress)
    }
}
