/*
 * Runs a screen with four mutually exclusive selector buttons. initView registers click handling
 * for six views and stores the four buttons in _view_list in layout order. onClick maps each
 * button to index 0–3, and setButtonView highlights that index and resets the others. The "change"
 * and "see" layouts receive clicks, but their branches do nothing. No button is highlighted until
 * the first click, because initView never calls setButtonView.
 */
package com.pelnemex.manage.org.couponmark

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.base.activity.BaseActivity

class CouponMarkMainActivity : BaseActivity() ,View.OnClickListener{

    /**
     * The list position must match the button number minus one, because setButtonView indexes by
     * position.
     */
    var _view_list:ArrayList<TextView>? = ArrayList()

    override fun setRootView() {
        setContentView(R.layout.tm_coupon_mark_main_layout)
    }

    override fun initView() {
        initTitleView()
        titleLayout.setDefault("")
        findViewById<LinearLayout>(R.id.tm_coupon_mark_main_layout_change)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tm_coupon_mark_main_layout_see)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tm_coupon_mark_main_layout_button1)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tm_coupon_mark_main_layout_button2)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tm_coupon_mark_main_layout_button3)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tm_coupon_mark_main_layout_button4)?.setOnClickListener(this)

        // Added in id order so that index 0 is button1 and index 3 is button4.
        _view_list?.add(findViewById(R.id.tm_coupon_mark_main_layout_button1))
        _view_list?.add(findViewById(R.id.tm_coupon_mark_main_layout_button2))
        _view_list?.add(findViewById(R.id.tm_coupon_mark_main_layout_button3))
        _view_list?.add(findViewById(R.id.tm_coupon_mark_main_layout_button4))
    }

    override fun initDefaultData(intent: Intent?) {

    }

    override fun getData() {

    }

    override fun onClick(v: View?) {
        // Finds the clicked view by comparing its reference with a fresh lookup of each id.
        if (v == findViewById<LinearLayout>(R.id.tm_coupon_mark_main_layout_change)){
        }else if (v == findViewById<LinearLayout>(R.id.tm_coupon_mark_main_layout_see)){
        }else if (v == findViewById<TextView>(R.id.tm_coupon_mark_main_layout_button1)){
            setButtonView(0)

        }else if (v == findViewById<TextView>(R.id.tm_coupon_mark_main_layout_button2)){
            setButtonView(1)

        }else if (v == findViewById<TextView>(R.id.tm_coupon_mark_main_layout_button3)){
            setButtonView(2)

        }else if (v == findViewById<TextView>(R.id.tm_coupon_mark_main_layout_button4)){
            setButtonView(3)

        }
    }

    /**
     * Highlights only the view at index num. For example, num=2 gives button3 the button1 drawable
     * with white text. Buttons 1, 2 and 4 get the button2 drawable with text_default114. A num
     * outside 0–3 leaves every button unhighlighted.
     */
    fun setButtonView(num:Int){
        // Runs from 0 to size-1, which is 0..3 with the four stored buttons.
        for (i in 0..(_view_list?.size)!!-1){
            if (i == num){
                _view_list!!.get(i).setBackgroundResource(R.drawable.round_button_coupon_mark_main_button1)
                _view_list!!.get(i).setTextColor(resources.getColor(R.color.white))

            }else{
                _view_list!!.get(i).setBackgroundResource(R.drawable.round_button_coupon_mark_main_button2)
                _view_list!!.get(i).setTextColor(resources.getColor(R.color.text_default114))

            }
        }
    }

}
