/*
 * Opens PostionDetailDialog for one stock row when its location field is clicked, through
 * AspectListener's click advice in the same closure-and-join-point way as the other listeners
 * here. onClick_aroundBody0 passes the row's position and item to the dialog. It also registers
 * the adapter as the dialog's data-fill listener, so the dialog's result comes back through
 * KuCunInfoAdapter.getTheData.
 */
package com.pelnemex.manage.org.shopstore.kucun.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.kucun.dialog.PostionDetailDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PositionClickListener implements View.OnClickListener {
    final KuCunInfoAdapter adapter;
    final int position;
    static final void onClick_aroundBody0(PositionClickListener clickListener, View view, JoinPoint joinPoint) {
        PostionDetailDialog postionDetailDialog = new PostionDetailDialog(clickListener.adapter.context, clickListener.position, clickListener.adapter.stockItemArrayList.get(clickListener.position));
        // The adapter is registered before the dialog is shown, so its getTheData can receive the
        // row index passed in above.
        postionDetailDialog.setDataFillListener(clickListener.adapter);
        postionDetailDialog.show();
    }
    private static final void preClinit() {
        Factory factory = new Factory("KuCunInfoAdapter.java", PositionClickListener.class);
        // The signature names KuCunInfoAdapter$2 as the declaring type, which is what advice
        // reading the join point sees.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.adapter.KuCunInfoAdapter$2", "android.view.View", "v", "", "void"), 59);
    }

    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        preClinit();
    }

    PositionClickListener(KuCunInfoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            AspectListener.aspectOf().onClickListener(new PositionClickListener$AjcClosure1(new Object[] {this, view, thisJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
