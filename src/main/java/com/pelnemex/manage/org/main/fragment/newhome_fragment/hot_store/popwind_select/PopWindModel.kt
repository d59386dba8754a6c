/*
 * Serializable option holding display text, a nullable selected flag and a type.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.hot_store.popwind_select

import java.io.Serializable

class PopWindModel(var str : String?, var isSelect : Boolean? , var type: String?) : Serializable{
}
