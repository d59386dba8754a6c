/*
 * Holds a confirm click's listener, view and join point in the slots ConfirmClickListener packed
 * them, so the AspectListener advice can run the confirm body when it proceeds.
 */
package com.pelnemex.manage.org.imageutil.edit;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfirmClickClosure extends AroundClosure {
	
	public ConfirmClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		ConfirmClickListener outerFactory = (ConfirmClickListener) state[0];
		View view = (View) state[1];
		JoinPoint joinPoint = (JoinPoint) state[2];
		ConfirmClickListener.onClickBody(outerFactory, view, joinPoint);
		return null;
	}
}
