/*
 * A bottom-styled dialog shows a message passed at construction. It offers two exits: a button
 * that opens the face verification activity, and a close icon. Both dismiss the dialog.
 */
package com.pelnemex.manage.org.main.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.faceverify.FaceVerifyDemoActivity

class EventRemindDialog : Dialog {

    var _msg: String

    constructor(context: Context, _msg: String) : super(
        context,
        R.style.MyDialogStyleBottom
    ) {
        this._msg = _msg
    }

    /**
     * The layout is built here, when the dialog is created, so the text shows _msg as it is at
     * that moment. Later changes to _msg are not shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    fun init() {
        var root = LayoutInflater.from(context).inflate(R.layout.dialog_event_remin, null)
        setContentView(root)
        var textCont = findViewById<TextView>(R.id.tm_dialog_event_remin_cont)
        textCont.text = _msg
        var button = findViewById<TextView>(R.id.tm_dialog_event_remin_button)
        button.setOnClickListener{
            context.startActivity(Intent(context, FaceVerifyDemoActivity::class.java))
            dismiss()
        }
        var close = findViewById<ImageView>(R.id.tm_dialog_event_remin_close)
        close.setOnClickListener{
            dismiss()
        }
    }
}
