package com.pelnemex.manage.org.shopstore.material.dialog;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Listener for the cancel button. Its body only dismisses the dialog.
 */
class MaterialDialog$1 implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickJoinPoint;
    final MaterialDialog materialDialog; // enclosing dialog

    MaterialDialog$1(MaterialDialog materialDialog) {
        this.materialDialog = materialDialog;
    }

    /**
     * Runs once from the static initializer, so onClickJoinPoint is set before any click builds a
     * join point.
     */
    private static void initJoinPoint() {
        Factory factory = new Factory("MaterialDialog.java", MaterialDialog$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.material.dialog.MaterialDialog$1", "android.view.View", "v", "", "void"), 56);
    }

    static final void onClickBody(final MaterialDialog$1 materialDialog$1, View v, JoinPoint joinPoint) {
        materialDialog$1.materialDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(MaterialDialog$1.onClickJoinPoint, this, this, v);
            AspectListener aspectIns = AspectListener.aspectOf();
            Object[] args = new Object[]{this, v, joinPoint};
            MaterialDialog$1$AjcClosure1 materialDialog$1$AjcClosure1 = new MaterialDialog$1$AjcClosure1(args);
            aspectIns.onClickListener(materialDialog$1$AjcClosure1.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows the advice's checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initJoinPoint();
    }
}
