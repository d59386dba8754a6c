/*
 * Handles a tap on one folder row by passing it through AspectListener's click advice instead of
 * acting directly. onClick builds a join point from the static part prepared at class load, wraps
 * the listener, view and join point in the closure and hands it to the aspect. The real body,
 * which gives the row's folder to the window's selection callback, runs only when the closure is
 * run.
 */
package com.pelnemex.manage.org.imageutil.imageloader;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.imageutil.bean.ImageFloder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FolderClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   final FolderListAdapter adapter;
   final ImageFloder item;

   static {
      ajc$preClinit();
   }

   FolderClickListener(FolderListAdapter adapter, ImageFloder item) {
      this.adapter = adapter;
      this.item = item;
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("ListImageDirPopupWindow.java", FolderClickListener.class);
      // One static part, made once in the static initializer, describes the click's
      // method-execution signature for every join point this class creates.
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.imageutil.imageloader.ListImageDirPopupWindow$1$1", "android.view.View", "view", "", "void"), 53);
   }

   // Original click body, run by the aspect through the closure
   static final void onClick_aroundBody0(FolderClickListener listener, View view, JoinPoint joinPoint) {
      // With no callback registered, a tap does nothing.
      if(listener.adapter.window.mImageDirSelected != null) {
         listener.adapter.window.mImageDirSelected.selected(listener.item);
      }

   }

   @Override
   public void onClick(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
         AspectListener.aspectOf().onClickListener(new FolderClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         // Any throwable from the advice, checked ones included, leaves onClick unchanged and
         // unwrapped.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
