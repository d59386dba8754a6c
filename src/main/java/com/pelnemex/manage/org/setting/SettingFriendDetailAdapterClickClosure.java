/*
 * Keeps the listener, the view and the join point in state, and run passes exactly these to
 * onClick_aroundBody0, ignoring the args it receives.
 */
package com.pelnemex.manage.org.setting;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingFriendDetailAdapterClickClosure extends AroundClosure {
    public SettingFriendDetailAdapterClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SettingFriendDetailAdapterClickListener.onClick_aroundBody0((SettingFriendDetailAdapterClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
