/*
 * Lets the AspectListener aspect run a DeleteClickListener click body as an AroundClosure. run
 * ignores its argument and casts the stored state, ordered listener, view, join point.
 */
package com.pelnemex.manage.org.show;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeleteClickListenerClosure extends AroundClosure {
    public DeleteClickListenerClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] obj = this.state;
        DeleteClickListener.onClickBody((DeleteClickListener)obj[0],(View) obj[1],(JoinPoint) obj[2]);
        return null;
    }
}
