/*
 * Closure holding a goods-row listener, its view and its join point; running it calls that
 * listener's onClickBody.
 */
package com.pelnemex.manage.org.shopstore.outgoods.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoodsItemClickListenerClosure extends AroundClosure {
    public GoodsItemClickListenerClosure(Object[] args) {
        super(args);
    }
    /**
     * Ignores args and returns null; the state order must match the array onClick packs.
     */
    @Override
    public java.lang.Object run(Object[] args) { Object[] state = (this.state);GoodsItemClickListener.onClickBody((GoodsItemClickListener)state[0], (View)state[1], (JoinPoint)state[2]);  return null; }
}
