/*
 * A coupon date-filter dialog: four option buttons each toggle one filter code, "1" to "4", held
 * in dateScreen, and a fifth button confirms. onClick wraps each click in an AspectJ join point
 * and closure and hands it to AspectListener. The handling itself is onClick_aroundBody0, reached
 * through ScreenForCouponDialogAjcClosure1.run. Each toggle rewrites dateScreen and
 * dateScreen_isSelect, then noSelect2 repaints the four buttons from dateScreen. Confirm passes
 * dateScreen to the listener and dismisses, while close only dismisses.
 */
package com.pelnemex.manage.org.shopstore.couponnew.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hyb.aspectlibrary.AspectListener
import com.pelnemex.manage.org.R
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**********
 * 优惠券筛选弹出层
 *
 **********/
class ScreenForCouponDialog(
    context: Context,//上下文
    var dateScreen:String, //筛选结果
) : Dialog(context, R.style.dialog_untran), View.OnClickListener {
    /**
     * Set through setScreenForCouponDialogListener; while null, confirm just dismisses with no
     * callback.
     */
    var _ScreenForCouponDialogListener: ScreenForCouponDialogListener? =
        null //监听事件
    /**
     * Read with !! in the toggle branches, so it must not be null when an option is clicked; an
     * option clears the filter only if dateScreen equals its code and this is true.
     */
    var dateScreen_isSelect:Boolean?=true //点选的筛选时间是否已经在筛选的时间结果了
    /**
     * The four option buttons in order, so index x stands for code x+1; the confirm button is left
     * out. Null until init runs, so noSelect2, which uses !!, must not run before onCreate.
     */
    var view_list:Array<TextView>?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }
    /**
     * noSelect2 runs last, after view_list is filled, so the first paint shows the dateScreen
     * given to the constructor.
     */
    fun init(){
        setContentView(LayoutInflater.from(context).inflate(R.layout.tm_dialog_screen_for_coupon_layout,null))
        findViewById<ImageView>(R.id.tm_dialog_screen_for_coupon_layout_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_screen_for_coupon_layout_button3).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_screen_for_coupon_layout_button4).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_screen_for_coupon_layout_button5).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_screen_for_coupon_layout_button6).setOnClickListener(this)
        findViewById<TextView>(R.id.tm_dialog_screen_for_coupon_layout_button7).setOnClickListener(this)
        view_list= arrayOf(
            findViewById<TextView>(R.id.tm_dialog_screen_for_coupon_layout_button3),
            findViewById<TextView>(R.id.tm_dialog_screen_for_coupon_layout_button4),
            findViewById<TextView>(R.id.tm_dialog_screen_for_coupon_layout_button5),
            findViewById<TextView>(R.id.tm_dialog_screen_for_coupon_layout_button6)
        )
        //显示筛选状态
        noSelect2()
    }
    //点击事件交给切面处理
    override fun onClick(v: View?) {
        val point = Factory.makeJP(onClickJoinPoint, this, this, v)
        AspectListener.aspectOf().onClickListener(
            ScreenForCouponDialogAjcClosure1(arrayOf<Any?>(this, v, point)).linkClosureAndJoinPoint(69648)
        )
    }
    /*****
     * 显示筛选状态
     */
    fun noSelect2(){
        if(dateScreen!="5") {//标识用户的筛选状态
            //点击试图的样式
            for (x in view_list!!.indices) {
                // Code to index: "3" gives 3-1=2, so button5 is highlighted. An empty string or
                // non-number gives null, and a number outside 1..4 matches no index, so all four
                // show unselected.
                if (x == dateScreen.toIntOrNull()?.minus(1)) {
                    view_list!![x].setBackgroundResource(R.drawable.round_button_screen_dailog3)
                    view_list!![x].setTextColor(context.resources.getColor(R.color.white))
                } else {
                    view_list!![x].setBackgroundResource(R.drawable.round_button_screen_dailog4)
                    view_list!![x].setTextColor(context.resources.getColor(R.color.text_default34))
                }
            }
        }else{
            //"5" 时不标识选中项
            for (x in view_list!!.indices) {
                view_list!![x].setBackgroundResource(R.drawable.round_button_screen_dailog4)
                view_list!![x].setTextColor(context.resources.getColor(R.color.text_default34))
            }
        }
    }
    //点击事件
    interface ScreenForCouponDialogListener{
        fun _ScreenForCouponDialogCallbacl(dateScreen:String)
    }
    //设置监听
    fun setScreenForCouponDialogListener(_ScreenForCouponDialogListener:ScreenForCouponDialogListener){
        this._ScreenForCouponDialogListener=_ScreenForCouponDialogListener
    }

    companion object {
        private val onClickJoinPoint: JoinPoint.StaticPart

        /**
         * Built once per class: the static description of onClick that every makeJP call in
         * onClick reuses.
         */
        init {
            val factory = Factory("ScreenForCouponDialog.kt", ScreenForCouponDialog::class.java)
            onClickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "1", "onClick",
                    "com.pelnemex.manage.org.shopstore.couponnew.dialog.ScreenForCouponDialog",
                    "android.view.View", "v", "", "void"
                ),
                43
            )
        }

        /**
         * Lives in the companion, so the dialog is passed in; each branch compares the clicked
         * view with the view found by id.
         */
        @JvmStatic
        internal fun onClick_aroundBody0(dialog: ScreenForCouponDialog, v: View?, point: JoinPoint) {
            if (v==dialog.findViewById<ImageView>(R.id.tm_dialog_screen_for_coupon_layout_close)){
                // Any change already made to dateScreen stays on this object, but the listener is
                // not told.
                dialog.dismiss()
            }else if (v==dialog.findViewById<TextView>(R.id.tm_dialog_screen_for_coupon_layout_button3)){
                // Toggle example: with dateScreen "1" and the flag true, a click clears dateScreen
                // to "" and the flag to false; a second click sets "1" and true again. With
                // another code set, the click just switches to "1".
                if(dialog.dateScreen=="1" && dialog.dateScreen_isSelect!!){
                    dialog.dateScreen=""
                    dialog.dateScreen_isSelect=false
                }else{
                    dialog.dateScreen="1"
                    dialog.dateScreen_isSelect=true
                }
                // Repaint after each change so the highlight follows dateScreen, as in the three
                // branches below.
                dialog.noSelect2()
            }else if (v==dialog.findViewById<TextView>(R.id.tm_dialog_screen_for_coupon_layout_button4)){
                if(dialog.dateScreen=="2" && dialog.dateScreen_isSelect!!){
                    dialog.dateScreen=""
                    dialog.dateScreen_isSelect=false
                }else{
                    dialog.dateScreen="2"
                    dialog.dateScreen_isSelect=true
                }
                dialog.noSelect2()
            }else if (v==dialog.findViewById<TextView>(R.id.tm_dialog_screen_for_coupon_layout_button5)){
                if(dialog.dateScreen=="3" && dialog.dateScreen_isSelect!!){
                    dialog.dateScreen=""
                    dialog.dateScreen_isSelect=false
                }else{
                    dialog.dateScreen="3"
                    dialog.dateScreen_isSelect=true
                }
                dialog.noSelect2()
            }else if (v==dialog.findViewById<TextView>(R.id.tm_dialog_screen_for_coupon_layout_button6)){
                if(dialog.dateScreen=="4" && dialog.dateScreen_isSelect!!){
                    dialog.dateScreen=""
                    dialog.dateScreen_isSelect=false
                }else{
                    dialog.dateScreen="4"
                    dialog.dateScreen_isSelect=true
                }
                dialog.noSelect2()
            }else if (v==dialog.findViewById<TextView>(R.id.tm_dialog_screen_for_coupon_layout_button7)){
                //确认
                dialog._ScreenForCouponDialogListener?.let {
                    // Sends what dateScreen holds now: a code "1" to "4", "" after a deselect, or
                    // the constructor value, such as "5", if nothing was clicked.
                    it._ScreenForCouponDialogCallbacl(dialog.dateScreen)
                }
                dialog.dismiss()
            }
        }
    }
}
