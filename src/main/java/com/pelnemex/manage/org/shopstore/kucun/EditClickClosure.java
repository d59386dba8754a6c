/*
 * Lets the click aspect run the edit button's body, KuCunPositionActivity._aroundBody0, with the
 * activity, view and join point captured at click time.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditClickClosure extends AroundClosure {
    public EditClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        KuCunPositionActivity._aroundBody0((KuCunPositionActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        // Returns null because the wrapped body is void.
        return null;
    }
}
