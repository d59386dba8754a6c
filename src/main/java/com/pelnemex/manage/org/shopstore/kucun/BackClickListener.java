/*
 * Handles the left title-bar icon of KuCunInKuInfoActivity by showing a PositionCancelDialog for
 * that activity. The click is not handled inline. onClick builds a join point from the static part
 * prepared at class load, packs it with the listener and the view into a closure, and hands that
 * closure to AspectListener's click advice. That advice decides when onClick_aroundBody0 runs.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.kucun.dialog.PositionCancelDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BackClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart ajc$tjp_0;
   /**
    * The owning screen, on which the dialog is built.
    */
   final KuCunInKuInfoActivity activity;

   static {
      ajc$preClinit();
   }

   BackClickListener(KuCunInKuInfoActivity activity) {
      this.activity = activity;
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("KuCunInKuInfoActivity.java", BackClickListener.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.KuCunInKuInfoActivity$1", "android.view.View", "v", "", "void"), 100);
   }

   /**
    * The real click body. The view and join point are unused.
    */
   static final void onClick_aroundBody0(BackClickListener listener, View view, JoinPoint joinPoint) {
      new PositionCancelDialog(listener.activity).show();
   }

   public void onClick(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
         // The state order must match how BackClickListener$AjcClosure1 unpacks it.
         AspectListener.aspectOf().onClickListener(new BackClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   // Rethrows a checked throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
