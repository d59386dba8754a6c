package com.pelnemex.manage.org.wallet.result

import java.io.Serializable

/**
 * Answer of a withdrawal (wallet/aliwithdraw, wallet/bankWithdrawDeposit): when it was filed and
 * when the money is expected; shown by WalletResultActivity.
 */
class WalletResultModel : Serializable {
    var startDate: String? = null
    var endDate: String? = null
}
