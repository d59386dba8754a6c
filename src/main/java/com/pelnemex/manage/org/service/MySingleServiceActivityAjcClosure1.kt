/*
 * Advice closure that unpacks state as activity, view and join point, then runs
 * MySingleServiceActivity.onClick_aroundBody0. It ignores argv and returns null.
 */
package com.pelnemex.manage.org.service

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

open class MySingleServiceActivityAjcClosure1(args: Array<Any?>) : AroundClosure(args) {

    override fun run(argv: Array<Any?>): Any? {
        val state = state as Array<Any>
        MySingleServiceActivity.onClick_aroundBody0(state[0] as MySingleServiceActivity, state[1] as View?, state[2] as JoinPoint)
        return null
    }
}
