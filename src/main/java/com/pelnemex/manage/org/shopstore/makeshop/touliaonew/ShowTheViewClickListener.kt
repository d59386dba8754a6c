/*
 * Handles a click that opens a view on NewTouLiaoMainActivity, sending it through AspectListener
 * in the same way as the temperature listener. onClick wraps the listener, view and join point in
 * a ShowTheViewClosure, which calls onClick_aroundBody0 when the advice proceeds. That body reads
 * the activity's selectMax to choose which view to show.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew

import android.view.View
import com.hyb.aspectlibrary.AspectListener
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class ShowTheViewClickListener(val activity: NewTouLiaoMainActivity) : View.OnClickListener {

    // The click runs through AspectListener, which proceeds into onClick_aroundBody0
    override fun onClick(view: View?) {
        val point = Factory.makeJP(onClickStaticPart, this, this, view)
        AspectListener.aspectOf().onClickListener(
            ShowTheViewClosure(arrayOf<Any?>(this, view, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart

        /**
         * The static join-point part is created once per class load and shared by every click.
         */
        init {
            val factory = Factory("NewTouLiaoMainActivity.kt", ShowTheViewClickListener::class.java)
            onClickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.pelnemex.manage.org.shopstore.makeshop.touliaonew.ShowTheViewClickListener",
                    "android.view.View", "it", "", "void"
                ), 103
            )
        }

        @JvmStatic
        internal fun onClick_aroundBody0(clickListener: ShowTheViewClickListener, view: View?, point: JoinPoint) {
            val activity = clickListener.activity
            // selectMax 0 gives showTheView(1) and 1 gives showTheView(2). Any other value,
            // including negatives and values above 1, gives showTheView(3).
            if (activity.selectMax == 0) {
                activity.showTheView(1)
            } else if (activity.selectMax == 1) {
                activity.showTheView(2)
            } else {
                activity.showTheView(3)
            }
        }
    }
}
