/*
 * Draws a two-sided switch from the view_switch_testing layout and tells a listener about each
 * tap. The isopen flag is its only state. The click handler reports the flag, flips it and then
 * calls setViewChange to repaint. setButtonType sets the flag from outside without notifying the
 * listener. Only the XML-inflation constructor exists, so the view is built from layout files.
 */
package com.pelnemex.manage.org.shopstore.testing.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.pelnemex.manage.org.R
import kotlinx.android.synthetic.main.view_switch_testing.view.*

/*
* testing
* */
class SwitchAtTestingTeView : RelativeLayout {
    // Must be set through setSwitchAtTestingTeViewLinstener before the first tap, because the
    // click handler dereferences it with !! and a tap while it is null throws.
    var _onSwitchAtTestingTeViewLinstener: OnSwitchAtTestingTeViewLinstener? = null
    var isopen = true
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Inflating into this has to come first, because setViewChange reaches the child views
        // through synthetic accessors that look them up among this view's children.
        val view = LayoutInflater.from(context).inflate(R.layout.view_switch_testing, this)
        setViewChange()
        view.findViewById<LinearLayout>(R.id.view_switch_testing_button).setOnClickListener {
            // The callback gets the state from before the tap: with isopen true it sends 1 and the
            // switch ends closed, and the next tap sends 0 and it ends open.
            if (isopen) {
                _onSwitchAtTestingTeViewLinstener!!.SwitchAtTestingTeViewLinstener(view, 1)
                isopen = false    //状态反转
            } else {
                _onSwitchAtTestingTeViewLinstener!!.SwitchAtTestingTeViewLinstener(view, 0)
                isopen = true    //状态反转
            }
            setViewChange()   //重新渲染
        }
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

    interface OnSwitchAtTestingTeViewLinstener {
        fun SwitchAtTestingTeViewLinstener(view: View, type: Int)
    }

    fun setSwitchAtTestingTeViewLinstener(_onSwitchAtTestingTeViewLinstener: OnSwitchAtTestingTeViewLinstener) {
        this._onSwitchAtTestingTeViewLinstener = _onSwitchAtTestingTeViewLinstener
    }

    /**
     * 样式修改
     */
    fun setViewChange() {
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
