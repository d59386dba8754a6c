/*
 * Carries the adapter, clicked view and join point packed by BackDataListShowAdapter.onClick; run
 * ignores its args parameter, unpacks that saved state by index, calls onClickBody and returns
 * null.
 */
package com.pelnemex.manage.org.shopstore.backdata.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackDataListShowAdapterOnClickClosure extends AroundClosure {
    public BackDataListShowAdapterOnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BackDataListShowAdapter.onClickBody((BackDataListShowAdapter) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
