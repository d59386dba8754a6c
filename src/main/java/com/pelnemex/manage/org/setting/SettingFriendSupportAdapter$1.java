package com.pelnemex.manage.org.setting;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.main.fragment.friend_fragment.util.ContactsBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Row click that picks or unpicks a friend. It is routed through AspectListener before the body
 * runs.
 */
class SettingFriendSupportAdapter$1 implements View.OnClickListener {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   final int val$position;
   final SettingFriendSupportAdapter this$0;

   static {
      ajc$preClinit();
   }

   SettingFriendSupportAdapter$1(SettingFriendSupportAdapter adapter, int position) {
      this.this$0 = adapter;
      this.val$position = position;
   }

   /**
    * Picking sets this row to 0 and puts the previous choice back to 1, so only one row holds 0.
    * Clicking the chosen row again sets it to 1 and clears pos and the id.
    */
   static final void onClick_aroundBody0(SettingFriendSupportAdapter$1 listener, View view, JoinPoint point) {
      if (((ContactsBean)listener.this$0.namelist.get(listener.val$position)).status == 1) {
         ((ContactsBean)listener.this$0.namelist.get(listener.val$position)).status = 0;
         for (int i = 0; i < listener.this$0.namelist.size(); i++) {
            if (i != listener.val$position && ((ContactsBean)listener.this$0.namelist.get(i)).status == 0) {
               ((ContactsBean)listener.this$0.namelist.get(i)).status = 1;
            }
         }

         listener.this$0.pos = listener.val$position;
         listener.this$0.friendIdForSup = ((ContactsBean)listener.this$0.namelist.get(listener.val$position)).userId;
      } else {
         ((ContactsBean)listener.this$0.namelist.get(listener.val$position)).status = 1;
         listener.this$0.pos = -1;
         listener.this$0.friendIdForSup = "";
      }

      // All rows are redrawn so the previously chosen row's icon updates too. The listener then
      // gets the id, or "" when nothing is chosen, and it must be set.
      listener.this$0.notifyDataSetChanged();
      listener.this$0.friendIdListener.getFriendId(listener.this$0.friendIdForSup);
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("SettingFriendSupportAdapter.java", SettingFriendSupportAdapter$1.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.setting.SettingFriendSupportAdapter$1", "android.view.View", "v", "", "void"), 83);
   }

   /**
    * The body runs only if AspectListener's advice proceeds with the closure.
    */
   public void onClick(View view) {
      try {
         JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
         AspectListener aspect = AspectListener.aspectOf();
         Object[] state = new Object[]{this, view, point};
         aspect.onClickListener((new SettingFriendSupportAdapter$1$AjcClosure1(state)).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * The cast to T is erased, so any Throwable, checked or not, is rethrown unchanged.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
