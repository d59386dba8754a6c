package com.pelnemex.manage.org.shopstore.kucun.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Holds the listener, view and join point. run() is the continuation the aspect calls to perform
 * the click.
 */
public class KuCunDetailAdapter$1$AjcClosure1 extends AroundClosure {
  public KuCunDetailAdapter$1$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    KuCunDetailAdapter$1.onClick_aroundBody0((KuCunDetailAdapter$1)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
