// Stand-in for Anko (org.jetbrains.anko): the activity's view with the given id, typed.
package org.jetbrains.anko

import android.app.Activity
import android.view.View

inline fun <reified T : View> Activity.find(id: Int): T = findViewById<View>(id) as T
