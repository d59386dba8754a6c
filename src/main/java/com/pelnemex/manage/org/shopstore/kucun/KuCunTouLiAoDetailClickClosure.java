/*
 * Around closure holding the activity, the clicked view and its join point in its state, so
 * proceeding the join point built in KuCunTouLiAoDetailActivity.onClick runs handleClick.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KuCunTouLiAoDetailClickClosure extends AroundClosure {

    public KuCunTouLiAoDetailClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        KuCunTouLiAoDetailActivity.handleClick((KuCunTouLiAoDetailActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
