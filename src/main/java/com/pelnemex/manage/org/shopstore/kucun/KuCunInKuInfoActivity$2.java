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

/**
 * Listener for the finish button. It saves the edited record, with each click passed through
 * AspectListener first.
 */
class KuCunInKuInfoActivity$2 implements View.OnClickListener {
   private static JoinPoint.StaticPart ajc$tjp_0 = null;
   final KuCunInKuInfoActivity activity;

   static {
      ajc$preClinit();
   }

   KuCunInKuInfoActivity$2(KuCunInKuInfoActivity activity) {
      this.activity = activity;
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("KuCunInKuInfoActivity.java", KuCunInKuInfoActivity$2.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.KuCunInKuInfoActivity$2", "android.view.View", "v", "", "void"), 126);
   }

   /**
    * Copies the edited text fields into the model. The model is then sent as the only element of
    * makeInfo, and stockInfo is sent as null.
    */
   static final void onClick_aroundBody0(KuCunInKuInfoActivity$2 listener, View view, JoinPoint joinPoint) {
      listener.activity.stockInfoModel.setStoragedLocationText(listener.activity.tm_inku_position.getText().toString());
      listener.activity.stockInfoModel.setBatchNumber(listener.activity.tm_pch_info.getText().toString());
      listener.activity.stockInfoModel.setRemarks(listener.activity.tm_back_up.getText().toString());
      // Until an upload succeeds, this is still the location URL the server returned.
      listener.activity.stockInfoModel.setStoragedLocation(listener.activity.pictureUrl);
      ArrayList makeInfo = new ArrayList();
      makeInfo.add(listener.activity.stockInfoModel);
      // Reads the same Paper key as getData. A missing store entry gives null here and the call
      // throws.
      ShopStoreModel shopStoreModel = (ShopStoreModel)Paper.book().read("ShopStoreModel");
      (new HttpUtils()).setUrl(URLUtil.getBaseUrl(8050) + "goods/updateStockInfo").setParams("userId", listener.activity.userId, "getType", "2", "storeId", shopStoreModel.getStoreInfo().getStoreId(), "stockInfo", null, "makeInfo", makeInfo).setMode(HttpUtils.Mode.Flag).post(new KuCunInKuInfoActivity$2$1(listener));
   }

   public void onClick(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
         AspectListener aspectOf = AspectListener.aspectOf();
         Object[] state = {this, view, joinPoint};
         // The state order must match how KuCunInKuInfoActivity$2$AjcClosure1 unpacks it.
         aspectOf.onClickListener((new KuCunInKuInfoActivity$2$AjcClosure1(state)).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   // Rethrows a checked throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
