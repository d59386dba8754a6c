/*
 * Carries the friend click listener, the clicked View and its JoinPoint in state; when the advice
 * calls run, it invokes the listener's send body and ignores the args passed in.
 */
package com.pelnemex.manage.org.shopstore.backdata.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SendToFriendClickListener$AjcClosure1 extends AroundClosure {
  public SendToFriendClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

  @Override
    public Object run(Object[] args) {
    Object[] state = this.state;
    SendToFriendClickListener.onClick_aroundBody0((SendToFriendClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
