/*
 * Click listener that opens the service history screen from MySingleServiceActivity. onClick wraps
 * this listener, the view and a join point into HistoryOpenClickAjcClosure1. It then passes the
 * closure to AspectListener's click advice, which runs onClickAroundBody0. That method starts
 * MyServiceHistory from the held activity.
 */
package com.pelnemex.manage.org.service

import android.content.Intent
import android.view.View

import com.hyb.aspectlibrary.AspectListener

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class HistoryOpenClick(private val activity: MySingleServiceActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val point = Factory.makeJP(clickStaticPart, this, this, view)
        // the click body runs through the aspect's click advice
        AspectListener.aspectOf().onClickListener(
                HistoryOpenClickAjcClosure1(arrayOf<Any?>(this, view, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {

        private val clickStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("MySingleServiceActivity.kt", HistoryOpenClick::class.java)
            clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.pelnemex.manage.org.service.MySingleServiceActivity\$initView\$1", "android.view.View", "it", "", "void"), 136)
        }

        internal fun onClickAroundBody0(listener: HistoryOpenClick, view: View?, point: JoinPoint) {
            // The explicit intent targets MyServiceHistory and is started from the held activity
            // rather than from the view's context.
            var intent = Intent(listener.activity, MyServiceHistory::class.java)
            listener.activity.startActivity(intent)
        }
    }
}
