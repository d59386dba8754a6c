/*
 * Carries a scan listener, its clicked view and the join point; run passes them in that order to
 * ScanClickListener.onClick_aroundBody0 and returns null.
 */
package com.pelnemex.manage.org.main.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScanClickClosure extends AroundClosure {
   public ScanClickClosure(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      ScanClickListener.onClick_aroundBody0((ScanClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
