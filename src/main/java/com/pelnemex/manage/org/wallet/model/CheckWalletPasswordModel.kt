package com.pelnemex.manage.org.wallet.model

/**
 * wallet/checkWalletPassword: status "0" when the user has no wallet password yet.
 */
class CheckWalletPasswordModel {
    var status: String? = null
}
