/*
 * A serializable holder for one image value, taken from the constructor argument.
 */
package com.pelnemex.manage.org.details.model

import java.io.Serializable

class LookingModel(t:Int):Serializable{
    /**
     * 图片
     */
    var images :Int? = null

    init {
        images =t
    }



}
