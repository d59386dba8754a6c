/*
 * Click listener for the conflict dialog's confirm button. Each click builds an AspectJ join point
 * from the static part prepared at class load. It packs listener, view and join point into a
 * SureClickClosure and hands that to AspectListener. onClickAround, reached through the closure,
 * notifies the dialog's listener and then dismisses the dialog.
 */
package com.pelnemex.manage.org.shopstore.inku.dialog;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SureClickListener implements View.OnClickListener {
    /**
     * Shared by all instances and set once in the static initializer, before any click can happen.
     */
    private static JoinPoint.StaticPart clickStaticPart;
    final ManufacturerConflictDialog dialog;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ManufacturerConflictDialog.java", SureClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.pelnemex.manage.org.shopstore.inku.dialog.ManufacturerConflictDialog$2", "android.view.View", "v", "",
                        "void"), 42);
    }

    SureClickListener(ManufacturerConflictDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * whatToDo runs before dismiss, so the callback sees the dialog still showing. If
     * dialogListener is null, the call throws NullPointerException and the dismiss is never
     * reached.
     */
    static final void onClickAround(SureClickListener listener, View view, JoinPoint point) {
        listener.dialog.dialogListener.whatToDo(listener.dialog.myViewHolder, listener.dialog.position);
        listener.dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        // The click goes through AspectListener, which runs onClickAround via the closure.
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
            Object[] state = {this, view, point};
            AspectListener.aspectOf().onClickListener(new SureClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows the throwable unchanged, checked or not, because the unchecked cast is erased at
     * run time.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
