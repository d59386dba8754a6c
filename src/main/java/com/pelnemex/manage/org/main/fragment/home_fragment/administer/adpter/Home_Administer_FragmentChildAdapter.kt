/*
 * Binds one stock-record row: product name and quantity, then the user name joined with an
 * operation label picked from typeId, then the time after a fixed "今天 " prefix.
 */
package com.pelnemex.manage.org.main.fragment.home_fragment.administer.adpter

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.main.fragment.home_fragment.administer.model.Home_Administer_Fragment_ListModel

/**
 * 子item
 */
class Home_Administer_FragmentChildAdapter(context: Context, items: List<Home_Administer_Fragment_ListModel.TailModel>) : SuperAdapter<Home_Administer_Fragment_ListModel.TailModel>(context, items, R.layout.tm_item_tlmethod_fragment_new_zdy_child_layout) {
    /**
     * helper and data are both nullable, so each setText is skipped when helper is null, and
     * receives null values when data is null.
     */
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, data: Home_Administer_Fragment_ListModel.TailModel?) {
        helper?.setText(R.id.tm_item_tlmethod_fragment_new_zdy_child_layout_text1, data?.goodsName)
        helper?.setText(R.id.tm_item_tlmethod_fragment_new_zdy_child_layout_text2, data?.num)
        // p stays empty when typeId is null or not one of "1" to "8", so text3 then shows only the
        // user name and a trailing space.
        var p: String = ""
        when (data?.typeId) {
            "1" -> {
                p = "入库"
            }
            "2" -> {
                p = "出库"
            }
            "3" -> {
                p = "投料消耗"
            }
            "4" -> {
                p = "投料制作入库"
            }
            "5" -> {
                p = "转换消耗"
            }
            "6" -> {
                p = "转换目标入库"
            }
            "7" -> {
                p = "核销(库存)"
            }
            "8" -> {
                p = "核对库存"
            }
        }
        // String concatenation on a nullable value yields "null", so a null data shows "null ";
        // for example userName "A" with typeId "2" gives "A 出库".
        helper?.setText(R.id.tm_item_tlmethod_fragment_new_zdy_child_layout_text3, data?.userName + " " + p)
        // The prefix is fixed whatever the time value holds, and a null data gives "今天 null".
        helper?.setText(R.id.tm_item_tlmethod_fragment_new_zdy_child_layout_text4, "今天 " + data?.time)
    }
}
