/*
 * Reacts to the update request from FinishClickListener. A response shows a completion toast and
 * closes the activity, while errors or empty replies leave the screen open and unchanged.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.os.Message;

import com.pelnemex.manage.org.base.http.HttpHandler;

class FinishResultHandler extends HttpHandler {
   final FinishClickListener clickListener;

   FinishResultHandler(FinishClickListener clickListener) {
      this.clickListener = clickListener;
   }

   public void dealMessage(Message message) {
      this.clickListener.activity.showToast("修改信息完成");
      this.clickListener.activity.finish();
   }

   public void hasError() {
   }

   public void hasNoData() {
   }
}
