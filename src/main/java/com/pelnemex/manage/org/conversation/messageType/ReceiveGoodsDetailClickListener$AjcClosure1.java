/*
 * Captured click state for the detail listener; when AspectListener's advice proceeds, run casts
 * state slots 0, 1 and 2 back and calls the detail click body, returning null.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReceiveGoodsDetailClickListener$AjcClosure1 extends AroundClosure {
   public ReceiveGoodsDetailClickListener$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      ReceiveGoodsDetailClickListener.onClick_aroundBody0((ReceiveGoodsDetailClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
