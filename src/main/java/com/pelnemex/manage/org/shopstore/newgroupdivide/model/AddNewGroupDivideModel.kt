/*
 * Serializable holder for a nullable name and a nullable Int, both filled only by its two-argument
 * constructor.
 */
package com.pelnemex.manage.org.shopstore.newgroupdivide.model

import java.io.Serializable

class AddNewGroupDivideModel :Serializable{
    var _name: String? = null
    var _image: Int? = null
    constructor(_name: String?,_image:Int?){
        this._name = _name
        this._image = _image
    }
}
