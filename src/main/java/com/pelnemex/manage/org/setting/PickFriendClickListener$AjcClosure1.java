/*
 * Closure that carries a PickFriendClickListener, the clicked view and its join point, so an
 * around advice can later run the click body through onClick_aroundBody0 and return null.
 */
package com.pelnemex.manage.org.setting;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PickFriendClickListener$AjcClosure1 extends AroundClosure {
   public PickFriendClickListener$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      PickFriendClickListener.onClick_aroundBody0((PickFriendClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
