/*
 * Lets the click aspect resume a left-button click: run unpacks the listener, view and join point
 * from the closure state and calls LeftClickListener.performClick.
 */
package com.pelnemex.manage.org.base.circle.view.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LeftClickClosure extends AroundClosure {

	public LeftClickClosure(Object[] args) {
		super(args);
	}

	@Override public Object run(Object[] args) {
		Object[] state = this.state;
		com.pelnemex.manage.org.base.circle.view.dialog.LeftClickListener.performClick(((LeftClickListener)state[0]),((View)state[1]) , (JoinPoint) state[2]);
	return null;}
}
