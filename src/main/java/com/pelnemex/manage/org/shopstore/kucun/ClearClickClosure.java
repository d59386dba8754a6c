/*
 * Around closure for the batch-clear button: when the advice proceeds, it unpacks the stored
 * listener, view and join point and runs ClearClickListener's click body.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClearClickClosure extends AroundClosure {
    public ClearClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        ClearClickListener.onClick_aroundBody0((ClearClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
