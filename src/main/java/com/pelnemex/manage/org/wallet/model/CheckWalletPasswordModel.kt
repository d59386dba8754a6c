package com.pelnemex.manage.org.wallet.model

import java.io.Serializable

/**
 * Answer of wallet/checkWalletPassword: status "0" = no wallet password set yet.
 */
class CheckWalletPasswordModel : Serializable {
    var status: String? = null
}
