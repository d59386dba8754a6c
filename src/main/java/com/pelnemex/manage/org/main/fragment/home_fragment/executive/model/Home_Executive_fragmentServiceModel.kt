/*
 * Holds a pair of nullable title strings set through the primary constructor.
 */
package com.pelnemex.manage.org.main.fragment.home_fragment.executive.model

class Home_Executive_fragmentServiceModel(public var _titleNmae: String?, public var _titleNmae_en: String?) {

}
