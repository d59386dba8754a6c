/*
 * AroundClosure for the ignore click: run ignores its arguments and unpacks the listener, view and
 * join point that onClick stored in state, then calls AddBackerIgnoreClickListener.onClickBody.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddBackerIgnoreClickListener$AjcClosure1 extends AroundClosure {
  public AddBackerIgnoreClickListener$AjcClosure1(Object[] args) { super(args); }
  
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The casts depend on the array order built in AddBackerIgnoreClickListener.onClick: listener
    // first, then view, then join point.
    AddBackerIgnoreClickListener.onClickBody((AddBackerIgnoreClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
