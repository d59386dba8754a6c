/*
 * Holds a click's listener, view and join point in its AroundClosure state and, when run, hands
 * them to CompanyFriendAdapterClickListener.doOnClick.
 */
package com.pelnemex.manage.org.shopstore.inku.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 点击事件的 AspectJ 环绕闭包
 */
public class CompanyFriendAdapterClickClosure extends AroundClosure{
	public CompanyFriendAdapterClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The index order must match the array built in onClick.
		CompanyFriendAdapterClickListener.doOnClick((CompanyFriendAdapterClickListener)state[0],(View)state[1],(JoinPoint) state[2]);
		return null;
	}

}
