/*
 * Around-closure that the click aspect runs to perform a Done press on the batch screen: it
 * unpacks listener, view and join point from its state and calls onClickBody.
 */
package com.pelnemex.manage.org.shopstore.exchange;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubmitBatchesClickListener$AjcClosure1 extends AroundClosure {
	public SubmitBatchesClickListener$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Index order matches the array built in SubmitBatchesClickListener.onClick: 0 listener, 1
		// view, 2 join point.
		Object[] state = this.state;
		SubmitBatchesClickListener ajc$this = (SubmitBatchesClickListener) state[0];
		View v = (View) state[1];
		SubmitBatchesClickListener.onClickBody(ajc$this, v, (JoinPoint) state[2]);
		return null;
	}
}
