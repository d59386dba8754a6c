/*
 * Shows a keypad dialog for entering two numbers, the threshold and either a reduction amount or a
 * discount, depending on the mode passed to the constructor. Digit and delete taps edit one shared
 * buffer, `num`, and `viewVisbalg` copies that buffer into whichever field `called_type` currently
 * selects. Tapping a field switches the selection and reloads the buffer from that field's saved
 * text, so typing continues where it stopped. The confirm button reads both fields from the views,
 * validates them, and hands the two strings plus the mode to the registered listener.
 */
package com.pelnemex.manage.org.shopstore.couponnew.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil

import kotlinx.android.synthetic.main.tm_dialog_store_man_jian_layout.*

class StoreManJIanDialog : Dialog, View.OnClickListener {
    // The mode is stored before `onCreate` runs, because `init` reads it to choose the labels.
    constructor(context: Context, manjian_or_zhekou: Int) : super(context, R.style.dialog_untran) {
        this.manjian_or_zhekou = manjian_or_zhekou
    }


    // Any value other than 0 routes edits to the reduction field, since `viewVisbalg` only tests
    // for 0. It starts at 0, so digits typed before any field is tapped go to the threshold field.
    var called_type:Int? = 0//0是满，1是减
    var manjian_or_zhekou:Int//1是满减，其他是折扣


    // These keep the last text written into each field, so that switching back to a field can
    // restore its buffer.
    var num_man:String? = ""
    var num_jian:String? = ""

    // Working buffer for the field being edited. Every digit and delete tap replaces it with a new
    // string.
    var num:String? = ""

    //创建
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    fun init() {
        // The layout must be set before any synthetic view property below is used, because those
        // properties look their views up in the dialog's content view.
        setContentView(LayoutInflater.from(context).inflate(R.layout.tm_dialog_store_man_jian_layout, null))
        // Mode 1 shows the reduction label with an empty suffix. Any other mode shows the discount
        // wording, with 折 after the input.
        if(manjian_or_zhekou == 1){
            tm_dialog_store_man_jian_jian_text.setText("减")
            tm_dialog_store_man_jian_jian_text2.setText("")
        }else{
            tm_dialog_store_man_jian_jian_text.setText("打")
            tm_dialog_store_man_jian_jian_text2.setText("折")
        }
        tm_dialog_store_man_jian_man.setOnClickListener(this)//满
        tm_dialog_store_man_jian_jian.setOnClickListener(this)//减
        tm_dialog_store_man_jian_layout_close.setOnClickListener(this)//关闭
        tm_dialog_store_man_jian_layout_ok.setOnClickListener(this)//确定
        tm_dialog_store_man_jian_layout_del.setOnClickListener(this)//删除金额

        tm_dialog_store_man_jian_layout_num0.setOnClickListener(this)//0
        tm_dialog_store_man_jian_layout_num1.setOnClickListener(this)//1
        tm_dialog_store_man_jian_layout_num2.setOnClickListener(this)//2
        tm_dialog_store_man_jian_layout_num3.setOnClickListener(this)//3
        tm_dialog_store_man_jian_layout_num4.setOnClickListener(this)//4
        tm_dialog_store_man_jian_layout_num5.setOnClickListener(this)//5
        tm_dialog_store_man_jian_layout_num6.setOnClickListener(this)//6
        tm_dialog_store_man_jian_layout_num7.setOnClickListener(this)//7
        tm_dialog_store_man_jian_layout_num8.setOnClickListener(this)//8
        tm_dialog_store_man_jian_layout_num9.setOnClickListener(this)//9


    }

    override fun onClick(v: View?) {
        // Each branch matches the clicked view against the synthetic view instances of this
        // dialog's layout.
        when (v) {
            //关闭
            tm_dialog_store_man_jian_layout_close -> {
                dismiss()
            }
            //完成
            tm_dialog_store_man_jian_layout_ok -> {
                // 判断金额是否為空
                var num_man = tm_dialog_store_man_jian_man.text.toString()//满
                var num_jian = tm_dialog_store_man_jian_jian.text.toString()//减
                // Both fields must be filled before they are checked below.
                if(CcStringUtil.checkNotEmpty(num_man) && CcStringUtil.checkNotEmpty(num_jian)){

                    // A field made only of zeros, such as "00", is rejected. "05"
                    // passes, but the callback still receives the text "05".
                    if(num_man.all { it == '0' } || num_jian.all { it == '0' }){
                        CommomUtil.getIns().showToast("金额不能为0")
                    }else{
                        //返回结果
                        _StoreManJIanDialogListener?._StoreManJIanDialogCallbacl(num_man,num_jian,manjian_or_zhekou)
                        dismiss()
                    }

                }else{
                    CommomUtil.getIns().showToast("请输入金额")
                }
            }

            tm_dialog_store_man_jian_layout_del -> {
                // `delNum` needs at least one character to cut, so this branch relies on the check
                // to skip an empty buffer.
                if(CcStringUtil.checkNotEmpty(num)){
                    num = delNum()
                    viewVisbalg()
                }
            }

            tm_dialog_store_man_jian_layout_num0 -> {
                num = addNum("0")
                viewVisbalg()
            }
            tm_dialog_store_man_jian_layout_num1 -> {
                num = addNum("1")
                viewVisbalg()
            }
            tm_dialog_store_man_jian_layout_num2 -> {
                num = addNum("2")
                viewVisbalg()
            }
            tm_dialog_store_man_jian_layout_num3 -> {
                num = addNum("3")
                viewVisbalg()
            }
            tm_dialog_store_man_jian_layout_num4 -> {
                num = addNum("4")
                viewVisbalg()
            }
            tm_dialog_store_man_jian_layout_num5 -> {
                num = addNum("5")
                viewVisbalg()
            }
            tm_dialog_store_man_jian_layout_num6 -> {
                num = addNum("6")
                viewVisbalg()
            }
            tm_dialog_store_man_jian_layout_num7 -> {
                num = addNum("7")
                viewVisbalg()
            }
            tm_dialog_store_man_jian_layout_num8 -> {
                num = addNum("8")
                viewVisbalg()
            }
            tm_dialog_store_man_jian_layout_num9 -> {
                num = addNum("9")
                viewVisbalg()
            }

            //满
            tm_dialog_store_man_jian_man -> {
                // The two background swaps only mark the active field. The buffer switch below is
                // what changes where digits go.
                tm_dialog_store_man_jian_man.setBackgroundResource(R.drawable.round_button_insetmakenum_bg5)
                tm_dialog_store_man_jian_jian.setBackgroundResource(R.drawable.round_button_insetmakenum_bg2)
                called_type = 0//0是满，1是减
                // Example: the threshold holds "10" and the reduction holds "5". Tapping the
                // threshold sets `num` to "10", so a following "0" makes "100" in that field while
                // "5" stays as it is.
                num = num_man
            }

            //减
            tm_dialog_store_man_jian_jian -> {
                tm_dialog_store_man_jian_man.setBackgroundResource(R.drawable.round_button_insetmakenum_bg2)
                tm_dialog_store_man_jian_jian.setBackgroundResource(R.drawable.round_button_insetmakenum_bg5)
                called_type = 1//0是满，1是减
                num = num_jian
            }

        }

    }

    //改变显示效果
    fun viewVisbalg(){
        // The whole buffer overwrites the selected field's text and its saved copy, so the view
        // and the saved value stay equal after every edit.
        if(called_type == 0){
            tm_dialog_store_man_jian_man.setText(num.toString())
            num_man = num.toString()
        }else {
            tm_dialog_store_man_jian_jian.setText(num.toString())
            num_jian = num.toString()
        }
    }

    //添加数字
    private fun addNum(addnum:String):String{
        // Digits are appended as text, not added as numbers. For example, "12" plus "3" gives
        // "123", and leading zeros are kept.
        var result = num + addnum
        return result
    }

    //删除一位数字
    private fun delNum():String?{
        var result:String?
        result = num?.substring(0,num?.length!!-1)
        return result
    }


    //回调函数接口
    var _StoreManJIanDialogListener: StoreManJIanDialogListener? = null
    // Register before the user confirms. Without a listener, confirming still closes the dialog,
    // but because the call is null-safe nothing is reported.
    fun setStoreManJIanDialogListener(_StoreManJIanDialogListener: StoreManJIanDialogListener) {
        this._StoreManJIanDialogListener = _StoreManJIanDialogListener
    }
    interface StoreManJIanDialogListener {
        fun _StoreManJIanDialogCallbacl( num_man:String,num_jian:String,  manjian_or_zhekou:Int)//满，减，1是满减，其他是折扣
    }
}
