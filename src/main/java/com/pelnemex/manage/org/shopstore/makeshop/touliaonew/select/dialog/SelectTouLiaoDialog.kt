/*
 * Dialog for entering a quantity that is capped at the smaller of number and lostNum, and that
 * reports the quantity with the two positions it was built with. onCreate inflates the layout,
 * wires the cancel and confirm views to onClick, and adds a TextWatcher that keeps _needNum in
 * step with the field. onClick reads _needNum when confirm is pressed, so the listener only gets a
 * value if it was set before that click. dismiss hides the soft keyboard before closing.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew.select.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil

class SelectTouLiaoDialog(
        context: Context,
        var number: Int,
        var lostNum: Int,
        var _layoutPosition: Int,
        var layoutPosition: Int
) : Dialog(context, R.style.inputDialog), View.OnClickListener {

    var _SelectTouLiaoDialogListener: SelectTouLiaoDialogListener? = null

    interface SelectTouLiaoDialogListener {
        fun _SelectTouLiaoDialogCallbacl(myNeednum: Int, _layoutPosition: Int, layoutPosition: Int)
    }

    /**
     * Last parsed quantity, or 0 when the field is empty; it starts at 0, so confirming without
     * typing reports 0.
     */
    var _needNum: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    fun init() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.tm_dialog_touliao_layout, null))

        val cancel = this.findViewById<TextView>(R.id.tm_dialog_touliao_layout_cancel)
        cancel?.setOnClickListener(this)

        val right = this.findViewById<TextView>(R.id.tm_dialog_touliao_layout_right)
        right?.setOnClickListener(this)

        val input = this.findViewById<EditText>(R.id.tm_dialog_touliao_layout_num)
        input?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (CcStringUtil.checkNotEmpty(s)) {
                    _needNum = s?.toString()?.toInt()
                    // Cap the entered amount at the smaller of number and lostNum
                    if (number > lostNum) {
                        if (_needNum!! > lostNum) {
                            // Example with number 10 and lostNum 4: typing 7 resets the text to
                            // "4", and setText fires afterTextChanged again, which parses 4 and
                            // leaves it alone.
                            input.setText(lostNum.toString())
                        }
                    } else {
                        if (_needNum!! > number) {
                            input.setText(number.toString())
                        }
                    }
                } else {
                    // Clearing the field resets the quantity so confirm reports 0 rather than the
                    // last typed value.
                    _needNum = 0
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    fun setSelectTouLiaoDialogListener(_SelectTouLiaoDialogListener: SelectTouLiaoDialogListener) {
        this._SelectTouLiaoDialogListener = _SelectTouLiaoDialogListener
    }

    override fun onClick(v: View?) {
        // Views are matched by identity against fresh lookups of the two layout ids.
        if (v == this.findViewById<TextView>(R.id.tm_dialog_touliao_layout_cancel)) {
            this.dismiss()
        } else if (v == this.findViewById<TextView>(R.id.tm_dialog_touliao_layout_right)) {
            if (_SelectTouLiaoDialogListener != null) {
                // Both positions are passed back unchanged so the caller can find the row the
                // quantity belongs to.
                _SelectTouLiaoDialogListener!!._SelectTouLiaoDialogCallbacl(_needNum!!, _layoutPosition,layoutPosition)
            }
            this.dismiss()
        }
    }


    override fun dismiss() {
        val v = currentFocus
        // The keyboard is hidden only when the focused view is a TextView (an EditText is one),
        // before super.dismiss while the window token is still valid.
        if (v is TextView) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0)
        }
        super.dismiss()
    }


}
