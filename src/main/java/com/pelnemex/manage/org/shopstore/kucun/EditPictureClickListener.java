/*
 * Starts picture selection for KuCunInKuInfoActivity when its edit-picture view is clicked. As in
 * the other listeners here, onClick does not call the body itself. It bundles itself, the view and
 * a join point built from the class-load static part into a closure, and passes that to
 * AspectListener's click advice, which runs onClick_aroundBody0 through the closure.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class EditPictureClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart ajc$tjp_0;
   final KuCunInKuInfoActivity activity;

   static {
      ajc$preClinit();
   }

   EditPictureClickListener(KuCunInKuInfoActivity activity) {
      this.activity = activity;
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("KuCunInKuInfoActivity.java", EditPictureClickListener.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.KuCunInKuInfoActivity$3", "android.view.View", "v", "", "void"), 157);
   }

   /**
    * Delegates to selectPicture. The activity's onActivityResult matches that request code and
    * then uploads the chosen image.
    */
   static final void onClick_aroundBody0(EditPictureClickListener listener, View view, JoinPoint joinPoint) {
      listener.activity.selectPicture();
   }

   public void onClick(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
         // The state order must match how EditPictureClickListener$AjcClosure1 unpacks it.
         AspectListener.aspectOf().onClickListener(new EditPictureClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   // Rethrows a checked throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
