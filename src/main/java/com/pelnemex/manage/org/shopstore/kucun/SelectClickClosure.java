/*
 * Lets the click aspect run KuCunSelectYearMonthDayActivity._aroundBody0 for the header tap, using
 * the state array given to the constructor.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectClickClosure extends AroundClosure {


    public SelectClickClosure(Object[] args) {
        super(args);
    }

    /**
     * 匹配切面后的执行
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Indexes must match the {activity, view, point} order built in onClick, or the casts
        // throw ClassCastException.
        KuCunSelectYearMonthDayActivity._aroundBody0((KuCunSelectYearMonthDayActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
