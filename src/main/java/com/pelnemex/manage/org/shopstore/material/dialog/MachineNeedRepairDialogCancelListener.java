/*
 * Handles the repair dialog's cancel button. Each click is handed to AspectListener's click advice
 * as a closure, and running that closure dismisses the dialog. A static descriptor for onClick,
 * which names the repair dialog's source file, is built once at class load. Each click builds a
 * fresh join point from it, and any throwable from the advice is rethrown unchanged without being
 * declared.
 */
package com.pelnemex.manage.org.shopstore.material.dialog;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MachineNeedRepairDialogCancelListener implements View.OnClickListener {

    final MachineNeedRepairDialog dialog;

    MachineNeedRepairDialogCancelListener(MachineNeedRepairDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            // Slots 0, 1 and 2 hold this listener, the view and the join point, matching the casts
            // in MachineNeedRepairDialogCancelClosure.run. The dialog closes only if the advice
            // runs the closure.
            AspectListener.aspectOf().onClickListener(new MachineNeedRepairDialogCancelClosure(new Object[]{this, v, Factory.makeJP(clickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reached only through the closure. The view and join point arguments are not used.
     */
    static final void onClickBody(MachineNeedRepairDialogCancelListener outerThis, View v, JoinPoint point) {
        outerThis.dialog.dismiss();
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        // Runs after the field's null initializer because it comes later in the source, so the
        // descriptor survives for onClick.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MachineNeedRepairDialog.java", MachineNeedRepairDialogCancelListener.class);
        // The descriptor records onClick as public (modifier value "1"), with one View parameter
        // named v, no declared exceptions and a void return.
        clickJoinPoint =
                factory.makeSJP(
                        "method-execution",
                        factory.makeMethodSig(
                                "1",
                                "onClick",
                                "com.pelnemex.manage.org.shopstore.material.dialog.MachineNeedRepairDialogCancelListener",
                                "android.view.View",
                                "v",
                                "",
                                "void"
                        ),
                        50
                );
    }
}
