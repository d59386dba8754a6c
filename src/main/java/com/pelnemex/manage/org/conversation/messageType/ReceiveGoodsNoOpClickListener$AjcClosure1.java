package com.pelnemex.manage.org.conversation.messageType;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for the no-op listener's click. It lets the aspect run the original click body.
 */
public class ReceiveGoodsNoOpClickListener$AjcClosure1 extends AroundClosure {
   public ReceiveGoodsNoOpClickListener$AjcClosure1(Object[] args) {
      super(args);
   }

   /**
    * The state order (listener, view, join point) must match the array built in onClick.
    */
   public Object run(Object[] args) {
      Object[] state = this.state;
      ReceiveGoodsNoOpClickListener.onClick_aroundBody0((ReceiveGoodsNoOpClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
