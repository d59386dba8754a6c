/*
 * Submits a write-off for the dialog's material when the confirm button is tapped, going through
 * AspectListener's around advice before any request is made. onClickBody posts the user id, store
 * id, raw material id and typed quantity. On a success reply it shows a toast, dismisses the
 * dialog and fires the dialog's listener callback. Error and no-data replies leave the dialog open
 * and do nothing.
 */
package com.pelnemex.manage.org.shopstore.material.dialog;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MaterialDialogSureListener implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickJoinPoint;
    final MaterialDialog dialog; // enclosing dialog

    MaterialDialogSureListener(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("MaterialDialog.java", MaterialDialogSureListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.material.dialog.MaterialDialog$2", "android.view.View", "v", "", "void"), 63);
    }

    static final void onClickBody(final MaterialDialogSureListener listener, View v, JoinPoint joinPoint) {
        // num is the EditText text sent exactly as typed, with no parsing; the request uses Flag
        // mode and dealMessage never reads msg, so nothing from the reply body is used.
        new HttpUtils().setUrl(URLUtil.getBaseUrl(8050) + "supplier/chargeoffmaterial").setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId(), "storeId", listener.dialog.shopStoreModel.getStoreInfo().getStoreId(), "rawMaterialId", listener.dialog.goodsBean.getGoodsId(), "num", listener.dialog.tm_right_dialog_add_title.getText().toString()).setMode(HttpUtils.Mode.Flag).post(new HttpHandler() {
            @Override
            public void dealMessage(Message msg) {
                Toast.makeText(listener.dialog.context, "该原料已成功核销", Toast.LENGTH_SHORT).show();
                listener.dialog.dismiss();
                // Called after dismiss with no null check, so the dialog's owner must have set the
                // listener before any confirm succeeds.
                listener.dialog._MaterialDialogListener.MaterialDialogListenerCallBack();
            }

            @Override
            public void hasError() {
            }

            @Override
            public void hasNoData() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(MaterialDialogSureListener.onClickJoinPoint, this, this, v);
            AspectListener.aspectOf().onClickListener(new MaterialDialogSureListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows the advice's checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so any Throwable, checked or not, escapes unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...), and the method
        // never returns normally.
        throw (T) thrown;
    }

    static {
        initJoinPoint();
    }
}
