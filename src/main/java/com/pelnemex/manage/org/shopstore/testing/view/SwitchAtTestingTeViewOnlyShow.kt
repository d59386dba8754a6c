/*
 * Shows the same two-sided switch look with no click handling or listener, so its state changes
 * only when code calls setButtonType.
 */
package com.pelnemex.manage.org.shopstore.testing.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.pelnemex.manage.org.R
import kotlinx.android.synthetic.main.view_switch_testing.view.*

/*
* testing
* 只用作样式展示
* */
class SwitchAtTestingTeViewOnlyShow : RelativeLayout {
    // Defaults to open, so the view shows the open styling until setButtonType(false) is called.
    var isopen = true
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Inflation has to come before setViewChange, which reaches the child views through
        // synthetic accessors on this layout.
        LayoutInflater.from(context).inflate(R.layout.view_switch_testing, this)

        setViewChange()
    }

    /*
    * 设置开关状态
    * */
    fun setButtonType(type: Boolean) {
        isopen = type
        if (isopen) {
            setViewChange()
        } else {
            setViewChange()
        }
    }

   
    /**
     * 样式修改
     */
    fun setViewChange() {
        // When open, the right text is white and the erro text is text_default50, each with its
        // matching image variant; when closed, both pairs swap.
        if (isopen) {
            view_switch_testing_right.setImageResource(R.mipmap.tm_view_switch_testing_right)
            view_switch_testing_right_text.setTextColor(resources.getColor(R.color.white))
            view_switch_testing_erro.setImageResource(R.mipmap.tm_view_switch_testing_erro2)
            view_switch_testing_erro_text.setTextColor(resources.getColor(R.color.text_default50))
        } else {
            view_switch_testing_right.setImageResource(R.mipmap.tm_view_switch_testing_right2)
            view_switch_testing_right_text.setTextColor(resources.getColor(R.color.text_default50))
            view_switch_testing_erro.setImageResource(R.mipmap.tm_view_switch_testing_erro)
            view_switch_testing_erro_text.setTextColor(resources.getColor(R.color.white))
        }
    }
}
