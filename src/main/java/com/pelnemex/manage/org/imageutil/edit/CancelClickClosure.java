/*
 * Lets the AspectListener advice run the cancel click's body later, replaying the listener, view
 * and join point it was built with in the same slot order.
 */
package com.pelnemex.manage.org.imageutil.edit;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelClickClosure extends AroundClosure {
	
	public CancelClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		CancelClickListener outerFactory = (CancelClickListener) state[0];
		View view = (View) state[1];
		JoinPoint joinPoint = (JoinPoint) state[2];
		CancelClickListener.onClickBody(outerFactory, view, joinPoint);
		return null;
	}
}
