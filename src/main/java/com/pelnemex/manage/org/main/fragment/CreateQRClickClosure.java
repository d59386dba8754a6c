/*
 * Holds the listener, view and join point from CreateQRClickListener; run ignores its argument and
 * calls the plain QR body with that captured state.
 */
package com.pelnemex.manage.org.main.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateQRClickClosure extends AroundClosure {
   public CreateQRClickClosure(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      CreateQRClickListener.onClick_aroundBody0((CreateQRClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
