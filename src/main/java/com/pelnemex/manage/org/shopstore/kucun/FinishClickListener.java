/*
 * Saves the edited record when the finish button is clicked. The body copies the position text,
 * batch number, remarks and current picture URL from KuCunInKuInfoActivity into its
 * stockInfoModel. It then posts that model to the update endpoint and leaves FinishResultHandler
 * to close the screen. onClick routes through AspectListener's advice via a closure, so the body
 * runs only when that closure runs.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;

import io.paperdb.Paper;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FinishClickListener implements View.OnClickListener {
   /**
    * The explicit null must stay above the static block. Static initializers run in source order,
    * so a null placed below would wipe the value that ajc$preClinit sets.
    */
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   final KuCunInKuInfoActivity activity;

   static {
      ajc$preClinit();
   }

   FinishClickListener(KuCunInKuInfoActivity activity) {
      this.activity = activity;
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("KuCunInKuInfoActivity.java", FinishClickListener.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.KuCunInKuInfoActivity$2", "android.view.View", "v", "", "void"), 126);
   }

   static final void onClick_aroundBody0(FinishClickListener listener, View view, JoinPoint joinPoint) {
      listener.activity.stockInfoModel.setStoragedLocationText(listener.activity.tm_inku_position.getText().toString());
      listener.activity.stockInfoModel.setBatchNumber(listener.activity.tm_pch_info.getText().toString());
      listener.activity.stockInfoModel.setRemarks(listener.activity.tm_back_up.getText().toString());
      // pictureUrl holds the server copy until a new upload succeeds. A click made before the
      // upload's onSuccess sends the older URL.
      listener.activity.stockInfoModel.setStoragedLocation(listener.activity.pictureUrl);
      ArrayList makeInfo = new ArrayList();
      makeInfo.add(listener.activity.stockInfoModel);
      // Needs a ShopStoreModel saved earlier under this key, because its store id is read straight
      // away.
      ShopStoreModel shopStoreModel = (ShopStoreModel)Paper.book().read("ShopStoreModel");
      // The model goes out as a one-element list under makeInfo while stockInfo is sent as null.
      // The getType value matches the one used by the activity's query.
      new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/updateStockInfo").setParams("userId", listener.activity.userId, "getType", "2", "storeId", shopStoreModel.getStoreInfo().getStoreId(), "stockInfo", null, "makeInfo", makeInfo).setMode(HttpUtils.Mode.Flag).post(new FinishResultHandler(listener));
   }

   public void onClick(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
         // The state order must match how FinishClickListener$AjcClosure1 unpacks it.
         AspectListener.aspectOf().onClickListener(new FinishClickListener$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   // Rethrows a checked throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
