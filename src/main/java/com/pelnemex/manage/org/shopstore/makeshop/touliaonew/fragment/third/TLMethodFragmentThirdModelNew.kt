package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.third

import java.io.Serializable

/**
 * One step of a production method (make/getsteps): its name, the picture taken for it and the
 * keywords to fill in while feeding.
 */
class TLMethodFragmentThirdModelNew : Serializable {
    var manufacturingStepId: String? = null
    var stepName: String? = null
    var stepPictureAddress: String? = null
    var stepKeyWords: ArrayList<StepKeyWordsModel>? = null

    /**
     * One keyword of a step. typeId "1" is typed text, "2" a time, "3" a temperature, "4" a person;
     * contents holds the value entered.
     */
    class StepKeyWordsModel : Serializable {
        var keyWordsName: String? = null
        var typeId: String? = null
        var contents: String? = null
    }
}
