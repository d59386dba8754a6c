package com.pelnemex.manage.org.shopstore.testing.model

import java.io.Serializable

/**
 * One row of the new test sheet: the process text the user types.
 */
class NewAddTestingActivityModel(var text: String? = null) : Serializable
