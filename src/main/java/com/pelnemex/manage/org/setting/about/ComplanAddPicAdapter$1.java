package com.pelnemex.manage.org.setting.about;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Image tap that opens the picture picker through selectPicture. It is routed through
 * AspectListener first.
 */
class ComplanAddPicAdapter$1 implements View.OnClickListener {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   final ComplanAddPicAdapter this$0;

   static {
      ajc$preClinit();
   }

   ComplanAddPicAdapter$1(ComplanAddPicAdapter adapter) {
      this.this$0 = adapter;
   }

   /**
    * The tapped view is not used, so every slot opens the same picker.
    */
   static final void onClick_aroundBody0(ComplanAddPicAdapter$1 listener, View view, JoinPoint point) {
      listener.this$0.selectPicture();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("ComplanAddPicAdapter.java", ComplanAddPicAdapter$1.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.setting.about.ComplanAddPicAdapter$1", "android.view.View", "v", "", "void"), 46);
   }

   /**
    * The body runs only if AspectListener's advice proceeds with the closure.
    */
   public void onClick(View view) {
      try {
         JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
         AspectListener aspect = AspectListener.aspectOf();
         Object[] state = new Object[]{this, view, point};
         aspect.onClickListener((new ComplanAddPicAdapter$1$AjcClosure1(state)).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
