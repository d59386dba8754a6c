/*
 * A bare custom View that adds nothing beyond what View itself provides.
 */
package com.pelnemex.manage.org.view

import android.content.Context
import android.view.View

class TimePickView(context: Context): View(context) {

    fun TimePickView(){

    }
}
