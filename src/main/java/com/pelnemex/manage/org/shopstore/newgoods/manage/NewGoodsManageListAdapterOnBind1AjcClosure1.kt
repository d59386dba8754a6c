/*
 * Runs the body of a row select-image click: run casts back the listener, the possibly null view
 * and the join point stored by onClick, then returns null.
 */
package com.pelnemex.manage.org.shopstore.newgoods.manage

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class NewGoodsManageListAdapterOnBind1AjcClosure1(args: Array<Any?>) : AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        NewGoodsManageListAdapterOnBind1.onClick_aroundBody0(state[0] as NewGoodsManageListAdapterOnBind1, state[1] as View?, state[2] as JoinPoint)
        return null
    }
}
