/*
 * Runs the click body for NewGoodsManageActivity: run takes the saved state (activity, clicked
 * view, join point), passes it to onClick_aroundBody0 and returns null.
 */
package com.pelnemex.manage.org.shopstore.newgoods.manage

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class NewGoodsManageActivityAjcClosure1(args: Array<Any?>) : AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        NewGoodsManageActivity.onClick_aroundBody0(state[0] as NewGoodsManageActivity, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
