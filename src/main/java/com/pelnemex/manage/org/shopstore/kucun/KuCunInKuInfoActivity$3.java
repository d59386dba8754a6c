package com.pelnemex.manage.org.shopstore.kucun;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Listener on the edit-image label. The picked photo comes back in onActivityResult under request
 * code 21.
 */
class KuCunInKuInfoActivity$3 implements View.OnClickListener {
   private static JoinPoint.StaticPart ajc$tjp_0;
   final KuCunInKuInfoActivity activity;

   static {
      ajc$preClinit();
   }

   KuCunInKuInfoActivity$3(KuCunInKuInfoActivity activity) {
      this.activity = activity;
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("KuCunInKuInfoActivity.java", KuCunInKuInfoActivity$3.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.KuCunInKuInfoActivity$3", "android.view.View", "v", "", "void"), 157);
   }

   /**
    * Runs only if AspectListener proceeds with the click.
    */
   static final void onClick_aroundBody0(KuCunInKuInfoActivity$3 listener, View view, JoinPoint joinPoint) {
      listener.activity.selectPicture();
   }

   public void onClick(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
         AspectListener aspectOf = AspectListener.aspectOf();
         // The state order must match how KuCunInKuInfoActivity$3$AjcClosure1 unpacks it.
         Object[] state = {this, view, joinPoint};
         aspectOf.onClickListener((new KuCunInKuInfoActivity$3$AjcClosure1(state)).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   // Rethrows a checked throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
