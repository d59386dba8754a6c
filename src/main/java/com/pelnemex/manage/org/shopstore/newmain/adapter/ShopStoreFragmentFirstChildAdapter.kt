/*
 * Binds a TailModel to a row with four texts: goods name, quantity, the user name followed by a
 * stock-movement label, and the time prefixed with "今天 ". The label comes from a when over typeId,
 * which maps each code from "1" through "8" to a fixed label.
 */
package com.pelnemex.manage.org.shopstore.newmain.adapter

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.newmain.model.ShopStoreFragmentFirstListModel

class ShopStoreFragmentFirstChildAdapter(
    context: Context,
    items: MutableList<ShopStoreFragmentFirstListModel.TailModel>
) : SuperAdapter<ShopStoreFragmentFirstListModel.TailModel>(
    context,
    items,
    R.layout.tm_item_tlmethod_fragment_new_zdy_child_layout
) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: ShopStoreFragmentFirstListModel.TailModel?) {
        helper?.setText(R.id.tm_item_tlmethod_fragment_new_zdy_child_layout_text1, item?.goodsName)
        helper?.setText(R.id.tm_item_tlmethod_fragment_new_zdy_child_layout_text2, item?.num)
        // The label stays empty for a null item or for any typeId outside "1" to "8". So typeId
        // "2" with userName "A" shows "A 出库", while typeId "9" shows "A " with a trailing space.
        var leixing = ""
        when(item?.typeId){
            "1" -> leixing = "入库"
            "2" -> leixing = "出库"
            "3" -> leixing = "投料消耗"
            "4" -> leixing = "投料制作入库"
            "5" -> leixing = "转换消耗"
            "6" -> leixing = "转换目标入库"
            "7" -> leixing = "核销(库存)"
            "8" -> leixing = "核对库存"
        }
        helper?.setText(R.id.tm_item_tlmethod_fragment_new_zdy_child_layout_text3, item?.userName + " " + leixing)
        helper?.setText(R.id.tm_item_tlmethod_fragment_new_zdy_child_layout_text4, "今天 " + item?.time)

    }
}
