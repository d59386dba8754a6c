/*
 * Closure holding the listener, view and join point; run unpacks them in that order into
 * PublishClickListener.doClick and returns null.
 */
package com.pelnemex.manage.org.shopstore.management;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishClickListener$AjcClosure1 extends AroundClosure {
	public PublishClickListener$AjcClosure1(Object[] objects) {
	  super(objects);
	}
	
	public Object run(Object[] objects) {
	  Object[] state = this.state;
	  PublishClickListener.doClick((PublishClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
	  return null;
	}
}
