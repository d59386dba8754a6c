/*
 * Holds a folder-button click's listener, view and join point, and replays them into
 * ShowDirClickListener's body once the AspectListener advice lets the click proceed.
 */
package com.pelnemex.manage.org.imageutil.edit;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowDirClickClosure extends AroundClosure {
	
	public ShowDirClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		ShowDirClickListener outerFactory = (ShowDirClickListener) state[0];
		View view = (View) state[1];
		JoinPoint joinPoint = (JoinPoint) state[2];
		ShowDirClickListener.onClickBody(outerFactory, view, joinPoint);
		return null;
	}
}
