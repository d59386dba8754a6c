/*
 * Click handler for a picture's remove icon, routed through an AspectJ around advice in the same
 * way as PicClickListener. onClick builds a join point from the static part set at class load and
 * passes a RemovePicClickListener$AjcClosure1 to AspectListener's onClickListener. When the
 * closure runs, onClick_aroundBody0 marks the clicked slot with "0" and refreshes the adapter,
 * which drops that slot.
 */
package com.pelnemex.manage.org.setting.about;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RemovePicClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   /**
    * The holder, not a bound position, is kept so the index is read at click time, after earlier
    * removals may have shifted rows.
    */
   final ComplanAddPicAdapter.FeedBackAddPicAdapterViewHolder holder;
   final ComplanAddPicAdapter adapter;

   static {
      ajc$preClinit();
   }

   RemovePicClickListener(ComplanAddPicAdapter adapter, ComplanAddPicAdapter.FeedBackAddPicAdapterViewHolder holder) {
      this.adapter = adapter;
      this.holder = holder;
   }

   static final void onClick_aroundBody0(RemovePicClickListener listener, View view, JoinPoint point) {
      // Overwriting with "0" lets handlerData strip the entry along with the placeholder: removing
      // b from ["a","b","0"] gives ["a","0","0"], then ["a"], then ["a","0"].
      listener.adapter.picArrayList.set(listener.holder.getAdapterPosition(), "0");
      listener.adapter.refreshView();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("ComplanAddPicAdapter.java", RemovePicClickListener.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.setting.about.ComplanAddPicAdapter$2", "android.view.View", "v", "", "void"), 52);
   }

   public void onClick(View view) {
      try {
         JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
         AspectListener.aspectOf().onClickListener(new RemovePicClickListener$AjcClosure1(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * Throws the caught Throwable unchanged, checked or not, so onClick need neither declare nor
    * wrap it.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
