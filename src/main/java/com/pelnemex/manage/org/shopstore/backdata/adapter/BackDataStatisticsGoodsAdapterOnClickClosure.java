/*
 * Holds the listener, clicked view and join point built in ItemClickListener.onClick; run ignores
 * its own args, unpacks that state by index, calls onClickBody and returns null because the click
 * returns void.
 */
package com.pelnemex.manage.org.shopstore.backdata.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackDataStatisticsGoodsAdapterOnClickClosure extends AroundClosure {
    public BackDataStatisticsGoodsAdapterOnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BackDataStatisticsGoodsAdapter.ItemClickListener.onClickBody((BackDataStatisticsGoodsAdapter.ItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
