/*
 * Holds a wallet's balance, putoutmoney and a nullable list of BankCardListModel cards; both
 * classes are Serializable, so a wallet and its cards can be serialized together.
 */
package com.pelnemex.manage.org.wallet.model

import java.io.Serializable

class WalletModel : Serializable {
    var balance: String? = null
    var putoutmoney: String? = null
    var bankCardList: ArrayList<BankCardListModel>? = null

    class BankCardListModel(
            //银行卡ID
            var bankId: String?,
            var bankNameStorage: String?) : Serializable{
        //银行卡号
        var bankCard: String? = null
        //银行卡名称
        var bankName: String? = null
        var img: String? = null
        var imgIcon: String? = null
    }
}
