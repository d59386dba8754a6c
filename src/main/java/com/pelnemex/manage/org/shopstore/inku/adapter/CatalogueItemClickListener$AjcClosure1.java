/*
 * Wraps one CatalogueItemClickListener click as an AspectJ around closure: the state array holds
 * the listener, the clicked view and the join point, and run replays the click body from them.
 */
package com.pelnemex.manage.org.shopstore.inku.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CatalogueItemClickListener$AjcClosure1 extends AroundClosure{
	public CatalogueItemClickListener$AjcClosure1(Object[] state) {
		super(state);
	}
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		CatalogueItemClickListener.onClick_aroundBody0((CatalogueItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
