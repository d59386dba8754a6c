/*
 * Lets the AspectListener aspect run a CloseClickListener click body as an AroundClosure. run
 * ignores its argument and casts the state stored at construction, which must be ordered listener,
 * view, join point.
 */
package com.pelnemex.manage.org.show;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloseClickListenerClosure extends AroundClosure {
    public CloseClickListenerClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] obj = this.state;
        CloseClickListener.onClickBody((CloseClickListener)obj[0],(View) obj[1],(JoinPoint) obj[2]);
        return null;
    }
}
