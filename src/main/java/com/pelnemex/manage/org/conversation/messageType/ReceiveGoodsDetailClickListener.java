/*
 * Opens TouLiaoDetailActivity for a receive-goods message when its see-detail text is tapped. The
 * click passes through AspectListener's around advice as a closure. Only if the advice proceeds
 * does onClick_aroundBody0 build the intent from the message's store and history ids plus the chat
 * message's id and send time.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.pelnemex.manage.org.base.activity.CirCleApplication;
import com.pelnemex.manage.org.shopstore.makeshop.touliaonew.TouLiaoDetailActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class ReceiveGoodsDetailClickListener implements View.OnClickListener {
   final MessageInfo info;
   final ReceiveGoodsMessage message;
   private static JoinPoint.StaticPart ajc$tjp_0;

   static {
      ajc$preClinit();
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("ReceiveGoodsMessageProvider.java", ReceiveGoodsDetailClickListener.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.conversation.messageType.ReceiveGoodsMessageProvider$4", "android.view.View", "v", "", "void"), 126);
   }

   ReceiveGoodsDetailClickListener(ReceiveGoodsMessage message, MessageInfo info) {
      this.message = message;
      this.info = info;
   }

   @Override
   public void onClick(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
         // The slot order, listener then view then join point, is what the closure's run casts
         // back; reordering it makes run fail with a ClassCastException.
         AspectListener.aspectOf().onClickListener(new ReceiveGoodsDetailClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   static final void onClick_aroundBody0(ReceiveGoodsDetailClickListener listener, View view, JoinPoint joinPoint) {
      // Uses the application object as the context, since the listener holds no Activity
      // reference.
      Intent intent = new Intent(CirCleApplication.getIns(), TouLiaoDetailActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("storeId", listener.message.getStoreId());
      bundle.putString("manufactureHistoryId", listener.message.getManufactureHistoryId());
      bundle.putString("messageId", listener.info.getId());
      // The send time is stored as a long, so the detail screen has to read it with getLong, not
      // getString.
      bundle.putLong("sendTime", listener.info.getMsgTime());
      intent.putExtras(bundle);
      // Android requires this flag when starting an activity from a non-Activity context; without
      // it startActivity throws.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      CirCleApplication.getIns().startActivity(intent);
   }

   // Rethrows the advice's checked Throwable without wrapping it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
