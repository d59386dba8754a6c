/*
 * Posts the receiving record when the submit button is tapped, after the tap has passed through
 * AspectListener. onClick builds a JoinPoint from the static part and packs this listener, the
 * view and the join point into SubmitClickListener$AjcClosure1 for AspectListener.onClickListener.
 * The request is built in onClick_aroundBody0, which reads the activity's fields and model when it
 * runs. Totals and pictureUrl are therefore whatever was set by that moment. The reply goes to
 * SubmitResultHandler.
 */
package com.pelnemex.manage.org.shopstore.inku;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.conversation.model.OrderNumberInfo;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;

import io.paperdb.Paper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SubmitClickListener implements View.OnClickListener {
    /**
     * Describes the onClick execution. It is made once, and every click's JoinPoint is built from
     * it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final ShopStoreInKuActivity activity;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ShopStoreInKuActivity.java", SubmitClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.inku.ShopStoreInKuActivity$4", "android.view.View", "v", "", "void"), 174);
    }

    SubmitClickListener(ShopStoreInKuActivity activity) {
        this.activity = activity;
    }

    /**
     * This is reached through the closure, so nothing is posted unless the advice lets the call go
     * on.
     */
    static final void onClick_aroundBody0(SubmitClickListener listener, View v, JoinPoint thisJoinPoint) {
        // The current store comes from Paper under "ShopStoreModel", and its storeInfo supplies
        // storeId.
        ShopStoreModel shopStoreModel = (ShopStoreModel) Paper.book().read("ShopStoreModel");
        // The supplier ids and order number are empty unless type was "2". pictureUrl holds
        // whatever the last finished upload set. grossPrice comes from the model's stored total,
        // which getTheMoney keeps up with edited lines, while storeReceiveListNewVos carries the
        // goods list. The reply is parsed as OrderNumberInfo for SubmitResultHandler.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "goods/claimGoodsNew").setParams("userId", listener.activity.userId, "storeId",
                shopStoreModel.getStoreInfo().getStoreId(), "supplierUserId", listener.activity.supplierUserId, "supplierUserName", listener.activity.inKuParamsModel.getTm_person(), "supplierStoreId", listener.activity.supplierStoreId, "supplierStoreName", listener.activity.inKuParamsModel.getTm_name(), "grossPrice",
                listener.activity.inKuParamsModel.getTotalMoneyForCheck(), "receivingRecordPicture", listener.activity.pictureUrl, "orderNumber", listener.activity.orderNumber, "transactionType", listener.activity.inKuParamsModel.getTm_get_money_style(), "supplierAddress"
                , listener.activity.inKuParamsModel.getTm_address(), "phone", listener.activity.inKuParamsModel.getTm_phone(), "storeReceiveListNewVos", listener.activity.inKuParamsModel.getGoodsBeanArrayListOne()).setMode(HttpUtils.Mode.Object).setClass(OrderNumberInfo.class).post(new SubmitResultHandler(listener));
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            // The array order must match what SubmitClickListener$AjcClosure1.run reads.
            AspectListener.aspectOf().onClickListener(new SubmitClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the advice leave onClick as the same object, not wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
