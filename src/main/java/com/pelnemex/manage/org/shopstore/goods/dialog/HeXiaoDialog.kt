/*
 * Shows a bottom-styled dialog that asks for a quantity for the entry given by id. On confirm with
 * accepted text, it passes the typed text and id to the registered listener and closes. Otherwise
 * it shows a toast and stays open. init runs from onCreate, so the views exist only once the
 * dialog is being shown.
 */
package com.pelnemex.manage.org.shopstore.goods.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil

/**
 * 核销dialog
 */
class HeXiaoDialog(context: Context, var id: String) : Dialog(context, R.style.MyDialogStyleBottom) {
    var _HeXiaoDialogListener: HeXiaoDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * 初始化
     */
    fun init() {
        val v = LayoutInflater.from(context).inflate(R.layout.tm_dialog_hexiao, null)
        // The content is set here rather than in the constructor, so the findViewById lookups
        // below only work after onCreate has run.
        setContentView(v)

        findViewById<TextView>(R.id.tm_dialog_hexiao_cancel).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tm_dialog_hexiao_yes).setOnClickListener {
            // When CcStringUtil.checkNotEmpty accepts the input, it is handed on as a raw string
            // with no numeric parsing here.
            if (CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.tm_dialog_hexiao_title).text.toString())) {
                if (_HeXiaoDialogListener != null) {
                    _HeXiaoDialogListener?._HeXiaoDialogCallbacl(
                        findViewById<EditText>(
                            R.id.tm_dialog_hexiao_title
                        ).text.toString(), id
                    )
                }
                // The dialog dismisses even when no listener is registered, and the entered value
                // is then dropped.
                dismiss()
            } else {
                CommomUtil.getIns().showToast("请输入数量")
            }
        }
    }

    interface HeXiaoDialogListener {
        fun _HeXiaoDialogCallbacl(num: String, id: String)
    }

    fun setHeXiaoDialogListener(_HeXiaoDialogListener: HeXiaoDialogListener) {
        this._HeXiaoDialogListener = _HeXiaoDialogListener
    }
}
