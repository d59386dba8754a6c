package com.pelnemex.manage.org.service

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * Advice closure that unpacks state as listener, view and join point, then runs HistoryOpenClick's
 * click body. It ignores argv and returns null.
 */
open class HistoryOpenClickAjcClosure1(args: Array<Any?>) : AroundClosure(args) {

    override fun run(argv: Array<Any?>): Any? {
        val state = state as Array<Any>
        HistoryOpenClick.onClickAroundBody0(state[0] as HistoryOpenClick, state[1] as View?, state[2] as JoinPoint)
        return null
    }
}
