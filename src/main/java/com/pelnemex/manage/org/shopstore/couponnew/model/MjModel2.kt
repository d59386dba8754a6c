/*
 * Same shape as MjModel, but it pairs the full amount with a discount string instead of a subtract
 * amount.
 */
package com.pelnemex.manage.org.shopstore.couponnew.model

import java.io.Serializable

class MjModel2(var full: String?, var discount: String?) : Serializable {
}
