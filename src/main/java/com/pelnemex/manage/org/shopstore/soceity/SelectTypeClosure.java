/*
 * Holds the type-row click's listener, view and join point, so the aspect's advice can open the
 * dialog later by calling run.
 */
package com.pelnemex.manage.org.shopstore.soceity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectTypeClosure extends AroundClosure {
    public SelectTypeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        // Ignores its argument and reads the construction-time state in the order listener, view,
        // join point.
        Object[] arrayOfObject = this.state;
        SelectTypeClickListener.onClickBody((SelectTypeClickListener) arrayOfObject[0], (View) arrayOfObject[1], (JoinPoint) arrayOfObject[2]);
        return null;
    }
}
