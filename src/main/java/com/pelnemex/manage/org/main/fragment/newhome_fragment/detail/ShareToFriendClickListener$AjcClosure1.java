/*
 * An AroundClosure whose run ignores its argument, passes the stored listener, view and join
 * point, in that order, to ShareToFriendClickListener.handleClick, then returns null.
 */
package com.pelnemex.manage.org.main.fragment.newhome_fragment.detail;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareToFriendClickListener$AjcClosure1 extends AroundClosure {
    public ShareToFriendClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShareToFriendClickListener.handleClick((ShareToFriendClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
