/*
 * A bottom-styled membership dialog with two buttons. onCreate calls init, which inflates the
 * layout and then wires the buttons. The left button only dismisses the dialog. The right button
 * opens NewServiceMainActivity and then dismisses. A HuiYuanDialogListener can be stored and read
 * back through the accessors.
 */
package com.pelnemex.manage.org.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.servicenew.NewServiceMainActivity
import org.jetbrains.anko.startActivity

/**
 * Desc:会员弹窗
 */
public class HuiYuanDialog(contexts: Context) : Dialog(contexts,R.style.MyDialogStyleBottom){

    private var _HuiYuanDialogListener:HuiYuanDialogListener? = null



    fun get_HuiYuanDialogListener():HuiYuanDialogListener?{
        return _HuiYuanDialogListener
    }

    fun set_HuiYuanDialogListener(_HuiYuanDialogListener: HuiYuanDialogListener?) {
        this._HuiYuanDialogListener = _HuiYuanDialogListener
    }

    /**
     * Non-null variant of set_HuiYuanDialogListener; both write the same field.
     */
    fun setHuiYuanDialogListener(_HuiYuanDialogListener: HuiYuanDialogListener){
        this._HuiYuanDialogListener = _HuiYuanDialogListener
    }

    public interface HuiYuanDialogListener{
        fun HuiYuanDialogCallBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    fun init(){

        // setContentView must run before the findViewById calls below, because they look up
        // buttons inside this inflated layout.
        this.setContentView(LayoutInflater.from(context!!).inflate(R.layout.tm_dialog_hui_yuan_layout,null))
        findViewById<TextView>(R.id.tm_dialog_hui_yuan_layout_left_button)?.setOnClickListener {
            this.dismiss()
        }

        findViewById<TextView>(R.id.tm_dialog_hui_yuan_layout_right_button)?.setOnClickListener {
            // The Anko startActivity extension builds an Intent for NewServiceMainActivity from
            // the dialog's context.
            context.startActivity<NewServiceMainActivity>()
            this.dismiss()
        }
    }


}
