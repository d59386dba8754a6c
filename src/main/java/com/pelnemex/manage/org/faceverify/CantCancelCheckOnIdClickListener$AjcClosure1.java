/*
 * Around-closure that runs the ID-check click body once the aspect proceeds. Its state array holds
 * the listener, the clicked view and the join point, in that order.
 */
package com.pelnemex.manage.org.faceverify;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CantCancelCheckOnIdClickListener$AjcClosure1 extends AroundClosure {
  public CantCancelCheckOnIdClickListener$AjcClosure1(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = this.state;
    CantCancelCheckOnIdClickListener.onClickBody((CantCancelCheckOnIdClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
