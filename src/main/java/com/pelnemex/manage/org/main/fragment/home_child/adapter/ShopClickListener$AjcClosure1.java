/*
 * Lets AspectJ around advice run ShopClickListener's wrapped click body: run unpacks state as the
 * listener, the clicked View and the JoinPoint, calls onClick_aroundBody0, and returns null.
 */
package com.pelnemex.manage.org.main.fragment.home_child.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShopClickListener$AjcClosure1 extends AroundClosure {
    public ShopClickListener$AjcClosure1(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShopClickListener.onClick_aroundBody0(((ShopClickListener)state[0]), ((View)state[1]), ((JoinPoint)state[2]));
        return null;
    }
}
