/*
 * Binds each wallet history record to a row of tm_item_wallet_put_in_history_layout through
 * SuperAdapter's onBind callback, writing its month, money, status, bankName and createDate text.
 * The month view is shown only when the record's isShow flag is true. The type string picks the
 * row's type label, its colour and its icon. Tapping a row opens WalletPutInDetailActivity with
 * the record as an extra under "_WalletPutInHistoryDetailModel".
 */
package com.pelnemex.manage.org.wallet.history

import android.content.Context
import android.view.View
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.wallet.WalletPutInDetailActivity
import org.jetbrains.anko.startActivity

class WalletPutInHistoryDetailAdapter(context: Context, items: ArrayList<WalletPutInHistoryDetailModel>)
    : SuperAdapter<WalletPutInHistoryDetailModel>(context, items, R.layout.tm_item_wallet_put_in_history_layout) {

    override fun onBind(helper: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: WalletPutInHistoryDetailModel?) {
        helper?.setText(R.id.tm_item_wallet_put_in_history_layout_mon, item?.month)
        helper?.setText(R.id.tm_item_wallet_put_in_history_layout_money, item?.money)
        helper?.setText(R.id.tm_item_wallet_put_in_history_layout_process, item?.status)
        helper?.setText(R.id.tm_item_wallet_put_in_history_layout_shopname, item?.bankName)
        helper?.setText(R.id.tm_item_wallet_put_in_history_layout_time, item?.createDate)
        // Needs a non-null item with a non-null isShow, or the !! throws; once past this line item
        // is smart-cast to non-null, which is why later lines read item.type without ?.
        if(item?.isShow!!) {
            helper?.setViewVisible(R.id.tm_item_wallet_put_in_history_layout_mon, View.VISIBLE)
        } else {
            helper?.setViewVisible(R.id.tm_item_wallet_put_in_history_layout_mon, View.GONE)
        }

        // The listener is set again on every bind, so a recycled row opens the record it is
        // showing now, the one this lambda captures.
        helper?.itemView?.setOnClickListener {
            context.startActivity<WalletPutInDetailActivity>("_WalletPutInHistoryDetailModel" to item)
        }

        // Type "0" and any unlisted type show an empty type label and no icon.
        helper?.setText(R.id.tm_item_wallet_put_in_history_layout_shoptype, "")
        // Rows are recycled, so the label and icon are cleared before the when; without this, a
        // type "0" row could keep the previous row's label and icon.
        helper?.setImageResource(R.id.tm_item_wallet_put_in_history_layout_image, 0)
        // Icon numbers do not follow type numbers: "1" uses icon _2, "2" uses _3, "3" uses _1 and
        // "4" uses _4.
        when(item.type) {
            "0"->{
            }
            "1"->{
                helper?.setText(R.id.tm_item_wallet_put_in_history_layout_shoptype, "转入")
                helper?.setTextColor(R.id.tm_item_wallet_put_in_history_layout_shoptype, context.resources.getColor(R.color.pie_default1))
                helper?.setImageResource(R.id.tm_item_wallet_put_in_history_layout_image, R.mipmap.tm_item_wallet_put_in_history_layout_2)
            }
            "2"->{
                helper?.setText(R.id.tm_item_wallet_put_in_history_layout_shoptype, "提现")
                helper?.setTextColor(R.id.tm_item_wallet_put_in_history_layout_shoptype, context.resources.getColor(R.color.pie_default5))
                helper?.setImageResource(R.id.tm_item_wallet_put_in_history_layout_image, R.mipmap.tm_item_wallet_put_in_history_layout_3)
            }
            "3"->{
                helper?.setText(R.id.tm_item_wallet_put_in_history_layout_shoptype, "消费")
                helper?.setTextColor(R.id.tm_item_wallet_put_in_history_layout_shoptype, context.resources.getColor(R.color.text_default145))
                helper?.setImageResource(R.id.tm_item_wallet_put_in_history_layout_image, R.mipmap.tm_item_wallet_put_in_history_layout_1)
            }
            "4"->{
                helper?.setText(R.id.tm_item_wallet_put_in_history_layout_shoptype, "收益")
                helper?.setTextColor(R.id.tm_item_wallet_put_in_history_layout_shoptype, context.resources.getColor(R.color.pie_default7))
                helper?.setImageResource(R.id.tm_item_wallet_put_in_history_layout_image, R.mipmap.tm_item_wallet_put_in_history_layout_4)
            }
        }
    }
}
