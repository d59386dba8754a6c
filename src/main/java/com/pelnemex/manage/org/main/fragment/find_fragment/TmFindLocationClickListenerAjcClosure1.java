/*
 * Closure run by the click aspect for the city label: it unpacks listener, view and join point
 * from its state and calls TmFindLocationClickListener.onClickBody.
 */
package com.pelnemex.manage.org.main.fragment.find_fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TmFindLocationClickListenerAjcClosure1 extends AroundClosure {
  public TmFindLocationClickListenerAjcClosure1(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    TmFindLocationClickListener.onClickBody((TmFindLocationClickListener) state[0],(View)state[1],(JoinPoint)state[2]);
    return null;}
}
