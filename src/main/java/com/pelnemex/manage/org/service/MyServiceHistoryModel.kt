package com.pelnemex.manage.org.service

/**
 * One paid order of pay/searchorders: which service (1 to 4), its title, amount, channel and
 * pay time (seconds).
 */
class MyServiceHistoryModel {
    var serviceId: Int? = null
    var orderTitle: String? = null
    var paymentAmount: String? = null
    var payChannel: String? = null
    var payTime: String? = null
}
