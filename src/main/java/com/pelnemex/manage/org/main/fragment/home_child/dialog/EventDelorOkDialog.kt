/*
 * Bottom-style dialog with two tappable choices for one event. Each tap reports a code (0 or 1)
 * with the position and event id the dialog was built with, then closes the dialog. The caller
 * must register the listener before a tap, or the tap only dismisses.
 */
package com.pelnemex.manage.org.main.fragment.home_child.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import com.pelnemex.manage.org.R

/**
 * potion and eventId are not read here; they are passed unchanged to the callback.
 */
class EventDelorOkDialog(context: Context, var potion: Int, var eventId: String) : Dialog(context, R.style.MyDialogStyleBottom) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    fun init() {
        val view = LayoutInflater.from(context).inflate(R.layout.tm_dialog_event_del_ok_layout, null)
        setContentView(view)
        val text1 = findViewById<TextView>(R.id.tm_dialog_event_del_ok_text1)
        text1?.setOnClickListener {
            if (_EventDelorOkDialogListener != null) {
                _EventDelorOkDialogListener!!.EventDelorOkDialogBack(0, potion, eventId)
            }
            // Dismissal happens whether or not a listener is registered.
            dismiss()
        }
        val text2 = findViewById<TextView>(R.id.tm_dialog_event_del_ok_text2)
        text2?.setOnClickListener {
            if (_EventDelorOkDialogListener != null) {
                // The second text reports code 1, the first code 0.
                _EventDelorOkDialogListener!!.EventDelorOkDialogBack(1, potion, eventId)
            }
            dismiss()
        }
    }

    var _EventDelorOkDialogListener: EventDelorOkDialogListener? = null

    interface EventDelorOkDialogListener {
        /**
         * delorOk tells which text was tapped: 0 for the first, 1 for the second.
         */
        fun EventDelorOkDialogBack(delorOk: Int, potion: Int, eventId: String)
    }

    fun setEventDelorOkDialogListener(listener: EventDelorOkDialogListener) {
        _EventDelorOkDialogListener = listener
    }
}
