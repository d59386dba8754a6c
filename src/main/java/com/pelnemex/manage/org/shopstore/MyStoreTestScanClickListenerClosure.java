/*
 * Runs MyStoreTestScanClickListener.handleClick with the listener, view and join point captured
 * when the click was made.
 */
package com.pelnemex.manage.org.shopstore;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public  class MyStoreTestScanClickListenerClosure extends AroundClosure {

    public MyStoreTestScanClickListenerClosure(Object[] state){super(state);}

    @Override
    public Object run(Object[] args) {
        Object[] state=this.state;
        MyStoreTestScanClickListener.handleClick((MyStoreTestScanClickListener)state[0],(View)state[1],(JoinPoint) state[2]);
        return null;
    }


}
