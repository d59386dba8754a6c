/*
 * Bottom-styled dialog that collects a failure reason for the list position given at construction
 * and hands it to the listener. A watcher keeps str and a character counter up to date as the user
 * types. Closing and confirming both report through the callback, with type 0 and 1 respectively;
 * with no listener set, both only dismiss or toast.
 */
package com.pelnemex.manage.org.shopstore.testing.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil
import kotlinx.android.synthetic.main.tm_dialog_select_dialog_layout.*

class TestingSelectDialog(context: Context,var _postion:Int):Dialog(context,R.style.MyDialogStyleBottom) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }
    // Latest trimmed input kept by the watcher; starts empty, so closing before typing reports an
    // empty string.
    var str:String?=""
    @SuppressLint("SetTextI18n")
    fun init(){
        setContentView(LayoutInflater.from(context).inflate(R.layout.tm_dialog_select_dialog_layout,null))
        tm_dialog_select_layout_edittext.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // When the check passes, the counter shows the trimmed length, e.g. "  ab " gives
                // "2/50"; otherwise str resets to empty and the counter to "0/50".
                if(CcStringUtil.checkNotEmpty(s.toString())){
                    str=s.toString().trim()
                    tm_dialog_select_layout_num.setText(str!!.length.toString()+"/50")
                }else{
                    str=""
                    tm_dialog_select_layout_num.setText("0/50")
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        tm_dialog_select_layout_close.setOnClickListener {
            dismiss()
            // Close dismisses first, then reports type 0 with whatever text is held, even if
            // empty.
            _TestingSelectDialogListener?._TestingSelectDialogCallbacl(0,_postion,str!!)
        }
        tm_dialog_select_layout_button?.setOnClickListener {
            // Confirm reports type 1 and dismisses only when text is present; otherwise a toast
            // asks for the failure reason and the dialog stays open.
            if(CcStringUtil.checkNotEmpty(str)){
                _TestingSelectDialogListener?._TestingSelectDialogCallbacl(1,_postion,str!!)
                dismiss()
            }else{
                CommomUtil.getIns().showToast("请先填写不合格原因")
            }

        }
    }

    interface TestingSelectDialogListener{
        fun _TestingSelectDialogCallbacl(type:Int,postion:Int,cont:String)
    }

    var  _TestingSelectDialogListener: TestingSelectDialogListener?=null
    fun setTestingSelectDialogListener( _TestingSelectDialogListener: TestingSelectDialogListener){
        this._TestingSelectDialogListener = _TestingSelectDialogListener
    }
}
