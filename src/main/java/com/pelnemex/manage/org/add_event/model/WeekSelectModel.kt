/*
 * Serializable pair of a nullable selected flag and a week name.
 */
package com.pelnemex.manage.org.add_event.model

import java.io.Serializable

class WeekSelectModel(var select: Boolean?, var week_name: String?) : Serializable
