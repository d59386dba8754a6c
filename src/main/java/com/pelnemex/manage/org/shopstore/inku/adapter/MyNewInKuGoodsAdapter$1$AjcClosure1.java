package com.pelnemex.manage.org.shopstore.inku.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyNewInKuGoodsAdapter$1$AjcClosure1 extends AroundClosure{
	public MyNewInKuGoodsAdapter$1$AjcClosure1(Object[] state) {
		super(state);
	}
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Slots must match the array built in onClick: the listener, the clicked view, then the
		// join point.
		MyNewInKuGoodsAdapter$1.onClick_aroundBody0((MyNewInKuGoodsAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
