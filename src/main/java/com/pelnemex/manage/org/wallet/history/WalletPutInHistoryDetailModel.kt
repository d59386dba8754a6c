package com.pelnemex.manage.org.wallet.history

import java.io.Serializable

/**
 * One row of wallet/consumptionRecord or wallet/balanceRecord; passed whole to the detail
 * screen, which loads the record by type and id. isShow marks the first row of a month.
 */
class WalletPutInHistoryDetailModel : Serializable {
    var id: String? = null
    var type: String? = null
    var month: String? = null
    var money: String? = null
    var status: String? = null
    var bankName: String? = null
    var createDate: String? = null
    var isShow: Boolean? = null
}
