/*
 * Holds a price-field click's listener, view and join point in its AroundClosure state and, when
 * run, passes them to InKuGoodsAdapter1PriceClickListener.doOnClick.
 */
package com.pelnemex.manage.org.shopstore.inku.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 价格点击事件的 AspectJ 环绕闭包
 */
public class InKuGoodsAdapter1PriceClickClosure extends AroundClosure{
	public InKuGoodsAdapter1PriceClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The index order matches the array built in onClick.
		InKuGoodsAdapter1PriceClickListener.doOnClick((InKuGoodsAdapter1PriceClickListener)state[0],(View)state[1],(JoinPoint) state[2]);
		return null;
	}

}
