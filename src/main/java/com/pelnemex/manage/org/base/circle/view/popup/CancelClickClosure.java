/*
 * Around-advice closure for the cancel button: when the AspectListener advice proceeds, run takes
 * the listener, view and join point stored at construction and calls
 * CancelClickListener.onClickBody.
 */
package com.pelnemex.manage.org.base.circle.view.popup;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelClickClosure extends AroundClosure
{

    public CancelClickClosure(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object[] state = this.state;
        // The slots are read in the order the listener packed them, {listener, view, joinPoint};
        // the args parameter is ignored, and null is returned because the body is void.
        CancelClickListener.onClickBody((CancelClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
