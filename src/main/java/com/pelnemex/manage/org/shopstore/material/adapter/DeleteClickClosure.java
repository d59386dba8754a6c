/*
 * Replays a delete-button click by calling DeleteClickListener.handleClick with the values held as
 * AspectJ closure state.
 */
package com.pelnemex.manage.org.shopstore.material.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeleteClickClosure extends AroundClosure {
    public DeleteClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run ignores its args parameter and reads the array that onClick passed to the
        // constructor, in the order listener, view, join point.
        Object[] state = this.state;
        DeleteClickListener.handleClick((DeleteClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
