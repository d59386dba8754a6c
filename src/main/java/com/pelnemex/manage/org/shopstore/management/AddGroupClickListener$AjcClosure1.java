/*
 * Closure holding the listener, clicked view and join point; run unpacks them in that order into
 * AddGroupClickListener.doClick and returns null.
 */
package com.pelnemex.manage.org.shopstore.management;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddGroupClickListener$AjcClosure1 extends AroundClosure {
	public AddGroupClickListener$AjcClosure1(Object[] objects) {
	  super(objects);
	}
	
	public Object run(Object[] objects) {
	  Object[] state = this.state;
	  AddGroupClickListener.doClick((AddGroupClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
	  return null;
	}
}
