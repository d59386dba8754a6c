/*
 * One step row holding its uploaded picture URL, empty until set, and its step id string.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.fragment.third

import java.io.Serializable

class TLMethodFragmentThirdNewZDYModel(stepPictureAddress: String?, manufacturingStepId: String?) : Serializable {
    var stepPictureAddress = stepPictureAddress
    var manufacturingStepId = manufacturingStepId
}
