/*
 * Binds each wallet record to the item layout through SuperAdapter's onBind. The month header is
 * shown only for rows whose isShowDate flag is true, so the grouping into months comes from the
 * data rather than from this adapter. A type code is turned into a fixed label, and the remaining
 * fields are copied into text views unchanged.
 */
package com.pelnemex.manage.org.wallet.history

import android.content.Context
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.wallet.model.WalletGotoHistoryModel

class WalletGotoHistoryAdapter(context: Context, items: ArrayList<WalletGotoHistoryModel>) : SuperAdapter<WalletGotoHistoryModel>(context, items, R.layout.tm_item_wallet_goto_history_layout) {
    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: WalletGotoHistoryModel?) {
        // Both the item and its isShowDate flag are unwrapped with !!, so every row must carry the
        // flag.
        if (item!!.isShowDate!!) {
            helper?.setViewVisible(R.id.tm_item_wallet_goto_history_layout_mon_layout, View.VISIBLE)
        } else {
            helper?.setViewVisible(R.id.tm_item_wallet_goto_history_layout_mon_layout, View.GONE)
        }

        helper?.setText(R.id.tm_item_wallet_goto_history_layout_mon, item.createDate)
        helper?.setText(R.id.tm_item_wallet_goto_history_layout_putin, item.shiftToAllMoney)
        helper?.setText(R.id.tm_item_wallet_goto_history_layout_putout, item.rollOutMoney)

        // Codes "0" and "3" share one label; any other code sets no text, so a recycled view keeps
        // whatever label it showed before.
        when (item.type) {
            "1" -> helper?.setText(R.id.tm_item_wallet_goto_history_layout_name, "转入")
            "2" -> helper?.setText(R.id.tm_item_wallet_goto_history_layout_name, "提现")
            "4" -> helper?.setText(R.id.tm_item_wallet_goto_history_layout_name, "收益")
            "0", "3" -> helper?.setText(R.id.tm_item_wallet_goto_history_layout_name, "消费")
        }
        helper?.setText(R.id.tm_item_wallet_goto_history_layout_num, item.money)
        helper?.setText(R.id.tm_item_wallet_goto_history_layout_process, item.bankName)
        helper?.setText(R.id.tm_item_wallet_goto_history_layout_time, item.time)
    }
}
