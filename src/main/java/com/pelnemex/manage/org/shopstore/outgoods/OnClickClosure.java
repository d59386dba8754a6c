/*
 * Holds the activity, the clicked view and the click join point in its state array, and when run
 * passes them to OutSuccessfulActivity.onClickAround and returns null.
 */
package com.pelnemex.manage.org.shopstore.outgoods;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {

    public OnClickClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OutSuccessfulActivity outSuccessfulActivity = (OutSuccessfulActivity) state[0];
        OutSuccessfulActivity.onClickAround(outSuccessfulActivity, (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
