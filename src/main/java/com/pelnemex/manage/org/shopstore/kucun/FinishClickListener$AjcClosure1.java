/*
 * Wraps FinishClickListener's click body for AspectListener's advice. run() ignores its argument
 * and unpacks the stored listener, view and join point.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FinishClickListener$AjcClosure1 extends AroundClosure {
   public FinishClickListener$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      FinishClickListener.onClick_aroundBody0((FinishClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
