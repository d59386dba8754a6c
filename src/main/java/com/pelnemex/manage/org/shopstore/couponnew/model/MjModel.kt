/*
 * Serializable pair of nullable, mutable strings holding a full amount and a subtract amount.
 */
package com.pelnemex.manage.org.shopstore.couponnew.model

import java.io.Serializable

class MjModel(var full: String?, var subtract: String?) : Serializable {
}
