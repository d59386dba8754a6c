package com.pelnemex.manage.org.shopstore.management;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShopNoticeActivity$1$AjcClosure1 extends AroundClosure {
	public ShopNoticeActivity$1$AjcClosure1(Object[] objects) {
	  super(objects);
	}
	
	/**
	 * Unpacks state in the order onClick filled it: listener, view, join point. Both places must
	 * stay in step.
	 */
	public Object run(Object[] objects) {
	  Object[] state = this.state;
	  ShopNoticeActivity$1.doClick((ShopNoticeActivity$1)state[0], (View)state[1], (JoinPoint)state[2]);
	  return null;
	}
}
