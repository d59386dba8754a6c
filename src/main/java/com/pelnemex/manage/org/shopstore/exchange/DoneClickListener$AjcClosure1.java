/*
 * Around-closure that the click aspect runs to perform a Done press on the goods list screen: it
 * unpacks its saved state and calls the listener's click body.
 */
package com.pelnemex.manage.org.shopstore.exchange;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DoneClickListener$AjcClosure1 extends AroundClosure {
	public DoneClickListener$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Index order matches the array built in DoneClickListener.onClick: 0 listener, 1 view, 2
		// join point.
		Object[] state = this.state;
		DoneClickListener ajc$this = (DoneClickListener) state[0];
		View v = (View) state[1];
		DoneClickListener.onClickBody(ajc$this, v, (JoinPoint) state[2]);
		return null;
	}
}
