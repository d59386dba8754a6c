/*
 * Handles clicks on the bottom folder bar of ImageChooseBaseActivity. As with the other click
 * listeners, it sends each click through the AspectListener aspect: a join point built from a
 * static description made at class load, wrapped in a ShowDirClickClosure. The click body opens
 * the folder popup and dims the window.
 */
package com.pelnemex.manage.org.imageutil.activity;

import android.view.View;
import android.view.WindowManager;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShowDirClickListener implements View.OnClickListener {
  private static JoinPoint.StaticPart joinPointStaticPart = null;
  final ImageChooseBaseActivity owner; ShowDirClickListener(ImageChooseBaseActivity activity) { this.owner = activity; }
  
   private static void initJoinPoints() {
    Factory factory = new Factory("ImageChooseBaseActivity.java", ShowDirClickListener.class);
    joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.imageutil.activity.ImageChooseBaseActivity$2", "android.view.View", "v", "", "void"),116);
   }
  
   /**
    * Uses the owner's mListImageDirPopupWindow, created by the scan's successAll callback. It
    * shows the popup below mBottomLy with no offset and sets the window alpha to 0.3. The popup's
    * dismiss listener in ImageChooseBaseActivity sets it back to 1.0.
    */
   static final void onClickBody(ShowDirClickListener listener, View view, JoinPoint point) {
    listener.owner.mListImageDirPopupWindow.setAnimationStyle(R.style.anim_popup_dir);
    listener.owner.mListImageDirPopupWindow.showAsDropDown(listener.owner.mBottomLy,0, 0);
// 设置背景颜色变暗
				WindowManager.LayoutParams lp = listener.owner.getWindow().getAttributes();
				lp.alpha = .3f;
				listener.owner.getWindow().setAttributes(lp);
  }
  
  @Override
   public void onClick(View view) {
    try {
      JoinPoint point = Factory.makeJP(joinPointStaticPart, this,  this, view);
      Object[] state = {this, view, point};
      // The aspect receives a join point linked to the closure, whose run leads to onClickBody.
      AspectListener.aspectOf().onClickListener(new ShowDirClickClosure(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      throw (rethrow(thrown));
    } 
  }
  
  /**
   * The unchecked cast to T lets any Throwable leave onClick as it is, without wrapping.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
  
  static {
    initJoinPoints();
  }
}
