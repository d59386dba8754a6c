/*
 * Listener for the see-detail text that does nothing when clicked. A click still builds a join
 * point and hands a closure to AspectListener's around advice, but onClick_aroundBody0 is empty,
 * so proceeding has no effect.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class ReceiveGoodsNoOpClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart ajc$tjp_0;

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("ReceiveGoodsMessageProvider.java", ReceiveGoodsNoOpClickListener.class);
      // Created once at class load and shared by the clicks of every instance.
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.conversation.messageType.ReceiveGoodsMessageProvider$1", "android.view.View", "v", "", "void"), 78);
   }

   @Override
   public void onClick(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
         AspectListener.aspectOf().onClickListener(new ReceiveGoodsNoOpClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   /**
    * On each normal return from onDraw, the provider has already replaced this listener, so it
    * stays in place only if drawing throws partway through.
    */
   static final void onClick_aroundBody0(ReceiveGoodsNoOpClickListener listener, View view, JoinPoint joinPoint) {
   }

   // Rethrows the advice's checked Throwable without wrapping it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
