/*
 * Closure for around advice: its state holds the activity, view and join point, and run passes
 * them to onClick_aroundBody0, returning null.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KuCunMainActivity$AjcClosure1 extends AroundClosure {
    public KuCunMainActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        KuCunMainActivity.onClick_aroundBody0((KuCunMainActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
