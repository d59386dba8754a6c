/*
 * Wraps BackClickListener's click body so AspectListener's advice can run it later. run() ignores
 * its argument and unpacks the stored listener, view and join point.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackClickListener$AjcClosure1 extends AroundClosure {
   public BackClickListener$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      BackClickListener.onClick_aroundBody0((BackClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
