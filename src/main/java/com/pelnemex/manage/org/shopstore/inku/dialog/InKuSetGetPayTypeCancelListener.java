/*
 * Handles the cancel button of InKuSetGetPayTypeDialog, sending each click through the
 * AspectListener around advice. onClick builds a join point from the static part prepared when the
 * class loads, wraps the listener, view and join point in an InKuSetGetPayTypeCancelClosure, and
 * hands the linked join point to the advice. The body, onClickAroundBody0, runs only when the
 * advice proceeds, and it simply dismisses the dialog without calling its DataSetListener.
 */
package com.pelnemex.manage.org.shopstore.inku.dialog;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class InKuSetGetPayTypeCancelListener implements View.OnClickListener {
    final InKuSetGetPayTypeDialog dialog;

    InKuSetGetPayTypeCancelListener(InKuSetGetPayTypeDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(clickJoinPoint,this,this,view);
        try {
            AspectListener.aspectOf().onClickListener(new InKuSetGetPayTypeCancelClosure(new Object[]{this, view, point}).linkClosureAndJoinPoint
                    (69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the advice throws, unwrapped, via rethrow.
            throw rethrow(throwable);
        }
    }
    static final void onClickAroundBody0(InKuSetGetPayTypeCancelListener listener, View view,
                                               JoinPoint point) {
        listener.dialog.dismiss();
    }

    // Rethrows a checked Throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Unchecked cast to T lets any Throwable, checked or not, leave without a throws clause or
        // wrapping.
        throw (T) thrown;
    }

    /**
     * Set by the static block below, which runs after this initializer, so the final value is the
     * built static part.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("InKuSetGetPayTypeDialog.java", InKuSetGetPayTypeCancelListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig
                        ("1", "onClick", "com.pelnemex.manage.org.shopstore.inku.dialog.InKuSetGetPayTypeDialog$1",
                                "android.view.View", "v", "", "void"),
                42);

    }
}
