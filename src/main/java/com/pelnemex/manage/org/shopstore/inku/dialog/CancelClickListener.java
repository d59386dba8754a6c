/*
 * Click listener for the conflict dialog's cancel button, whose only effect is dismissing the
 * owning dialog. Each click builds an AspectJ join point from the static part prepared at class
 * load. It packs listener, view and join point into a CancelClickClosure and hands that to
 * AspectListener. onClickAround, reached through the closure's run, does the dismiss, and any
 * throwable on that path is rethrown unchanged.
 */
package com.pelnemex.manage.org.shopstore.inku.dialog;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CancelClickListener implements View.OnClickListener {
    /**
     * Set once in the static initializer and shared by every instance, so it is ready before the
     * first click.
     */
    private static JoinPoint.StaticPart clickStaticPart;
    final ManufacturerConflictDialog dialog;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ManufacturerConflictDialog.java", CancelClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.pelnemex.manage.org.shopstore.inku.dialog.ManufacturerConflictDialog$1", "android.view.View", "v", "",
                        "void"), 35);
    }

    CancelClickListener(ManufacturerConflictDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The view and join point are not read; only the dialog field is used.
     */
    static final void onClickAround(CancelClickListener listener, View view, JoinPoint point) {
        listener.dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        // The click goes through AspectListener, which runs onClickAround via the closure.
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
            Object[] state = {this, view, point};
            AspectListener.aspectOf().onClickListener(new CancelClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any throwable, checked or not, without wrapping, because the unchecked cast to T is
     * erased at run time.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
