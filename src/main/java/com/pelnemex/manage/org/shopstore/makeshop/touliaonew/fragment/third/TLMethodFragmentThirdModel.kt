/*
 * Serializable holder for a making-flow result: a status string and a nullable list of steps, each
 * with ids, a name, content, time text and a minutes count.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.third

import java.io.Serializable

class TLMethodFragmentThirdModel : Serializable {
    var makeFlow: ArrayList<MakeFlow>? = null
    var status: String? = null

    class MakeFlow : Serializable {
        var date: String? = null
        var manufactureMethodId: String? = null
        var manufacturingStepId: String? = null
        var minutes: Int? = null
        var st: String? = null
        var stepContent: String? = null
        var stepName: String? = null
        var stepTime: String? = null

    }
}
