/*
 * Wraps a click for the around advice: run takes the dialog, the clicked view and the join point
 * from its state, in that order, and calls the dialog's click body.
 */
package com.pelnemex.manage.org.shopstore.kucun.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PostionDetailDialog$AjcClosure1 extends AroundClosure {
   public PostionDetailDialog$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      PostionDetailDialog.onClick_aroundBody0((PostionDetailDialog)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
