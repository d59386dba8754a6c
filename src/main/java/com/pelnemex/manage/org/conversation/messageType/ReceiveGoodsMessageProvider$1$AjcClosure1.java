package com.pelnemex.manage.org.conversation.messageType;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure for the first listener's click. It lets the aspect run the original click body.
 */
public class ReceiveGoodsMessageProvider$1$AjcClosure1 extends AroundClosure {
   public ReceiveGoodsMessageProvider$1$AjcClosure1(Object[] args) {
      super(args);
   }

   /**
    * The state order (listener, view, join point) must match the array built in onClick.
    */
   public Object run(Object[] args) {
      Object[] state = this.state;
      ReceiveGoodsMessageProvider$1.onClick_aroundBody0((ReceiveGoodsMessageProvider$1)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
