/*
 * Holds a pending record-row click as an AspectJ AroundClosure. Its state array carries the
 * listener, the view and the join point, and run replays the click body from them.
 */
package com.pelnemex.manage.org.shopstore.kucun.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecordDetailClickListener$AjcClosure1 extends AroundClosure {
  public RecordDetailClickListener$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The casts must follow the order in which RecordDetailClickListener.onClick fills the state
    // array. The args passed to run are not read.
    RecordDetailClickListener.onClick_aroundBody0((RecordDetailClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
