/*
 * Serializable holder for one nullable status string, which starts out null.
 */
package com.pelnemex.manage.org.main.fragment.home_child

import java.io.Serializable

/**
 * 商城开通状态 ("1" 已开通)
 */
class IsOpenStoreModel : Serializable {
    var status: String? = null
}
