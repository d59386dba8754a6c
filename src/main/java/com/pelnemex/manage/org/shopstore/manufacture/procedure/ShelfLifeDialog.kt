/*
 * Shows a bottom-styled dialog where the user keys in a shelf-life amount on an on-screen digit
 * pad and picks one of four unit labels (year, month, day or hour), then hands the result to a
 * listener. The constructor supplies the starting amount and unit, and init, run from onCreate,
 * loads the layout, shows them and wires every button to the one onClick. Digit and delete presses
 * go through addNum or delNum into num, and viewVisbalg copies num to the display. Unit buttons
 * call setType, which stores the label in _sr and highlights one button. Confirming reads the
 * displayed text and _sr, passes them with layoutPosition to the listener and closes the dialog.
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
 * layoutPosition is never read inside the dialog; it is only passed back through the callback so
 * the caller can match the result to its entry. daynum and daytype are used only once, in init, to
 * seed the display and the unit.
 */
class ShelfLifeDialog(context:Context,var layoutPosition:Int,var daynum:String,var daytype:String) : Dialog(context,R.style.MyDialogStyleBottom),View.OnClickListener{

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }
    /**
     * Holds the selected unit label that confirm sends; it starts as the year label and only
     * setType replaces it.
     */
    var _sr="年";
    /**
     * Implemented by the caller, which receives the amount text, the unit label and the unchanged
     * layoutPosition.
     */
    interface ShelfLifeDialogListener {
        fun _ShelfLifeDialogCallbacl(daynum:String,daytype:String,layoutPosition:Int)
    }



    /**
     * Must run before any other lookup, because findViewById only works once setContentView here
     * has set the layout.
     */
    fun init() {
        val customview= LayoutInflater.from(CommomUtil.getIns().context).inflate(R.layout.tm_dialog_shelf_life_layout, null)
        setContentView(customview)

        findViewById<TextView>(R.id.tm_dialog_shelf_layout_num).text=daynum
        // Maps the incoming unit label to a setType index; any label other than month, day or
        // hour, including an empty one, falls back to index 0, the year label.
        if(daytype=="月"){
            setType(1)
        }else if(daytype=="日"){
            setType(2)
        }else if(daytype=="小时"){
            setType(3)
        }else{
            setType(0)
        }
        findViewById<TextView>(R.id.tm_dialog_shelf_layout_nian).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_shelf_layout_yue).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_shelf_layout_ri).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_shelf_layout_xiaoshi).setOnClickListener(this)

        findViewById<TextView>(R.id.tm_dialog_shelf_layout_num0).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_shelf_layout_num1).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_shelf_layout_num2).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_shelf_layout_num3).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_shelf_layout_num4).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_shelf_layout_num5).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_shelf_layout_num6).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_shelf_layout_num7).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_shelf_layout_num8).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_shelf_layout_num9).setOnClickListener(this)

        findViewById<TextView>(R.id.tm_dialog_shelf_layout_ok).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_dialog_shelf_layout_del).setOnClickListener(this)
        findViewById<ImageView>(R.id.tm_dialog_shelf_layout_close).setOnClickListener(this)
    }
    fun setShelfLifeDialogListener(listener: ShelfLifeDialogListener){
        _ShelfLifeDialogListener=listener
    }
    /**
     * Stays null until setShelfLifeDialogListener is called; while it is null, confirming only
     * dismisses and the entered value is dropped.
     */
    var _ShelfLifeDialogListener:ShelfLifeDialogListener?=null
    /**
     * Digits typed in this session, kept apart from daynum: it starts empty, so the first digit
     * press replaces the shown starting amount instead of extending it; showing "30" and pressing
     * 5 displays "5".
     */
    var num:String?="";
    /**
     * Each branch compares the clicked view with a fresh findViewById lookup, so matching is by
     * view identity; a click on a view not listed here has no effect.
     */
    override fun onClick(v: View?) {
        if(v==findViewById<ImageView>(R.id.tm_dialog_shelf_layout_close)){
            this.dismiss()
        }else if(v==findViewById<TextView>(R.id.tm_dialog_shelf_layout_ok)){
            // The value comes from the display, not from num, so if no digit was pressed the
            // original daynum is submitted unchanged.
            val numtx=findViewById<TextView>(R.id.tm_dialog_shelf_layout_num).text.toString()
            // An empty amount or unit shows a toast and returns without dismissing, so the user
            // can keep editing.
            if(!CcStringUtil.checkNotEmpty(numtx)||!CcStringUtil.checkNotEmpty(_sr)){
                CommomUtil.getIns().showToast("请填写参数")
                return
            }
            _ShelfLifeDialogListener?.apply {
                _ShelfLifeDialogCallbacl(findViewById<TextView>(R.id.tm_dialog_shelf_layout_num).text.toString(),_sr,layoutPosition)
            }
            this.dismiss()
        }else if(v==findViewById<LinearLayout>(R.id.tm_dialog_shelf_layout_del)){
            // The guard keeps delNum off an empty string, where substring(0, -1) would throw;
            // before any digit is typed num is empty, so delete leaves the starting amount on
            // screen untouched.
            if(CcStringUtil.checkNotEmpty(num)) {
                num = delNum()
                viewVisbalg()
            }
        }else if(v==findViewById<TextView>(R.id.tm_dialog_shelf_layout_num0)){
            num=addNum("0")
            viewVisbalg()
        }else if(v==findViewById<TextView>(R.id.tm_dialog_shelf_layout_num1)){
            num=addNum("1")
            viewVisbalg()
        }else if(v==findViewById<TextView>(R.id.tm_dialog_shelf_layout_num2)){
            num=addNum("2")
            viewVisbalg()
        }else if(v==findViewById<TextView>(R.id.tm_dialog_shelf_layout_num3)){
            num=addNum("3")
            viewVisbalg()
        }else if(v==findViewById<TextView>(R.id.tm_dialog_shelf_layout_num4)){
            num=addNum("4")
            viewVisbalg()
        }else if(v==findViewById<TextView>(R.id.tm_dialog_shelf_layout_num5)){
            num=addNum("5")
            viewVisbalg()
        }else if(v==findViewById<TextView>(R.id.tm_dialog_shelf_layout_num6)){
            num=addNum("6")
            viewVisbalg()
        }else if(v==findViewById<TextView>(R.id.tm_dialog_shelf_layout_num7)){
            num=addNum("7")
            viewVisbalg()
        }else if(v==findViewById<TextView>(R.id.tm_dialog_shelf_layout_num8)){
            num=addNum("8")
            viewVisbalg()
        }else if(v==findViewById<TextView>(R.id.tm_dialog_shelf_layout_num9)){
            num=addNum("9")
            viewVisbalg()
        }else if(v==findViewById<TextView>(R.id.tm_dialog_shelf_layout_nian)){
            setType(0)

        } else if(v==findViewById<TextView>(R.id.tm_dialog_shelf_layout_yue)){
            setType(1)

        } else if(v==findViewById<TextView>(R.id.tm_dialog_shelf_layout_ri)){
            setType(2)

        }else if(v==findViewById<TextView>(R.id.tm_dialog_shelf_layout_xiaoshi)){
            setType(3)

        }
    }

    /**
     * Called after each digit or delete so that the displayed amount always matches num.
     */
    fun viewVisbalg(){
        findViewById<TextView>(R.id.tm_dialog_shelf_layout_num).text=num.toString()
    }
    /**
     * Appends with no length limit and keeps leading zeros: num "0" plus "5" gives "05", and num
     * "12" plus "3" gives "123".
     */
    private fun addNum(addnum:String):String{
        var dd= num+addnum
        return dd
    }
    /**
     * For example "123" becomes "12" and "7" becomes ""; callers must make sure num is non-empty
     * before calling.
     */
    private fun delNum():String?{
        // drop the last entered digit
        return num?.substring(0, num?.length!! - 1)
    }
    /**
     * Indexes 0 to 3 select year, month, day or hour: the label goes into _sr and that button gets
     * the highlighted drawable while the other three get the plain one. A null or any other index
     * matches no branch and leaves both the label and the backgrounds as they were.
     */
    public fun setType(index:Int?){
        when (index) {
            0 -> {
                _sr="年"
                findViewById<TextView>(R.id.tm_dialog_shelf_layout_nian).background=context.resources.getDrawable(R.drawable.round_button_shelf_dialog_bg)
                findViewById<TextView>(R.id.tm_dialog_shelf_layout_yue).background=context.resources.getDrawable(R.drawable.round_button_shelf_dialog_bg2)
                findViewById<TextView>(R.id.tm_dialog_shelf_layout_ri).background=context.resources.getDrawable(R.drawable.round_button_shelf_dialog_bg2)
                findViewById<TextView>(R.id.tm_dialog_shelf_layout_xiaoshi).background=context.resources.getDrawable(R.drawable.round_button_shelf_dialog_bg2)
            }
            1 -> {
                _sr="月"
                findViewById<TextView>(R.id.tm_dialog_shelf_layout_nian).background=context.resources.getDrawable(R.drawable.round_button_shelf_dialog_bg2)
                findViewById<TextView>(R.id.tm_dialog_shelf_layout_yue).background=context.resources.getDrawable(R.drawable.round_button_shelf_dialog_bg)
                findViewById<TextView>(R.id.tm_dialog_shelf_layout_ri).background=context.resources.getDrawable(R.drawable.round_button_shelf_dialog_bg2)
                findViewById<TextView>(R.id.tm_dialog_shelf_layout_xiaoshi).background=context.resources.getDrawable(R.drawable.round_button_shelf_dialog_bg2)
            }
            2 -> {
                _sr="日"
                findViewById<TextView>(R.id.tm_dialog_shelf_layout_nian).background=context.resources.getDrawable(R.drawable.round_button_shelf_dialog_bg2)
                findViewById<TextView>(R.id.tm_dialog_shelf_layout_yue).background=context.resources.getDrawable(R.drawable.round_button_shelf_dialog_bg2)
                findViewById<TextView>(R.id.tm_dialog_shelf_layout_ri).background=context.resources.getDrawable(R.drawable.round_button_shelf_dialog_bg)
                findViewById<TextView>(R.id.tm_dialog_shelf_layout_xiaoshi).background=context.resources.getDrawable(R.drawable.round_button_shelf_dialog_bg2)
            }
            3 -> {
                _sr="小时"
                findViewById<TextView>(R.id.tm_dialog_shelf_layout_nian).background=context.resources.getDrawable(R.drawable.round_button_shelf_dialog_bg2)
                findViewById<TextView>(R.id.tm_dialog_shelf_layout_yue).background=context.resources.getDrawable(R.drawable.round_button_shelf_dialog_bg2)
                findViewById<TextView>(R.id.tm_dialog_shelf_layout_ri).background=context.resources.getDrawable(R.drawable.round_button_shelf_dialog_bg2)
                findViewById<TextView>(R.id.tm_dialog_shelf_layout_xiaoshi).background=context.resources.getDrawable(R.drawable.round_button_shelf_dialog_bg)
            }
        }
    }
}
