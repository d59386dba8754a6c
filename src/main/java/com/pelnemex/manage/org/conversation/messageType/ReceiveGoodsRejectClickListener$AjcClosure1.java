/*
 * Holds a pending Reject click for AspectListener's around advice; run recovers the listener, view
 * and join point from state, calls the reject body and returns null.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReceiveGoodsRejectClickListener$AjcClosure1 extends AroundClosure {
   public ReceiveGoodsRejectClickListener$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      ReceiveGoodsRejectClickListener.onClick_aroundBody0((ReceiveGoodsRejectClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
