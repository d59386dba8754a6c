/*
 * Closure through which AspectListener runs the real DayCubeClickListener click body; it unpacks
 * the listener, view and join point from its state array in that order and calls
 * onClick_aroundBody0.
 */
package com.pelnemex.manage.org.shopstore.backdata.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DayCubeClickListener$AjcClosure1 extends AroundClosure {
   public DayCubeClickListener$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      DayCubeClickListener.onClick_aroundBody0((DayCubeClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
