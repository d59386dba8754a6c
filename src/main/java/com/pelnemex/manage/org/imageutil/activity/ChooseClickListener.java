/*
 * Handles clicks on the bottom "choose" bar of ImageChooseBaseActivity by routing them through the
 * AspectListener aspect. The static join point description is built once when the class loads.
 * Each click creates a join point and wraps {this, view, point} in a ChooseClickClosure. The
 * closure's run reaches onClickBody, which calls the owner's choose.
 */
package com.pelnemex.manage.org.imageutil.activity;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ChooseClickListener implements View.OnClickListener {
  private static JoinPoint.StaticPart joinPointStaticPart = null;
  final ImageChooseBaseActivity owner; ChooseClickListener(ImageChooseBaseActivity activity) { this.owner = activity; }
  
   private static void initJoinPoints() {
    Factory factory = new Factory("ImageChooseBaseActivity.java", ChooseClickListener.class);
    joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.imageutil.activity.ImageChooseBaseActivity$3", "android.view.View", "view", "", "void"),128);
   }
  
   static final void onClickBody(ChooseClickListener listener, View view, JoinPoint point) {
    listener.owner.choose();
  }
  
  @Override
   public void onClick(View view) {
    try {
      // A new join point is created per click; only the static part is shared by all instances.
      JoinPoint point = Factory.makeJP(joinPointStaticPart, this,  this, view);
      Object[] state = {this, view, point};
      AspectListener.aspectOf().onClickListener(new ChooseClickClosure(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      throw (rethrow(thrown));
    } 
  }
  
  /**
   * The unchecked cast to T lets checked throwables pass out of onClick without a declared throws
   * clause.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
  
  static {
    initJoinPoints();
  }
}
