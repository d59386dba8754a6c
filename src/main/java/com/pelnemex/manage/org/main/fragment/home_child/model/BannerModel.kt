/*
 * Wraps one mutable string in a Serializable object so it can be passed around whole.
 */
package com.pelnemex.manage.org.main.fragment.home_child.model

import java.io.Serializable

class BannerModel(var _new_str : String) : Serializable {

}
