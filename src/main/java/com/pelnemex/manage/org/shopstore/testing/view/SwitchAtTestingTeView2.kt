/*
 * Shows the same two-sided switch for list rows. Besides the open flag, it keeps the row position
 * given by setButtonPosition and passes it to the adapter listener on each tap. Fields are never
 * reset, so a reused view keeps the flag and position of the row it last showed until
 * setButtonType and setButtonPosition are called again while binding.
 */
package com.pelnemex.manage.org.shopstore.testing.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.pelnemex.manage.org.R
import kotlinx.android.synthetic.main.view_switch_testing.view.*

/*
* testing (用于adapter)
* */
class SwitchAtTestingTeView2 : RelativeLayout {
    var _onSwitchAtTestingTeViewLinstener_Adapter: OnSwitchAtTestingTeViewLinstener_Adapter? = null
    var isopen = true
    // Starts at 0, so a tap before setButtonPosition is called reports position 0. The click
    // handler unwraps it with !!.
    var _layoutPosition:Int?=0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
       val  view = LayoutInflater.from(context).inflate(R.layout.view_switch_testing, this)
        setViewChange()
        // A tap on an open switch at position 3 calls the listener with (1, 3) and closes it; the
        // next tap sends (0, 3) and reopens it. The listener must already be set, or !! throws.
        view. findViewById<LinearLayout>(R.id.view_switch_testing_button).setOnClickListener {
            if (isopen) {
                _onSwitchAtTestingTeViewLinstener_Adapter!!.SwitchAtTestingTeViewLinstener_Adapter(1,_layoutPosition!!)
                isopen = false //状态反转
            } else {
                _onSwitchAtTestingTeViewLinstener_Adapter!!.SwitchAtTestingTeViewLinstener_Adapter(0,_layoutPosition!!)
                isopen = true //状态反转
            }
            setViewChange() //重新渲染
        }
    }

    /**
     * 初始化开关状态
     */
    fun setButtonType(type: Boolean) {
        // Repaints without calling the listener, so restoring a row's state during binding fires
        // no callback.
        isopen = type
        if (isopen) {
            setViewChange()
        } else {
            setViewChange()
        }
    }

    /**
     * 用于设置回调位置
     */
    fun setButtonPosition(layoutPosition:Int){
        this._layoutPosition = layoutPosition;
    }

    interface OnSwitchAtTestingTeViewLinstener_Adapter {
        fun SwitchAtTestingTeViewLinstener_Adapter(type: Int, postion: Int)
    }

    fun setSwitchAtTestingTeViewLinstener_Adapter(_onSwitchAtTestingTeViewLinstener_Adapter: OnSwitchAtTestingTeViewLinstener_Adapter) {
        this._onSwitchAtTestingTeViewLinstener_Adapter = _onSwitchAtTestingTeViewLinstener_Adapter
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
