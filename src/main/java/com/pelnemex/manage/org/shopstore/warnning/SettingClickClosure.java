/*
 * Closure holding the listener, clicked view and join point, whose run passes them to
 * SettingClickListener.onClickBody and returns null.
 */
package com.pelnemex.manage.org.shopstore.warnning;

import org.aspectj.runtime.internal.AroundClosure;

public class SettingClickClosure extends AroundClosure {
	public SettingClickClosure(Object[] state){
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SettingClickListener.onClickBody((SettingClickListener) state[0], (android.view.View) state[1],  (org.aspectj.lang.JoinPoint) state[2]);
		return null;
	}	
}
