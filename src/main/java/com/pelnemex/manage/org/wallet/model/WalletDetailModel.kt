package com.pelnemex.manage.org.wallet.model

/**
 * One wallet record of wallet/recordInfo. titleType: "0"/"3" purchase, "1" transfer in,
 * "2" withdrawal, "4" income.
 */
class WalletDetailModel {
    var titleType: String? = null
    var titleMoney: String? = null
    var creatDate: String? = null
    var money: String? = null
    var dealExplain: String? = null
    var status: String? = null
    var orderNumber: String? = null
    var feeMoney: String? = null
    var storePhone: String? = null
}
