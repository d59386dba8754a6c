/*
 * Closure that AspectJ advice runs to perform a RepayDialog click: run casts the stored dialog,
 * view and join point back and calls the static click body.
 */
package com.pelnemex.manage.org.service.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RepayDialog$AjcClosure1 extends AroundClosure {
   public RepayDialog$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      RepayDialog.onClick_aroundBody0((RepayDialog)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
