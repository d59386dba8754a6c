package com.pelnemex.manage.org.wallet.model

/**
 * One row of wallet/contactRecordList; isShowDate marks the first row of a month, which shows the
 * month with its totals in and out.
 */
class WalletGotoHistoryModel {
    var isShowDate: Boolean? = null
    var createDate: String? = null
    var shiftToAllMoney: String? = null
    var rollOutMoney: String? = null
    var type: String? = null
    var money: String? = null
    var bankName: String? = null
    var time: String? = null
}
