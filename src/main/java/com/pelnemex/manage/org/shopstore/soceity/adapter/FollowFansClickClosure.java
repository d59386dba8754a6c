/*
 * Runs the follow-fans click logic when AspectListener proceeds, by unpacking the listener, view
 * and join point that FollowFansClickListener stored in its state.
 */
package com.pelnemex.manage.org.shopstore.soceity.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 点击事件
 */
public class FollowFansClickClosure extends AroundClosure {
    public FollowFansClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object R = null;
        Object[] state = this.state;
        // The state order, listener then view then join point, must match the array built in
        // onClick.
        FollowFansClickListener.handleClick((FollowFansClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return R;
    }
}
