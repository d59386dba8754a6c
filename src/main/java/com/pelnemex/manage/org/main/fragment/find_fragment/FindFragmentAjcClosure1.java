/*
 * Closure that, when the click aspect runs it, calls FindFragment.onClickBody with the fragment,
 * view and join point in the order onClick packed them; the run arguments are unused.
 */
package com.pelnemex.manage.org.main.fragment.find_fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FindFragmentAjcClosure1 extends AroundClosure {
  public FindFragmentAjcClosure1(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    FindFragment.onClickBody((FindFragment) state[0],(View)state[1],(JoinPoint)state[2]);
    return null;}
}
