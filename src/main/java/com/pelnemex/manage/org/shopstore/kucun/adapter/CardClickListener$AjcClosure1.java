/*
 * Holds a pending card click as an AspectJ AroundClosure. Its state array carries the listener,
 * the clicked view and the join point, and run replays the click body from them.
 */
package com.pelnemex.manage.org.shopstore.kucun.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CardClickListener$AjcClosure1 extends AroundClosure {
  public CardClickListener$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The casts must follow the order in which CardClickListener.onClick fills the state array.
    // The args passed to run are not read.
    CardClickListener.onClick_aroundBody0((CardClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
