/*
 * Replays a finish-temperature click: the constructor stores the click's values as the closure
 * state, and run hands them to FinishTemperatureClickListener.onClick_aroundBody0.
 */
package com.pelnemex.manage.org.shopstore.makeshop.touliaonew

import org.aspectj.runtime.internal.AroundClosure

class FinishTemperatureClosure(args:Array<Any?>) : AroundClosure(args) {
   override public fun run(args:Array<Any?>):Any? {
    val state = this.state
    // The casts depend on the order onClick uses: listener at 0, view at 1 and join point at 2;
    // the args parameter is unused.
    FinishTemperatureClickListener.onClick_aroundBody0(state.get(0) as com.pelnemex.manage.org.shopstore.makeshop.touliaonew.FinishTemperatureClickListener,state.get(1 ) as android.view.View?,state.get(2) as org.aspectj.lang.JoinPoint)
    return null
    }
}
