/*
 * Bottom-style dialog where the user types a new checklist item while a counter shows the
 * characters left. On creation it inflates its layout, asks for the soft keyboard on the text
 * field, and wires the submit button, close icon and text watcher. A caller registers an
 * OnAddMenuListener through setAddMenuListener to receive an AddEventMenuModel.
 */
package com.pelnemex.manage.org.add_event.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.add_event.model.AddEventMenuModel
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.textview.TitleTextView
import com.pelnemex.manage.org.base.commom.CommomUtil

class AddEventDialog(context:Context):Dialog(context,R.style.MyDialogStyleBottom) {
    var _OnAddMenuListener: OnAddMenuListener?= null
    /**
     * Character budget for the counter: it shows textnum minus the typed length, e.g. 12 - 5 = 7.
     * The value is not clamped here, so it can drop below zero.
     */
    var textnum :Int = 12
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Must run after the dialog is created, because every findViewById below depends on the
     * content view set in the first step.
     */
    fun init() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.tm_dialog_addevent_menu,null))
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //如果软键盘未被显示，则显示软键盘，否则隐藏软键盘
        inputMethodManager.showSoftInput(findViewById<EditText>(R.id.tm_dialog_addevent_text), InputMethodManager.RESULT_SHOWN)
        inputMethodManager.toggleSoftInput(InputMethodManager.RESULT_SHOWN, InputMethodManager.HIDE_IMPLICIT_ONLY)

        // Reads the field fresh on each tap and shows a toast when the text is empty.
        findViewById<TitleTextView>(R.id.tm_dialog_menu_button).setOnClickListener {
            //查看是否还写代办
            if (!CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.tm_dialog_addevent_text).text.toString()))
                CommomUtil.getIns().showToast("请输入清单...")
        }
        // Hides the keyboard with the field's window token before dismissing, so it does not stay
        // over the screen behind.
        findViewById<ImageView>(R.id.tm_dialog_addevent_close).setOnClickListener {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(findViewById<EditText>(R.id.tm_dialog_addevent_text).windowToken, 0) //强制隐藏键盘
            dismiss()
        }
        findViewById<EditText>(R.id.tm_dialog_addevent_text).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Empty or null text resets the counter to the full textnum; otherwise "abc" gives 12
            // - 3 = 9.
            override fun afterTextChanged(s: Editable?) {
                if(CcStringUtil.checkNotEmpty(s))
                findViewById<TextView>(R.id.tm_dialog_addevent_text_num).setText((textnum-s?.toString()!!.length).toString())
                else
                findViewById<TextView>(R.id.tm_dialog_addevent_text_num).setText(textnum.toString())
            }

        })

    }
    fun setAddMenuListener(onAddMenuListener: OnAddMenuListener){
        _OnAddMenuListener=onAddMenuListener
    }
    interface OnAddMenuListener{
        fun AddMenuCallBack(model: AddEventMenuModel)
    }
}
