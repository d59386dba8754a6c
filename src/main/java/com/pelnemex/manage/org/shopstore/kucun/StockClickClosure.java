/*
 * Around closure for the activity's own clicks: when the advice proceeds, it unpacks the stored
 * activity, view and join point and runs the activity's click body.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StockClickClosure extends AroundClosure {
    public StockClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        // Indices follow the array built in onClick: activity, then view, then join point.
        CheckStockMainActivity.onClick_aroundBody0((CheckStockMainActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
