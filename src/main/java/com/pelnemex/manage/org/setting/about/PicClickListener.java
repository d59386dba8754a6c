/*
 * Click handler for picture images that routes each click through an AspectJ around advice instead
 * of acting directly. onClick builds a join point from the static part prepared at class load,
 * wraps the listener, view and join point in PicClickListener$AjcClosure1, and passes it to
 * AspectListener's onClickListener. The adapter's selectPicture runs only when that advice runs
 * the closure, which calls onClick_aroundBody0.
 */
package com.pelnemex.manage.org.setting.about;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PicClickListener implements View.OnClickListener {
   /**
    * Static join point part, set once by ajc$preClinit from the static initializer before any
    * onClick can run.
    */
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   final ComplanAddPicAdapter adapter;

   static {
      ajc$preClinit();
   }

   PicClickListener(ComplanAddPicAdapter adapter) {
      this.adapter = adapter;
   }

   static final void onClick_aroundBody0(PicClickListener listener, View view, JoinPoint point) {
      listener.adapter.selectPicture();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("ComplanAddPicAdapter.java", PicClickListener.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.setting.about.ComplanAddPicAdapter$1", "android.view.View", "v", "", "void"), 46);
   }

   public void onClick(View view) {
      try {
         JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
         AspectListener.aspectOf().onClickListener(new PicClickListener$AjcClosure1(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * Rethrows any Throwable, checked ones included, without wrapping; the unchecked cast to T lets
    * it leave a method that declares nothing.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
