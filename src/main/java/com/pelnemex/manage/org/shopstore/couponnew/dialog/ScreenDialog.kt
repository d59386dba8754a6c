/*
 * Shows a filter dialog with two single-choice groups, a type pair and a four-button date group,
 * and reports the chosen values to a listener when confirmed. Each group is held as a string: type
 * is "1", "0" or empty, and dateScreen is "0" to "3" or empty, both seeded from the constructor.
 * onCreate calls init, which inflates the layout, wires every button to onClick and paints both
 * groups. Each later click changes one string and repaints only that group through noSelect1 or
 * noSelect2. The confirm button passes the current strings and fragment_num to the listener and
 * closes the dialog.
 */
package com.pelnemex.manage.org.shopstore.couponnew.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.circle.util.CcStringUtil

/**
 * The dialog never reads fragment_num itself; it only passes it back unchanged in the callback,
 * while type and dateScreen are overwritten as the user clicks.
 */
class ScreenDialog(context: Context, var fragment_num: Int,var type: String,var dateScreen: String) : Dialog(context, R.style.dialog_untran), View.OnClickListener {
    /**
     * Set to false only when a click clears type, and set back to true by any click that assigns a
     * value. It starts true even when the constructor passes an empty type.
     */
    var type_isSelect: Boolean? = true
    /**
     * Plays the same role as type_isSelect, but for dateScreen.
     */
    var dateScreen_isSelect: Boolean? = true
    /**
     * Holds date buttons 3 to 6 in order, so an index equals the numeric dateScreen value its
     * button stands for; for example, button5 sits at index 2 and means "2". It stays null until
     * init runs.
     */
    var view_list: Array<TextView>?=null
    /**
     * Optional; while it is null, the confirm button only closes the dialog.
     */
    private var _ScreenDialogListener: ScreenDialogListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }
    /**
     * 初始化dialog
     */
    fun init() {
        val contentView = LayoutInflater.from(context).inflate(R.layout.tm_dialog_screen_layout, null)
        setContentView(contentView)
        findViewById<ImageView>(R.id.tm_dialog_screen_layout_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_screen_layout_button1).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_screen_layout_button2).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_screen_layout_button3).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_screen_layout_button4).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_screen_layout_button5).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_screen_layout_button6).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_screen_layout_button7).setOnClickListener(this)

        val tm_dialog_screen_layout_button3 = findViewById<TextView>(R.id.tm_dialog_screen_layout_button3)
        val tm_dialog_screen_layout_button4 = findViewById<TextView>(R.id.tm_dialog_screen_layout_button4)
        val tm_dialog_screen_layout_button5 = findViewById<TextView>(R.id.tm_dialog_screen_layout_button5)
        val tm_dialog_screen_layout_button6 = findViewById<TextView>(R.id.tm_dialog_screen_layout_button6)
        view_list = arrayOf(tm_dialog_screen_layout_button3,tm_dialog_screen_layout_button4,tm_dialog_screen_layout_button5,tm_dialog_screen_layout_button6)

        // Paints both groups from the constructor values. This must come after view_list is
        // filled, because noSelect2 dereferences it.
        noSelect1()
        noSelect2()
    }

    override fun onClick(v: View?) {
        // Clicks are told apart by comparing the clicked view with each button looked up again in
        // the layout, in this order.
        if (v == findViewById<ImageView>(R.id.tm_dialog_screen_layout_close)) {
            dismiss()
        } else if (v == findViewById<TextView>(R.id.tm_dialog_screen_layout_button1)) {
            // Clicking the button whose value is already selected clears the group to ""; clicking
            // it again, or clicking the other button, selects that value. For example, type "1",
            // then a click on button1 gives "", and a second click gives "1".
            if(type.equals("1")){
                if(type_isSelect!!){
                    type = ""
                    type_isSelect = false
                }else{
                    type = "1"
                    type_isSelect = true
                }
            }else{
                type = "1"
                type_isSelect = true
            }
           noSelect1()
        } else if (v == findViewById<TextView>(R.id.tm_dialog_screen_layout_button2)) {
            if(type.equals("0")){
                if(type_isSelect!!){
                    type = ""
                    type_isSelect = false
                }else{
                    type_isSelect = true
                    type = "0"
                }
            }else{
                type_isSelect = true
                type = "0"
            }
            noSelect1()
        } else if (v == findViewById<TextView>(R.id.tm_dialog_screen_layout_button3)) {
            // The four date buttons follow the same toggle as the type buttons, with button3 to
            // button6 standing for "0" to "3".
            if(dateScreen.equals("0")){
                if(dateScreen_isSelect!!){
                    dateScreen = ""
                    dateScreen_isSelect = false
                }else{
                    dateScreen_isSelect = true
                    dateScreen = "0"
                }
            }else{
                dateScreen_isSelect = true
                dateScreen = "0"
            }
            noSelect2()
        } else if (v == findViewById<TextView>(R.id.tm_dialog_screen_layout_button4)) {
            if(dateScreen.equals("1")){
                if(dateScreen_isSelect!!){
                    dateScreen = ""
                    dateScreen_isSelect = false
                }else{
                    dateScreen_isSelect = true
                    dateScreen = "1"
                }
            }else{
                dateScreen_isSelect = true
                dateScreen = "1"
            }
            noSelect2()
        } else if (v == findViewById<TextView>(R.id.tm_dialog_screen_layout_button5)) {
            if(dateScreen.equals("2")){
                if(dateScreen_isSelect!!){
                    dateScreen = ""
                    dateScreen_isSelect = false
                }else{
                    dateScreen_isSelect = true
                    dateScreen = "2"
                }
            }else{
                dateScreen_isSelect = true
                dateScreen = "2"
            }
            noSelect2()
        } else if (v == findViewById<TextView>(R.id.tm_dialog_screen_layout_button6)) {
            if(dateScreen.equals("3")){
                if(dateScreen_isSelect!!){
                    dateScreen = ""
                    dateScreen_isSelect = false
                }else{
                    dateScreen_isSelect = true
                    dateScreen = "3"
                }
            }else{
                dateScreen_isSelect = true
                dateScreen = "3"
            }
            noSelect2()
        } else if (v == findViewById<TextView>(R.id.tm_dialog_screen_layout_button7)) {
           // Sends the strings as they are, so an empty string tells the listener that its group
           // has no choice.
           if(_ScreenDialogListener!=null){
               _ScreenDialogListener!!._ScreenDialogCallbacl(type!!,dateScreen!!,fragment_num)
           }
            dismiss()
        }
    }
    /**
     * 按 type 设置类型按钮的选中样式
     */
    fun noSelect1() {
        // Exactly one of button1 ("1") and button2 ("0") gets the selected background and white
        // text. Any other type value, including "", leaves both unselected.
        if(type.equals("1")){
            findViewById<TextView>(R.id.tm_dialog_screen_layout_button1).setBackgroundResource(R.drawable.round_button_screen_dailog1)
            findViewById<TextView>(R.id.tm_dialog_screen_layout_button1).setTextColor(context.resources.getColor(R.color.white))

            findViewById<TextView>(R.id.tm_dialog_screen_layout_button2).setBackgroundResource(R.drawable.round_button_screen_dailog2)
            findViewById<TextView>(R.id.tm_dialog_screen_layout_button2).setTextColor(context.resources.getColor(R.color.text_default114))
        }else if(type.equals("0")){
            findViewById<TextView>(R.id.tm_dialog_screen_layout_button2).setBackgroundResource(R.drawable.round_button_screen_dailog1)
            findViewById<TextView>(R.id.tm_dialog_screen_layout_button2).setTextColor(context.resources.getColor(R.color.white))

            findViewById<TextView>(R.id.tm_dialog_screen_layout_button1).setBackgroundResource(R.drawable.round_button_screen_dailog2)
            findViewById<TextView>(R.id.tm_dialog_screen_layout_button1).setTextColor(context.resources.getColor(R.color.text_default114))
        }else{
            findViewById<TextView>(R.id.tm_dialog_screen_layout_button2).setBackgroundResource(R.drawable.round_button_screen_dailog2)
            findViewById<TextView>(R.id.tm_dialog_screen_layout_button2).setTextColor(context.resources.getColor(R.color.text_default114))

            findViewById<TextView>(R.id.tm_dialog_screen_layout_button1).setBackgroundResource(R.drawable.round_button_screen_dailog2)
            findViewById<TextView>(R.id.tm_dialog_screen_layout_button1).setTextColor(context.resources.getColor(R.color.text_default114))
        }

    }
    /**
     * Repaints the four date buttons from dateScreen. Like noSelect1, it needs the content view
     * set and view_list filled by init first.
     */
    fun noSelect2() {

        // When CcStringUtil.checkNotEmpty accepts dateScreen, the value must parse as an integer,
        // because toInt throws NumberFormatException otherwise.
        if( CcStringUtil.checkNotEmpty(dateScreen)){
            for(i in  0..(view_list!!.size!!-1)){
                // A number outside 0 to 3 matches no index, so all four buttons end up unselected,
                // the same as in the empty case.
                if(i == dateScreen.toInt()){
                    view_list!![i].setBackgroundResource(R.drawable.round_button_screen_dailog3)
                    view_list!![i].setTextColor(context.resources.getColor(R.color.white))
                }else{
                    view_list!![i].setBackgroundResource(R.drawable.round_button_screen_dailog4)
                    view_list!![i].setTextColor(context.resources.getColor(R.color.text_default34))
                }
            }
        }else{
            for(i in  0..(view_list!!.size!!-1)){
                view_list!![i].setBackgroundResource(R.drawable.round_button_screen_dailog4)
                view_list!![i].setTextColor(context.resources.getColor(R.color.text_default34))
            }
        }
    }
    fun get_ScreenDialogListener(): ScreenDialogListener? {
        return _ScreenDialogListener
    }

    /**
     * Accepts null, which removes the listener; setScreenDialogListener below also sets it but
     * takes only a non-null one.
     */
    fun set_ScreenDialogListener(_ScreenDialogListener: ScreenDialogListener?) {
        this._ScreenDialogListener = _ScreenDialogListener
    }
    fun setScreenDialogListener(_ScreenDialogListener: ScreenDialogListener) {
        this._ScreenDialogListener = _ScreenDialogListener
    }
    /**
     * Implemented by the caller to receive type, dateScreen and fragment_num when the confirm
     * button is pressed.
     */
    interface ScreenDialogListener {
        fun _ScreenDialogCallbacl(type:String,dateScreen:String,fragment_num:Int)
    }
}
