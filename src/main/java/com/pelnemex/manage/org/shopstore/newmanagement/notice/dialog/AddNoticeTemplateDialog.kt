/*
 * Shows a bottom-styled dialog for entering notice template text, then cancelling or confirming
 * it. When the dialog is created, init inflates the layout and wires both buttons. Confirm trims
 * the input: non-empty text goes to the registered listener and the dialog closes, while empty
 * text shows a toast and keeps the dialog open. If no listener is set, confirmed text is dropped,
 * but the dialog still dismisses.
 */
package com.pelnemex.manage.org.shopstore.newmanagement.notice.dialog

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
 * Describe:工作通知的模板
 */
class AddNoticeTemplateDialog(context: Context) : Dialog(context, R.style.MyDialogStyleBottom) {

    var _AddNoticeTemplateDialogListener: AddNoticeTemplateDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    fun init() {
        setContentView(
            LayoutInflater.from(context).inflate(
                R.layout.tm_dialog_add_notice_template_layout,
                null
            )
        )
        findViewById<TextView>(R.id.tm_dialog_add_notice_template_cancel).setOnClickListener {
            this@AddNoticeTemplateDialog.dismiss()
        }
        findViewById<TextView>(R.id.tm_dialog_add_notice_template_confirm).setOnClickListener {
            // Whitespace-only input such as "   " trims to empty and takes the toast branch.
            if (CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.tm_dialog_add_notice_template_cont).text.toString().trim())) {
                _AddNoticeTemplateDialogListener?.AddNoticeTemplateDialogCallBack(findViewById<EditText>(R.id.tm_dialog_add_notice_template_cont).text.toString().trim())
                this@AddNoticeTemplateDialog.dismiss()
            } else {
                CommomUtil.getIns().showToast("内容不能为空...")
            }
        }
    }

    fun setAddNoticeTemplateDialogListener(AddNoticeTemplateDialogListener: AddNoticeTemplateDialogListener) {
        this._AddNoticeTemplateDialogListener = AddNoticeTemplateDialogListener
    }

    interface AddNoticeTemplateDialogListener {
        /**
         * Receives the trimmed, non-empty text, even though the parameter is named title.
         */
        fun AddNoticeTemplateDialogCallBack(title: String)
    }

}
