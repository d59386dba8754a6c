/*
 * Renders the bank cards offered for selection, each row showing the stored bank name and an icon,
 * and hands a tapped row's item to a listener set from outside through the setter. Until a
 * listener is set, taps do nothing.
 */
package com.pelnemex.manage.org.wallet.adapter

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.wallet.model.WalletModel

/**
 * @story 选择银行卡列表适配器
 */
class SelectYHCardAdapter(context: Context, items: ArrayList<WalletModel.BankCardListModel>)
    : SuperAdapter<WalletModel.BankCardListModel>(context, items, R.layout.tm_popwind_yh_card_item_layout) {
    override fun onBind(
        holder: SuperViewHolder?,
        viewType: Int,
        layoutPosition: Int,
        item: WalletModel.BankCardListModel?
    ) {
        holder?.apply {
            setText(R.id.tm_popwind_yh_card_item_layout_text, item?.bankNameStorage)
            // An item whose bankId is the string "0" gets a bundled plus icon instead of a
            // downloaded one; a null item fails this test and takes the URL branch.
            when (item?.bankId == "0") {
                true -> setImageResource(
                    R.id.tm_popwind_yh_card_item_layout_image,
                    R.mipmap.tm_my_wallet_put_in_icon_pluse
                )
                else -> setImageByUrl(
                    R.id.tm_popwind_yh_card_item_layout_image,
                    item?.imgIcon
                )
            }
            // The click listener is set again on each bind, so it carries the item currently bound
            // to this row rather than one from an earlier position.
            itemView?.setOnClickListener {
                _SelectYHCardAdapterLinster?.SelectYHCardAdapterLinsterBack(item!!)
            }
        }
    }
    var _SelectYHCardAdapterLinster: SelectYHCardAdapterLinster? = null
    fun setSelectYHCardAdapterLinster(_SelectYHCardAdapterLinster: SelectYHCardAdapterLinster) {
        this._SelectYHCardAdapterLinster = _SelectYHCardAdapterLinster
    }
    /**
     * @story 给其他类使用的接口
     */
    interface SelectYHCardAdapterLinster {
        fun SelectYHCardAdapterLinsterBack(items: WalletModel.BankCardListModel)
    }
}
