/*
 * Serializable holder pairing a text value with a nullable check flag that defaults to false.
 */
package com.pelnemex.manage.org.main.search.model

import java.io.Serializable

class QuestionModel:Serializable {

    var _str:String? = null
    var _ischeck:Boolean? = false

}
