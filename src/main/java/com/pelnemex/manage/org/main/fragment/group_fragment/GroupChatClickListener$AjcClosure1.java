/*
 * Lets AspectJ around advice resume an intercepted click by running GroupChatClickListener's
 * original onClick body with the saved arguments.
 */
package com.pelnemex.manage.org.main.fragment.group_fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GroupChatClickListener$AjcClosure1 extends AroundClosure {
   public GroupChatClickListener$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // Reads this.state rather than the args parameter: slot 0 holds the listener, slot 1 the
      // clicked view and slot 2 the join point, and run always returns null.
      GroupChatClickListener.onClick_aroundBody0((GroupChatClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
