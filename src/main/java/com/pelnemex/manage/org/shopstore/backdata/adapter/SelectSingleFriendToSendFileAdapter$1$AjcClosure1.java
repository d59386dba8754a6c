package com.pelnemex.manage.org.shopstore.backdata.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Holds the click state (listener, view, join point) so the aspect can later run the real click
 * body by proceeding.
 */
public class SelectSingleFriendToSendFileAdapter$1$AjcClosure1 extends AroundClosure {
  public SelectSingleFriendToSendFileAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

  @Override
    public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    SelectSingleFriendToSendFileAdapter$1.onClick_aroundBody0((SelectSingleFriendToSendFileAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
