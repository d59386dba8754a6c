/*
 * Around closure for the "more" click. It keeps the listener, the clicked view and the join point
 * in its state array, and run unpacks them by index to invoke the click body.
 */
package com.pelnemex.manage.org.shopstore.soceity.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentMoreClickListener$AjcClosure1 extends AroundClosure {
    public CommentMoreClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommentMoreClickListener.onClick_aroundBody0((CommentMoreClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
