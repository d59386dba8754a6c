/*
 * Serializable service entry whose constructor copies all six arguments into nullable properties.
 * _service_time is not a constructor argument and stays null until assigned.
 */
package com.pelnemex.manage.org.service

import java.io.Serializable

class MyServiceModel(_name:String,_cont:String,_image:Int,_service_type:Int,_isopen:Boolean,ipenString:String):Serializable {
    var _name:String? = null
    var _cont:String? = null
    var _image:Int? = null
    var _service_type:Int? = null
    var isopen:Boolean? = false
    var ipenString:String? = null
    var _service_time:String? = null
    init {
        this._name=_name
        this._cont=_cont
        this._image=_image
        this._service_type=_service_type
        this.isopen=_isopen
        this.ipenString=ipenString
    }
}
