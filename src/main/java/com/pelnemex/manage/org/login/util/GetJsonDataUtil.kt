package com.pelnemex.manage.org.login.util

import android.content.Context

/**
 * Reads a JSON file from the app's assets as text.
 */
class GetJsonDataUtil {
    fun getJson(context: Context, fileName: String): String {
        return context.assets.open(fileName).bufferedReader().use { it.readText() }
    }
}
