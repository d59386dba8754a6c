/*
 * Shows a bottom-styled numeric keypad dialog for entering a number with a unit of 时, 分 or 秒.
 * Digit and delete taps edit the string held in num, and viewVisbalg copies it into the display
 * TextView after each edit. The three unit buttons go through setType, which updates _sr and
 * highlights the chosen button. On confirm, the displayed text, _sr and the layoutPosition given
 * by the caller are sent to the registered HMSDialogListener. The dialog then closes, and it stays
 * open with a toast if a value is missing.
 */
package com.pelnemex.manage.org.shopstore.manufacture.procedure

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil
import com.pelnemex.manage.org.base.commom.CommomUtil

/**
 * 制单  时分秒类型数字
 */
class HMSDialog(
    context: Context,
    var layoutPosition: Int) : Dialog(context, R.style.MyDialogStyleBottom ),View.OnClickListener {

    /**
     *0 时
     *1 分
     *2 秒
     */
    var _sr: String = "时"
    /**
     * Digits typed so far, built by appending one character per tap and starting empty. Tapping 1
     * then 2 gives "12".
     */
    var num: String? = ""
    /**
     * Set through setHMSDialogListener. It is called only from the confirm branch, and if it is
     * null the confirm just dismisses the dialog.
     */
    var _HMSDialogListener: HMSDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    fun init() {
        setContentView(LayoutInflater.from(CommomUtil.getIns().context).inflate(R.layout.tm_dialog_hms_layout, null)) //这行一定要写在前面
        findViewById<TextView>(R.id.tm_dialog_hms_layout_shi)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_hms_layout_fen)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_hms_layout_miao)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_hms_layout_num0).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_hms_layout_num1).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_hms_layout_num2).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_hms_layout_num3).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_hms_layout_num4).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_hms_layout_num5).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_hms_layout_num6).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_hms_layout_num7).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_hms_layout_num8).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_hms_layout_num9).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_hms_layout_ok).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_dialog_hms_layout_del).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_dialog_hms_layout_close).setOnClickListener(this)
    }

    /**
     * The callback gets the entered digits as daynum, the unit label as daytype, and the caller's
     * layoutPosition back unchanged, so the caller can tell which row the value belongs to.
     */
    interface HMSDialogListener {
        fun _HMSDialogCallbacl(daynum: String, daytype: String, layoutPosition:Int)
    }

    fun setHMSDialogListener(_HMSDialogListener: HMSDialogListener ) {
        this._HMSDialogListener = _HMSDialogListener
    }

    /**
     * One listener serves every button. It finds the tapped one by comparing v against each view
     * looked up again by id, so at most one branch runs per tap.
     */
    override fun onClick(v: View?) {
        /*******************点击事件*********************/
        if(v == findViewById<ImageView>(R.id.tm_dialog_hms_layout_close)){
            dismiss()
        }else if(v == findViewById<TextView>(R.id.tm_dialog_hms_layout_ok)){
            // The check reads the display TextView rather than num, which works because every edit
            // to num is followed by viewVisbalg.
            if(CcStringUtil.checkNotEmpty(findViewById<TextView>(R.id.tm_dialog_hms_layout_num).text.toString())
                && CcStringUtil.checkNotEmpty(_sr)){
                _HMSDialogListener?._HMSDialogCallbacl(findViewById<TextView>(R.id.tm_dialog_hms_layout_num).text.toString(),_sr,layoutPosition)
                dismiss()
            }else{
                CommomUtil.getIns().showToast("请填写参数")
            }
        }else if(v == findViewById<LinearLayout>(R.id.tm_dialog_hms_layout_del)){
            // Deleting only happens when num is non-empty, so delNum always has a last character
            // to drop. For "12" the result is "1".
            if(CcStringUtil.checkNotEmpty(num)) {
                num = delNum()
                viewVisbalg()
            }
        }
        /*******************数字*********************/

        else if(v == findViewById<TextView>(R.id.tm_dialog_hms_layout_num0)){
            num = addNum("0")
            viewVisbalg()
        }else if(v == findViewById<TextView>(R.id.tm_dialog_hms_layout_num1)){
            num = addNum("1")
            viewVisbalg()
        }else if(v == findViewById<TextView>(R.id.tm_dialog_hms_layout_num2)){
            num = addNum("2")
            viewVisbalg()
        }else if(v == findViewById<TextView>(R.id.tm_dialog_hms_layout_num3)){
            num = addNum("3")
            viewVisbalg()
        }else if(v == findViewById<TextView>(R.id.tm_dialog_hms_layout_num4)){
            num = addNum("4")
            viewVisbalg()
        }else if(v == findViewById<TextView>(R.id.tm_dialog_hms_layout_num5)){
            num = addNum("5")
            viewVisbalg()
        }else if(v == findViewById<TextView>(R.id.tm_dialog_hms_layout_num6)){
            num = addNum("6")
            viewVisbalg()
        }else if(v == findViewById<TextView>(R.id.tm_dialog_hms_layout_num7)){
            num = addNum("7")
            viewVisbalg()
        }else if(v == findViewById<TextView>(R.id.tm_dialog_hms_layout_num8)){
            num = addNum("8")
            viewVisbalg()
        }else if(v == findViewById<TextView>(R.id.tm_dialog_hms_layout_num9)){
            num = addNum("9")
            viewVisbalg()
        }
        /*******************类型********************/
        else if(v == findViewById<TextView>(R.id.tm_dialog_hms_layout_shi)){
           // Choosing a unit does not touch num, so the digits entered so far are kept.
           setType(0)
        }else if(v == findViewById<TextView>(R.id.tm_dialog_hms_layout_fen)){
            setType(1)
        }else if(v == findViewById<TextView>(R.id.tm_dialog_hms_layout_miao)){
            setType(2)
        }
    }
    //0 时
    //1 分
    //2 秒
    fun setType(integer: Int?){
        // Each known value sets _sr and gives the chosen button one background and the other two
        // another. Any other value, including null, changes nothing.
        if(integer == 0){
            _sr = "时"
            findViewById<TextView>(R.id.tm_dialog_hms_layout_shi)?.background = context.resources.getDrawable(R.drawable.round_button_shelf_dialog_bg)
            findViewById<TextView>(R.id.tm_dialog_hms_layout_fen)?.background = context.resources.getDrawable(R.drawable.round_button_shelf_dialog_bg2)
            findViewById<TextView>(R.id.tm_dialog_hms_layout_miao)?.background = context.resources.getDrawable(R.drawable.round_button_shelf_dialog_bg2)
        }else if( integer == 1){
            _sr = "分"
            findViewById<TextView>(R.id.tm_dialog_hms_layout_shi)?.background = context.resources.getDrawable(R.drawable.round_button_shelf_dialog_bg2)
            findViewById<TextView>(R.id.tm_dialog_hms_layout_fen)?.background = context.resources.getDrawable(R.drawable.round_button_shelf_dialog_bg)
            findViewById<TextView>(R.id.tm_dialog_hms_layout_miao)?.background = context.resources.getDrawable(R.drawable.round_button_shelf_dialog_bg2)
        }else if(integer == 2){
            _sr = "秒"
            findViewById<TextView>(R.id.tm_dialog_hms_layout_shi)?.background = context.resources.getDrawable(R.drawable.round_button_shelf_dialog_bg2)
            findViewById<TextView>(R.id.tm_dialog_hms_layout_fen)?.background = context.resources.getDrawable(R.drawable.round_button_shelf_dialog_bg2)
            findViewById<TextView>(R.id.tm_dialog_hms_layout_miao)?.background = context.resources.getDrawable(R.drawable.round_button_shelf_dialog_bg)
        }
    }

    /**
     * Must run after every change to num so that the display, which the confirm branch reads,
     * matches the stored digits.
     */
    fun viewVisbalg(){
        findViewById<TextView>(R.id.tm_dialog_hms_layout_num).text = num.toString()
    }

    /**
     * 添加
     */
    private fun addNum(addnum: String): String {
        // Plain string concatenation with no length limit, so "1" plus "0" gives "10".
        return num+addnum
    }

    /**
     * 删除最后一位
     */
    private fun delNum(): String? {
        // Keeps everything except the last character, for example "123" becomes "12".
        return num?.substring(0,num?.length!! - 1)
    }

}
