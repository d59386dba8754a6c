/*
 * Holds the state captured by the avatar listener's onClick so the aspect's around advice can run
 * the click body later: run() reads the listener, view and join point from slots 0 to 2 and calls
 * onClick_aroundBody0.
 */
package com.pelnemex.manage.org.main.fragment.friend_fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AvatarClickListener$AjcClosure1 extends AroundClosure {
    public AvatarClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AvatarClickListener.onClick_aroundBody0((AvatarClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
