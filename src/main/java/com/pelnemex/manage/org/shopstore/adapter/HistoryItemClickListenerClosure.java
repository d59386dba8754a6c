/*
 * Carries a history row click into AspectJ around advice. run ignores its own parameter, unpacks
 * the stored state in the listener's order and calls HistoryItemClickListener.onClickBody, then
 * returns null for the void click.
 */
package com.pelnemex.manage.org.shopstore.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HistoryItemClickListenerClosure extends AroundClosure {
    public HistoryItemClickListenerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HistoryItemClickListener.onClickBody((HistoryItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
