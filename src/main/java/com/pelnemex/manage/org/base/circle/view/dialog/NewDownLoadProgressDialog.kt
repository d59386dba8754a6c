/*
 * Full-screen dialog that shows download progress with an animated leaf bar, a spinning fan image
 * and a percentage label. Callers push the bar value through setProgressData and the label value
 * through setProgressNumData. The label is updated on a Handler built in init, so the dialog must
 * be created before label updates take effect. Both setters read the views found after
 * setContentView.
 */
package com.pelnemex.manage.org.base.circle.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.animation.Animation

import com.pelnemex.manage.org.R
import com.pelnemex.manage.org.loading.AnimationUtils

import kotlinx.android.synthetic.main.show_dialog_new_download.*

class NewDownLoadProgressDialog : Dialog {

    // Last percentage passed to setProgressNumData; the handler reads it when it writes the label.
    var _num: Int? = null

    private var mViewUpdateHandler: Handler? = null

    // Only values below 100 reach the leaf bar, so 99 is the highest value it is given.
    fun setProgressData(num: Int) {
        if (num < 100) {
            leaf_loading?.setProgress(num)
        }
    }

    // The value is stored even when it is not posted. Only values up to 100 post a redraw, and
    // nothing is posted while the handler is still null before onCreate.
    fun setProgressNumData(num: Int) {
        _num = num

        if (num <= 100) {
            mViewUpdateHandler?.sendEmptyMessage(0)
        }
    }

    constructor(context: Context) : super(context, R.style.dialog_untran_white)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        init()
    }

    fun init() {
        // The synthetic view fields such as leaf_loading resolve only after this setContentView.
        val view = LayoutInflater.from(context).inflate(R.layout.show_dialog_new_download, null)
        setContentView(view)
        leaf_loading?.setMiddleAmplitude(15)
        leaf_loading?.setMplitudeDisparity(5)
        leaf_loading?.setLeafFloatTime(3000)
        leaf_loading?.setLeafRotateTime(2000)

        // The no-argument Handler binds to the looper of the thread that runs init, which is
        // onCreate's thread.
        mViewUpdateHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)

                fan_pic_num.text = "${_num}%"

                // The elvis binds tighter than ==, so a null value counts as 0. At 100, any
                // pending redraw messages are cleared.
                if (_num?: 0 == 100) {
                    mViewUpdateHandler?.removeCallbacksAndMessages(null)
                }
            }
        }

        // The fan image spins, repeating indefinitely (Animation.INFINITE), for as long as the
        // view keeps the animation.
        val rotateAnimation = AnimationUtils.initRotateAnimation(false, 1500,
                true, Animation.INFINITE)
        fan_pic?.startAnimation(rotateAnimation)
    }
}
