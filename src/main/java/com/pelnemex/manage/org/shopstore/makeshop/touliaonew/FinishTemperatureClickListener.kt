/*
 * Handles the finish tap on the temperature picker by passing the click through AspectListener's
 * around advice instead of acting directly. onClick builds a join point from the shared static
 * part and packs the listener, view and join point into a FinishTemperatureClosure. When the
 * advice proceeds, the closure calls onClick_aroundBody0, which reaches the activity through the
 * picker listener.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew

import android.view.View
import com.hyb.aspectlibrary.AspectListener
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class FinishTemperatureClickListener(val listener: TemperaturePickerCustomListener) : View.OnClickListener {

    // The click runs through AspectListener, which proceeds into onClick_aroundBody0
    override fun onClick(view: View?) {
        // The listener is passed as both this and target, and the clicked view as the only
        // argument.
        val point = Factory.makeJP(onClickStaticPart, this, this, view)
        AspectListener.aspectOf().onClickListener(
            FinishTemperatureClosure(arrayOf<Any?>(this, view, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        /**
         * Built once when the class loads, so each click only creates the per-call join point.
         */
        private val onClickStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("NewTouLiaoMainActivity.kt", FinishTemperatureClickListener::class.java)
            onClickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.pelnemex.manage.org.shopstore.makeshop.touliaonew.FinishTemperatureClickListener",
                    "android.view.View", "it", "", "void"
                ), 565
            )
        }

        @JvmStatic
        internal fun onClick_aroundBody0(clickListener: FinishTemperatureClickListener, view: View?, point: JoinPoint) {
            // Both calls are skipped when pvOptions is null, and the picker's data is returned
            // before it is dismissed.
            clickListener.listener.activity.pvOptions?.returnData()
            clickListener.listener.activity.pvOptions?.dismiss()
        }
    }
}
