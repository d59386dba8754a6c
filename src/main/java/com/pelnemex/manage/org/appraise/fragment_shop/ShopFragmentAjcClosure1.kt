/*
 * Holds the fragment, the clicked view and the join point so that AspectListener's advice can
 * later run the click handling.
 */
package com.pelnemex.manage.org.appraise.fragment_shop

import android.view.View

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ShopFragmentAjcClosure1(args: Array<Any?>) : AroundClosure(args) {

    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        // Ignores args and reads the stored state, whose order (fragment, view, join point) must
        // match the array built in onClick.
        ShopFragment.onClickAroundBody(state[0] as ShopFragment, state[1] as View?, state[2] as JoinPoint)
        return null
    }

}
