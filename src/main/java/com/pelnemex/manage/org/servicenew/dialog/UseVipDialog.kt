/*
 * Shows a dialog in the bottom dialog style whose one button passes each tap to a registered
 * listener. onCreate calls init, which inflates the layout and wires the button. The listener can
 * be set before or after the dialog is shown, because the click handler reads the field only when
 * the button is tapped.
 */
package com.pelnemex.manage.org.servicenew.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import com.pelnemex.manage.org.R

class UseVipDialog constructor(context: Context) : Dialog(context, R.style.MyDialogStyleBottom) {

    interface UseVipDialogListener
    {
        fun _UseVipDialogCallbacl()
    }

    /**
     * A null value means a tap on the button does nothing.
     */
    private var _UseVipDialogListener: UseVipDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    fun init() {
        setContentView(
            LayoutInflater.from(context).inflate(
                R.layout.tm_dialog_use_vip_dialog_layout,
                null
            )
        )
        findViewById<TextView>(R.id.tm_dialog_use_vip_dialog_layout_button)?.setOnClickListener {
            _UseVipDialogListener?._UseVipDialogCallbacl()
        }
    }

    /**
     * Accepts null, so it can also clear the listener. setUseVipDialogListener does the same but
     * takes only a non-null listener.
     */
    fun set_UseVipDialogListener(_UseVipDialogListener: UseVipDialogListener?) {
        this._UseVipDialogListener = _UseVipDialogListener
    }

    fun get_UseVipDialogListener(): UseVipDialogListener? {
        return _UseVipDialogListener
    }

    fun setUseVipDialogListener(_UseVipDialogListener: UseVipDialogListener) {
        this._UseVipDialogListener = _UseVipDialogListener
    }


}
