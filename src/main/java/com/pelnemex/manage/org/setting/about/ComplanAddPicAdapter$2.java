package com.pelnemex.manage.org.setting.about;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Remove-button click for one picture slot. It is routed through AspectListener first.
 */
class ComplanAddPicAdapter$2 implements View.OnClickListener {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   final ComplanAddPicAdapter.FeedBackAddPicAdapterViewHolder val$holder;
   final ComplanAddPicAdapter this$0;

   static {
      ajc$preClinit();
   }

   ComplanAddPicAdapter$2(ComplanAddPicAdapter adapter, ComplanAddPicAdapter.FeedBackAddPicAdapterViewHolder holder) {
      this.this$0 = adapter;
      this.val$holder = holder;
   }

   /**
    * The position is read at click time, not bind time, so it stays right after earlier removals.
    * Marking the slot "0" lets refreshView drop it and re-add one slot at the end: [a,b,c,d]
    * removing b gives [a,c,d,"0"].
    */
   static final void onClick_aroundBody0(ComplanAddPicAdapter$2 listener, View view, JoinPoint point) {
      listener.this$0.picArrayList.set(listener.val$holder.getAdapterPosition(), "0");
      listener.this$0.refreshView();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("ComplanAddPicAdapter.java", ComplanAddPicAdapter$2.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.setting.about.ComplanAddPicAdapter$2", "android.view.View", "v", "", "void"), 52);
   }

   /**
    * The body runs only if AspectListener's advice proceeds with the closure.
    */
   public void onClick(View view) {
      try {
         JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
         AspectListener aspect = AspectListener.aspectOf();
         Object[] state = new Object[]{this, view, point};
         aspect.onClickListener((new ComplanAddPicAdapter$2$AjcClosure1(state)).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * The cast to T is erased, so any Throwable is rethrown unchanged.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
