/*
 * Holds the listener, view and join point captured in SendMessageClickListener.onClick; when the
 * aspect's around advice proceeds, run() reads them from slots 0 to 2, invokes the message click
 * body and returns null.
 */
package com.pelnemex.manage.org.main.fragment.friend_fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SendMessageClickListener$AjcClosure1 extends AroundClosure {
    public SendMessageClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SendMessageClickListener.onClick_aroundBody0((SendMessageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
