/*
 * AspectJ around closure that carries the listener, clicked view and join point in its state array
 * and, when run, passes them to the listener's handleClick.
 */
package com.pelnemex.manage.org.shopstore.shoppingrecords.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransactionRecordsDetailClickClosure extends AroundClosure {

    public TransactionRecordsDetailClickClosure(Object[] args){
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State order must match the array built in onClick: index 0 listener, 1 view, 2 join
        // point; the run argument is ignored.
        Object[] state = this.state;
        TransactionRecordsDetailClickListener.handleClick((TransactionRecordsDetailClickListener)state[0],(View)state [1], (JoinPoint)state[2] );
        return null;
    }
}
