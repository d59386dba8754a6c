package com.pelnemex.manage.org.shopstore.inku;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PictureClickListener$AjcClosure1 extends AroundClosure {
    public PictureClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state order (listener, view, join point) must match the array built in
        // PictureClickListener.onClick.
        Object[] state = this.state;
        PictureClickListener listener = (PictureClickListener) state[0];
        View v = (View) state[1];
        PictureClickListener.onClick_aroundBody0(listener, v, (JoinPoint) state[2]);
        return null;
    }
}
