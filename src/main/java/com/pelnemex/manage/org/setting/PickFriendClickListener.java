/*
 * Handles a tap on a friend row of SettingFriendSupportAdapter, letting one friend be picked as
 * the support friend and passing the pick to the adapter's friendIdListener. The tap first goes to
 * AspectListener's onClickListener advice as a closure around onClick_aroundBody0. That body
 * updates the adapter's namelist statuses, pos and friendIdForSup, then redraws the list.
 */
package com.pelnemex.manage.org.setting;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PickFriendClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   final int position;
   final SettingFriendSupportAdapter adapter;

   static {
      ajc$preClinit();
   }

   PickFriendClickListener(SettingFriendSupportAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   static final void onClick_aroundBody0(PickFriendClickListener listener, View view, JoinPoint point) {
      // Here status 0 marks the picked row. Tapping an unpicked row (1) picks it and sets any
      // other row still at 0 back to 1, so the tapped row ends as the only one at 0, with pos and
      // friendIdForSup pointing to it.
      if (listener.adapter.namelist.get(listener.position).status == 1) {
         listener.adapter.namelist.get(listener.position).status = 0;
         for (int i = 0; i < listener.adapter.namelist.size(); i++) {
            if (i != listener.position && listener.adapter.namelist.get(i).status == 0) {
               listener.adapter.namelist.get(i).status = 1;
            }
         }

         listener.adapter.pos = listener.position;
         listener.adapter.friendIdForSup = listener.adapter.namelist.get(listener.position).userId;
      } else {
         // Tapping the picked row again unpicks it: pos becomes -1 and the id becomes empty, and
         // the listener then receives that empty id.
         listener.adapter.namelist.get(listener.position).status = 1;
         listener.adapter.pos = -1;
         listener.adapter.friendIdForSup = "";
      }

      listener.adapter.notifyDataSetChanged();
      listener.adapter.friendIdListener.getFriendId(listener.adapter.friendIdForSup);
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("SettingFriendSupportAdapter.java", PickFriendClickListener.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.setting.SettingFriendSupportAdapter$1", "android.view.View", "v", "", "void"), 83);
   }

   public void onClick(View view) {
      try {
         JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
         AspectListener.aspectOf().onClickListener(new PickFriendClickListener$AjcClosure1(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
