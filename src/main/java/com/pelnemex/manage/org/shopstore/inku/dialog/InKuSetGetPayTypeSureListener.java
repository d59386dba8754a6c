/*
 * Handles the confirm button of InKuSetGetPayTypeDialog, sending each click through the
 * AspectListener around advice before its body runs. onClick builds a join point, wraps the
 * listener, view and join point in an InKuSetGetPayTypeSureClosure, and hands the linked join
 * point to the advice. The body validates the typed payment method and either returns it to the
 * caller or shows a prompt.
 */
package com.pelnemex.manage.org.shopstore.inku.dialog;

import android.view.View;
import android.widget.Toast;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class InKuSetGetPayTypeSureListener implements View.OnClickListener {
    final InKuSetGetPayTypeDialog dialog;

    InKuSetGetPayTypeSureListener(InKuSetGetPayTypeDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(clickJoinPoint,this,this,view);
        try {
            AspectListener.aspectOf().onClickListener(new InKuSetGetPayTypeSureClosure(new Object[]{this, view, point}).linkClosureAndJoinPoint
                    (69648));
        } catch (Throwable throwable) {
            // Rethrows the advice's Throwable unchanged, so a NullPointerException from a missing
            // DataSetListener reaches the caller as-is.
            throw rethrow(throwable);
        }
    }
    static final void onClickAroundBody0(InKuSetGetPayTypeSureListener listener, View view, JoinPoint point) {
        // Text is trimmed before both the check and the callback. "  cash " is sent as "cash",
        // while empty or whitespace-only input shows the toast and leaves the dialog open.
        if (!listener.dialog.tm_type.getText().toString().trim().equals("")) {
            // Requires a DataSetListener; the dialog is dismissed only after the callback returns
            // normally.
            listener.dialog.dataSetListener.setData(listener.dialog.tm_type.getText().toString().trim(),listener.dialog.position);
            listener.dialog.dismiss();
        }else{
            Toast.makeText(listener.dialog.context,"请先填写支付方式", Toast.LENGTH_SHORT).show();
        }
    }

    // Rethrows a checked Throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Unchecked cast to T lets any Throwable, checked or not, leave without wrapping; the
        // return type exists only so call sites can use throw.
        throw (T) thrown;
    }

    /**
     * Set to the built static part by the static block, which runs after this initializer.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("InKuSetGetPayTypeDialog.java", InKuSetGetPayTypeSureListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig
                        ("1", "onClick", "com.pelnemex.manage.org.shopstore.inku.dialog.InKuSetGetPayTypeDialog$2",
                                "android.view.View", "v", "", "void"),
                49);

    }
}
