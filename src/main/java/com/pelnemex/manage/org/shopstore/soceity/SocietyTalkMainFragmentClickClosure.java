/*
 * Holds the fragment, view and join point so AspectListener can run the click later; run unpacks
 * them in that order and calls handleClick.
 */
package com.pelnemex.manage.org.shopstore.soceity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SocietyTalkMainFragmentClickClosure extends AroundClosure {
    public SocietyTalkMainFragmentClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SocietyTalkMainFragment.handleClick((SocietyTalkMainFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
