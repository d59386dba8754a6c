/*
 * Wraps the listener, view and join point so that AspectListener's around advice can run the click
 * body later through run.
 */
package com.pelnemex.manage.org.shopstore.warnning.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShopGoodsItemClickClosure extends AroundClosure{
    public ShopGoodsItemClickClosure(Object[] closureState)
    {
        super(closureState);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        // The state order must match the array built in ShopGoodsItemClickListener.onClick.
        ShopGoodsItemClickListener.handleClick((ShopGoodsItemClickListener)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
