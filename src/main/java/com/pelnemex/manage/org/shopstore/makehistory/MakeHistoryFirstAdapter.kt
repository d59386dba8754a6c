/*
 * Binds each MakeHistoryModel into a list row showing the product name, a success or failure
 * label, the quantity, team, person in charge and date. Tapping a row opens
 * MakeHistoryDetailActivity and passes the item's manufactureHistoryId under the key
 * "_manufactureHistoryId".
 */
package com.pelnemex.manage.org.shopstore.makehistory

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.shopstore.makehistorydetail.MakeHistoryDetailActivity

import org.jetbrains.anko.startActivity

class MakeHistoryFirstAdapter(context: Context, items: List<MakeHistoryModel>) :
    SuperAdapter<MakeHistoryModel>(context, items, R.layout.tm_make_history_first_adapter_layout) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: MakeHistoryModel) {
        helper?.setText(R.id.tm_make_history_first_adapter_layout_text1, "制作项目：" + item.goodsName)
        // Only the string "0" gives the failure label in text_default110; any other status,
        // including null, gives the success label in text_default109.
        if (item.status == "0") {
            helper?.setTextColor(R.id.tm_make_history_first_adapter_layout_text2, context.resources.getColor(R.color.text_default110))
            helper?.setText(R.id.tm_make_history_first_adapter_layout_text2, "制作失败")
        } else {
            helper?.setTextColor(R.id.tm_make_history_first_adapter_layout_text2, context.resources.getColor(R.color.text_default109))
            helper?.setText(R.id.tm_make_history_first_adapter_layout_text2, "制作成功")
        }
        // Plain string concatenation, so a makeNum of "5" shows as "制作数量：5份", and a null field
        // shows as "null".
        helper?.setText(R.id.tm_make_history_first_adapter_layout_text3, "制作数量：" + item.makeNum + "份")
        helper?.setText(R.id.tm_make_history_first_adapter_layout_text4, "制作团队：" + item.groupName)
        helper?.setText(R.id.tm_make_history_first_adapter_layout_text5, "制作负责人：" + item.userName)
        helper?.setText(R.id.tm_make_history_first_adapter_layout_text6, "制作日期：" + item.makeTime)
        // The listener is set again on every bind, replacing the one from the row's previous item,
        // so a recycled row opens the item it now shows.
        helper?.itemView?.setOnClickListener {
            context.startActivity<MakeHistoryDetailActivity>(
                "_manufactureHistoryId" to item.manufactureHistoryId!!
            )
        }

    }

}
