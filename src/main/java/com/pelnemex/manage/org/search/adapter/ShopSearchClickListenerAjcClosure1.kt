package com.pelnemex.manage.org.search.adapter

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * Run by the aspect advice. It unpacks state as the listener, the view and the join point, in the
 * order onClick packed them, and runs the click body. argv is ignored and run returns null.
 */
open class ShopSearchClickListenerAjcClosure1(args: Array<Any?>) : AroundClosure(args) {

    override fun run(argv: Array<Any?>): Any? {
        val state = state as Array<Any>
        ShopSearchClickListener.onClickAroundBody0(state[0] as ShopSearchClickListener, state[1] as View?, state[2] as JoinPoint)
        return null
    }
}
