package com.pelnemex.manage.org.shopstore.inku;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubmitClickListener$AjcClosure1 extends AroundClosure {
    public SubmitClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state order (listener, view, join point) must match the array built in
        // SubmitClickListener.onClick.
        Object[] state = this.state;
        SubmitClickListener listener = (SubmitClickListener) state[0];
        View v = (View) state[1];
        SubmitClickListener.onClick_aroundBody0(listener, v, (JoinPoint) state[2]);
        return null;
    }
}
