package com.pelnemex.manage.org.shopstore.management;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShopTeamGroupActivity$1$AjcClosure1 extends AroundClosure {
	public ShopTeamGroupActivity$1$AjcClosure1(Object[] objects) {
	  super(objects);
	}
	
	/**
	 * State order is listener, view, join point, as onClick packs it.
	 */
	public Object run(Object[] objects) {
	  Object[] state = this.state;
	  ShopTeamGroupActivity$1.doClick((ShopTeamGroupActivity$1)state[0], (View)state[1], (JoinPoint)state[2]);
	  return null;
	}
}
