/*
 * Holds a number-field click's listener, view and join point in its AroundClosure state and, when
 * run, passes them to InKuGoodsAdapter1NumClickListener.doOnClick.
 */
package com.pelnemex.manage.org.shopstore.inku.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 数量点击事件的 AspectJ 环绕闭包
 */
public class InKuGoodsAdapter1NumClickClosure extends AroundClosure{
	public InKuGoodsAdapter1NumClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The index order matches the array built in onClick.
		InKuGoodsAdapter1NumClickListener.doOnClick((InKuGoodsAdapter1NumClickListener)state[0],(View)state[1],(JoinPoint) state[2]);
		return null;
	}

}
