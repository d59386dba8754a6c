/*
 * Holds the dialog, clicked view and join point from SelectTypeDialog.onClick, and on run passes
 * them to onClick_aroundBody0.
 */
package com.pelnemex.manage.org.shopstore.couponnew.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class SelectTypeDialogAjcClosure1(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val ret_var: Any? = null //定义返回变量
        // The run argument is unused; values come from state, in the order onClick built the
        // array.
        val `this` = state[0]
        val v = state[1]
        val thiz = state[2]
        SelectTypeDialog.onClick_aroundBody0(
            `this` as SelectTypeDialog,
            v as View?,
            thiz as JoinPoint
        )
        return ret_var
    }
}
