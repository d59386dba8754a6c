/*
 * Serializable wrapper around one nullable Boolean flag, isShow, which callers may change.
 */
package com.pelnemex.manage.org.main.fragment.home_child.model

import java.io.Serializable

class RefreshModes(var isShow: Boolean?) : Serializable
