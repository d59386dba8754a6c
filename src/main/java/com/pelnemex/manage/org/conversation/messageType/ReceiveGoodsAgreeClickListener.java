/*
 * Handles the Agree button on a receive-goods bubble by sending audit status "1" for the stored
 * message. Each click first goes through AspectListener's around advice as a closure, and the
 * advice decides whether onClick_aroundBody0, which posts the answer, runs.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class ReceiveGoodsAgreeClickListener implements View.OnClickListener {
   final MessageInfo info;
   final ReceiveGoodsMessage message;
   private static JoinPoint.StaticPart ajc$tjp_0;

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("ReceiveGoodsMessageProvider.java", ReceiveGoodsAgreeClickListener.class);
      // Built once when the class loads and reused by every click; it describes onClick(View)
      // returning void as a method-execution join point.
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.conversation.messageType.ReceiveGoodsMessageProvider$2", "android.view.View", "v", "", "void"), 86);
   }

   ReceiveGoodsAgreeClickListener(ReceiveGoodsMessage message, MessageInfo info) {
      this.message = message;
      this.info = info;
   }

   @Override
   public void onClick(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
         // The state array order, listener then view then join point, must match the casts in the
         // closure's run.
         AspectListener.aspectOf().onClickListener(new ReceiveGoodsAgreeClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   static final void onClick_aroundBody0(ReceiveGoodsAgreeClickListener listener, View view, JoinPoint joinPoint) {
      // "1" is the agreed code in the status legend that onDraw switches on.
      ReceiveGoodsMessageProvider.giveMeTheAnswer("1", listener.message, listener.info);
   }

   // Rethrows the advice's checked Throwable without wrapping it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
