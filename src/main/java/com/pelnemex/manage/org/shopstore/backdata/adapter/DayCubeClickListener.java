/*
 * Handles taps on a day cube through the same AspectListener closure path as the other click
 * listeners. It turns the stored day value into a timestamp and asks the hosting
 * BackDataDetailListActivity to load the data for that day.
 */
package com.pelnemex.manage.org.shopstore.backdata.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.backdata.BackDataDetailListActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DayCubeClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   final BackDataDayCubeAdapter adapter;
   /**
    * Position captured at bind time; it is fixed for this listener and indexes the adapter's
    * dayList.
    */
   final int position;

   DayCubeClickListener(BackDataDayCubeAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   /**
    * Hands the click to AspectListener, which runs onClick_aroundBody0 through the closure.
    */
   @Override
   public void onClick(View v) {
      try {
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
         AspectListener.aspectOf().onClickListener(new DayCubeClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("BackDataDayCubeAdapter.java", DayCubeClickListener.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.backdata.adapter.BackDataDayCubeAdapter$1", "android.view.View", "v", "", "void"), 54);
   }

   /**
    * Example: day value 3 becomes date+"03日", which is parsed to milliseconds; the context must be
    * a BackDataDetailListActivity for the cast.
    */
   final static void onClick_aroundBody0(DayCubeClickListener clickListener, View v, JoinPoint joinPoint) {
      ((BackDataDetailListActivity)clickListener.adapter.context).getTheListShowData(clickListener.adapter.createTimeStamp(clickListener.adapter.dayList.get(clickListener.position)));
   }

   /**
    * Rethrows the original throwable as is, with no checked exception declared.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      // Prepares the join-point description before the first click.
      ajc$preClinit();
   }
}
