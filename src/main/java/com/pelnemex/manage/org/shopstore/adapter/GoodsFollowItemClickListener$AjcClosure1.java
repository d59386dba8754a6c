/*
 * Carries one GoodsFollowItemClickListener click into the around advice. Running it continues the
 * click in GoodsFollowItemClickListener.onClick_aroundBody0.
 */
package com.pelnemex.manage.org.shopstore.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoodsFollowItemClickListener$AjcClosure1 extends AroundClosure
                               {
    public GoodsFollowItemClickListener$AjcClosure1(Object[] args) {
        super(args);
    }
    /**
     * The args parameter is ignored; state holds the listener, the view and the join point in the
     * order the listener built it, and the void body gives back null.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        GoodsFollowItemClickListener.onClick_aroundBody0((GoodsFollowItemClickListener)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
