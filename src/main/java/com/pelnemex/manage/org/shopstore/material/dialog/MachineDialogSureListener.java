/*
 * Handles the scrap dialog's confirm button. Each click goes to AspectListener's click advice as a
 * closure. Running that closure posts a delete-apparatus request to URLUtil's base URL for 8050,
 * carrying the user, store and apparatus ids. MachineDialogDeleteHandler receives the response and
 * finishes the dialog on success. As in the cancel listener, a static onClick descriptor is built
 * when the class loads, and exceptions from the advice are rethrown unchanged.
 */
package com.pelnemex.manage.org.shopstore.material.dialog;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MachineDialogSureListener implements View.OnClickListener {

    final MachineDialog dialog;

    MachineDialogSureListener(MachineDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            // The state order (listener, view, join point) must match the casts in
            // MachineDialogSureClosure.run.
            AspectListener.aspectOf().onClickListener(new MachineDialogSureClosure(new Object[]{this, v, Factory.makeJP(clickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The user id comes from the user info that CommomUtil reads from Paper, the store id from the
     * model read when the dialog was built, and the apparatus id from the machine. A missing store
     * model makes this throw before any request is sent.
     */
    static final void onClickBody(MachineDialogSureListener outerThis, View v, JoinPoint point) {

        HttpUtils httpUtils = new HttpUtils();
        // The dialog is not dismissed here. It stays open until the handler's success path closes
        // it, so an error or empty response leaves it showing.
        httpUtils.setUrl(URLUtil.getBaseUrl(8050) +"supplier/delapparatus")
                .setParams(
                        "userId", CommomUtil.getIns().getUserInfoForPaper().getId(),
                        "storeId", outerThis.dialog.shopStoreModel.getStoreInfo().getStoreId(),
                        "apparatusId",outerThis.dialog.machineBean.getApparatusId()
                ).setMode(HttpUtils.Mode.Flag)
                .post(new MachineDialogDeleteHandler(outerThis));

    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        // Placed after the null initializer of clickJoinPoint, so the built descriptor is kept for
        // every later click.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MachineDialog.java", MachineDialogSureListener.class);
        // The descriptor records onClick as public (modifier value "1"), taking one View named v,
        // declaring no exceptions and returning void.
        clickJoinPoint =
                factory.makeSJP(
                        "method-execution",
                        factory.makeMethodSig(
                                "1",
                                "onClick",
                                "com.pelnemex.manage.org.shopstore.material.dialog.MachineDialogSureListener",
                                "android.view.View",
                                "v",
                                "",
                                "void"
                        ),
                        64
                );
    }
}
