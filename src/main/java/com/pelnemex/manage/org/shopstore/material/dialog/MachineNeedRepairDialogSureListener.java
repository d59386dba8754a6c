/*
 * Handles the repair dialog's confirm button. Each click is wrapped in a closure for
 * AspectListener's click advice. Running that closure posts an add-waiting-for-repair request to
 * URLUtil's base URL for 8050, with the user id and the apparatus id.
 * MachineNeedRepairDialogRepairHandler receives the reply and closes the dialog only on success.
 * The onClick descriptor is built statically at class load, and exceptions from the advice pass
 * through unchanged.
 */
package com.pelnemex.manage.org.shopstore.material.dialog;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MachineNeedRepairDialogSureListener implements View.OnClickListener {

    final MachineNeedRepairDialog dialog;

    MachineNeedRepairDialogSureListener(MachineNeedRepairDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            // The state order (listener, view, join point) must stay in line with the casts in
            // MachineNeedRepairDialogSureClosure.run.
            AspectListener.aspectOf().onClickListener(new MachineNeedRepairDialogSureClosure(new Object[]{this, v, Factory.makeJP(clickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The user id comes from the user info that CommomUtil reads from Paper, and the apparatus id
     * from the machine passed to the dialog. No store id is sent, unlike the scrap request.
     */
    static final void onClickBody(MachineNeedRepairDialogSureListener outerThis, View v, JoinPoint point) {

        HttpUtils httpUtils = new HttpUtils();
        // The dialog stays open while the request runs. Only the handler's success path dismisses
        // it.
        httpUtils.setUrl(URLUtil.getBaseUrl(8050) +"supplier/addwaitingforrepair")
                .setParams(
                        "userId", CommomUtil.getIns().getUserInfoForPaper().getId(),
                        "apparatusId",outerThis.dialog.machineBean.getApparatusId()
                ).setMode(HttpUtils.Mode.Flag)
                .post(new MachineNeedRepairDialogRepairHandler(outerThis));

    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        // Follows the null initializer in the source, so the descriptor it assigns is the one
        // onClick passes to Factory.makeJP.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MachineNeedRepairDialog.java", MachineNeedRepairDialogSureListener.class);
        // The descriptor records onClick as public (modifier value "1"), with one View parameter
        // named v, no declared exceptions and a void return.
        clickJoinPoint =
                factory.makeSJP(
                        "method-execution",
                        factory.makeMethodSig(
                                "1",
                                "onClick",
                                "com.pelnemex.manage.org.shopstore.material.dialog.MachineNeedRepairDialogSureListener",
                                "android.view.View",
                                "v",
                                "",
                                "void"
                        ),
                        58
                );
    }
}
