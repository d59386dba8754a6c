/*
 * Holds the listener, the clicked view and the join point in its state array, and when run calls
 * the listener's onClickBody with them in that order, returning null.
 */
package com.pelnemex.manage.org.shopstore.soceity.fragments;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SocietyTalkDiscussFragmentClickClosure extends AroundClosure {

    public SocietyTalkDiscussFragmentClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SocietyTalkDiscussFragmentClickListener.onClickBody((SocietyTalkDiscussFragmentClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
