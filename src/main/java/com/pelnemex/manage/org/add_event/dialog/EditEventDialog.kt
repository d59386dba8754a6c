/*
 * A bottom-styled dialog that lets the user rename an AddEventMenuModel's backlogName while a
 * counter shows how many of textnum characters remain. onCreate calls init, which inflates the
 * layout, pre-fills the text field, forces the soft keyboard open and wires the confirm, close and
 * text-change listeners. Confirming non-empty text writes it into item, reports item and
 * layoutPosition to the listener from setEditMenuListener, hides the keyboard and dismisses.
 * Closing only hides the keyboard and dismisses.
 */
package com.pelnemex.manage.org.add_event.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.add_event.model.AddEventMenuModel
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.circle.view.textview.TitleTextView
import com.pelnemex.manage.org.base.commom.CommomUtil

class EditEventDialog(context: Context, var item: AddEventMenuModel, var layoutPosition: Int) : Dialog(context, R.style.MyDialogStyleBottom) {

    /**
     * Reference length for the counter, which shows textnum minus the current text length: 5
     * characters gives 12 - 5 = 7.
     */
    var textnum = 12
    /**
     * Stays null until setEditMenuListener is called, and then confirming just skips the callback.
     */
    var _OnEditMenuListener: OnEditMenuListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    fun init() {
        val inflaterForm = LayoutInflater.from(context)
        setContentView(inflaterForm.inflate(R.layout.tm_dialog_editevent_menu, null))
        findViewById<EditText>(R.id.tm_dialog_addevent_text).setText(item.backlogName)
        // Places the cursor after the pre-filled name so typing continues at its end.
        findViewById<EditText>(R.id.tm_dialog_addevent_text).setSelection(item.backlogName.toString().length);
        // The !! throws if backlogName is null.
        findViewById<TextView>(R.id.tm_dialog_addevent_text_num)!!.text = ((textnum) - (item.backlogName!!.length)).toString()

        //设置软键盘展开
        val m = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        m.showSoftInput(findViewById(R.id.tm_dialog_addevent_text), InputMethodManager.SHOW_FORCED);
        m.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        findViewById<TitleTextView>(R.id.tm_dialog_menu_button)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Text that fails checkNotEmpty leaves the dialog open and only shows a toast.
                if (CcStringUtil.checkNotEmpty(findViewById<EditText>(R.id.tm_dialog_addevent_text).text.toString())) {
                    // item is changed in place, so any holder of the same object sees the new name
                    // even without the callback.
                    item.backlogName = findViewById<EditText>(R.id.tm_dialog_addevent_text).text.toString()
                    _OnEditMenuListener?.EditMenuCallBack(item, layoutPosition)

                    val m = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Hides the keyboard through the field's window token before dismissing, so it
                    // does not stay open behind the closed dialog.
                    m.hideSoftInputFromWindow(findViewById<EditText>(R.id.tm_dialog_addevent_text).getWindowToken(), 0)
                    dismiss()
                } else {
                    CommomUtil.getIns().showToast("请输入清单...")
                }
            }
        })
        findViewById<ImageView>(R.id.tm_dialog_addevent_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val m = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                m.hideSoftInputFromWindow(findViewById<EditText>(R.id.tm_dialog_addevent_text).getWindowToken(), 0)
                dismiss()
            }
        })
        findViewById<EditText>(R.id.tm_dialog_addevent_text).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit and recomputes the counter from the whole text.
                if (CcStringUtil.checkNotEmpty(s)) {
                    findViewById<TextView>(R.id.tm_dialog_addevent_text_num).text = ((textnum) - (s?.toString()!!.length)).toString()

                } else {
                    // Empty text shows the full textnum, here 12.
                    findViewById<TextView>(R.id.tm_dialog_addevent_text_num).text = ((textnum)).toString()
                }
            }
        })
    }


    fun setEditMenuListener(onEditMenuListener: OnEditMenuListener) {
        this._OnEditMenuListener = onEditMenuListener
    }

    interface OnEditMenuListener {
        /**
         * Receives the edited item and the layoutPosition given to the constructor.
         */
        fun EditMenuCallBack(model: AddEventMenuModel, layoutPosition: Int)
    }
}
