/*
 * A privacy dialog that cannot be cancelled and shows a text with two clickable ranges. Each range
 * opens WebViewActivity with a different "type" extra. onCreate calls init, which inflates the
 * layout, replaces the text with the span-marked copy from getClickableSpan and wires two buttons.
 * The OK button dismisses the dialog. The exit button clears every key in the default Paper book
 * through deleteAllData, then exits the app through CcActivityStack.
 */
package com.pelnemex.manage.org.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.about.WebViewActivity
import com.pelnemex.manage.org.base.circle.app.CcActivityStack
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import io.paperdb.Paper

/**
 * Desc:隐私弹窗
 */
public class YinSiDialog(contexts: Context) : Dialog(contexts,R.style.MyDialogStyleBottom){

    private var _YinSiDialogListener:YinSiDialogListener? = null

    /**
     * Holds the key snapshot taken by the most recent deleteAllData call.
     */
    private var _keyList:List<String>? = null

    fun get_YinSiDialogListener():YinSiDialogListener?{
        return _YinSiDialogListener
    }

    fun set_YinSiDialogListener(_YinSiDialogListener: YinSiDialogListener?) {
        this._YinSiDialogListener = _YinSiDialogListener
    }

    fun setYinSiDialogListener(_YinSiDialogListener: YinSiDialogListener){
        this._YinSiDialogListener = _YinSiDialogListener
    }

    public interface YinSiDialogListener{
        fun YinSiDialogCallBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
        // With setCancelable(false), the back key cannot dismiss the dialog, so it closes only
        // through the OK or exit button.
        setCancelable(false)
    }

    fun init(){

        this.setContentView(LayoutInflater.from(context!!).inflate(R.layout.tm_dialog_yinsi_layout,null))

        // getClickableSpan copies this TextView's current text, so the inflate above must come
        // first.
        findViewById<TextView>(R.id.tm_dialog_yinsi_layout_text)?.text = getClickableSpan()
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan onClick
        // handlers.
        findViewById<TextView>(R.id.tm_dialog_yinsi_layout_text)?.movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tm_dialog_yinsi_layout_exit).setOnClickListener {
            // Stored data is deleted before appExit runs, so it is gone even though the app closes
            // right after.
            deleteAllData()
            CcActivityStack.create().appExit()
        }
        findViewById<TextView>(R.id.tm_dialog_yinsi_layout_ok).setOnClickListener {
            this.dismiss()
        }
    }

    private fun getClickableSpan(): SpannableString {
        // The span offsets below are fixed character positions with exclusive ends, so the text
        // needs at least 32 characters or setSpan throws IndexOutOfBoundsException. For example,
        // span 13–23 covers characters 13 to 22, span 24–32 covers 24 to 31, and character 23
        // stays plain.
        val string = SpannableString(findViewById<TextView>(R.id.tm_dialog_yinsi_layout_text).text.toString())
        //设置成可点击，修改字体颜色，去除下划线
        string.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context!!, WebViewActivity::class.java)
                // The two spans differ only in this extra: 2 here and 3 in the second span.
                intent.putExtra("type", 2)
                context!!.startActivity(intent)
            }

            // The link color comes from the CommomUtil context, not the dialog's context, and the
            // underline is turned off.
            override fun updateDrawState(ds: TextPaint) {
                ds.color =
                    CommomUtil.getIns().context.resources.getColor(R.color.text_default114)
                ds.isUnderlineText = false
            }
        }, 13, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        //设置成可点击，修改字体颜色，去除下划线
        string.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context!!, WebViewActivity::class.java)
                intent.putExtra("type", 3)
                context!!.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color =
                    CommomUtil.getIns().context.resources.getColor(R.color.text_default114)
                ds.isUnderlineText = false
            }
        }, 24, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return string
    }

    fun deleteAllData(){
        // Takes a snapshot of all keys and deletes them one by one; when the check reports the
        // list empty, nothing is deleted.
        _keyList = Paper.book().allKeys
        if (CcStringUtil.checkListNotEmpty(_keyList)){
            for (i in 0 until _keyList!!.size){
                Paper.book().delete(_keyList!![i])
            }
        }
    }

}
