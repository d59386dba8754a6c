/*
 * Carries an edit click's listener, view and join point and, when run, hands them to
 * EditGroupClickListener.onClick_aroundBody0.
 */
package com.pelnemex.manage.org.shopstore.management.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditGroupClickListener$AjcClosure1 extends AroundClosure {
    public EditGroupClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // Indices 0, 1 and 2 must match the array order built in EditGroupClickListener.onClick.
        Object[] state = this.state;
        EditGroupClickListener.onClick_aroundBody0((EditGroupClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
