/*
 * Binds each bank card in the wallet list into its item layout: a background image and an icon are
 * loaded from URLs, and the bank name and card number are shown as text.
 */
package com.pelnemex.manage.org.wallet.adapter

import android.content.Context

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.refresh.superadapter.SuperAdapter
import com.pelnemex.manage.org.base.refresh.superadapter.SuperViewHolder
import com.pelnemex.manage.org.wallet.model.WalletModel

/**
 * @story 我的钱包银行卡列表适配器
 */
class MyWalletAdapter(context: Context, items: ArrayList<WalletModel.BankCardListModel>)
    : SuperAdapter<WalletModel.BankCardListModel>(context, items, R.layout.tm_item_mywallet_layout) {
    override fun onBind(holder: SuperViewHolder?, viewType: Int, layoutPosition: Int, item: WalletModel.BankCardListModel?) {
        // Nothing is bound when the holder is null; a null item passes null values to every
        // setter.
        holder?.apply {
            setImageByUrl(R.id.tm_item_mywallet_layout_bg, item?.img)
            setImageByUrl(R.id.tm_item_mywallet_layout_image, item?.imgIcon)

            setText(R.id.tm_item_mywallet_layout_name, item?.bankName)
            setText(R.id.tm_item_mywallet_layout_num, item?.bankCard)
        }
    }
}
