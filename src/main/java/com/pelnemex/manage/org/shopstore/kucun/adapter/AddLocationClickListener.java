/*
 * Opens the add-location dialog for one receiving row when its location field is clicked, but only
 * by way of AspectListener's click advice. onClick builds a join point from the static part
 * prepared in the class initializer, wraps itself, the view and that join point in a closure, and
 * hands the closure to the advice. The dialog code sits in onClick_aroundBody0, which the closure
 * calls.
 */
package com.pelnemex.manage.org.shopstore.kucun.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.kucun.dialog.KuCunAddLocationDialog;
import com.pelnemex.manage.org.shopstore.kucun.model.ReceivingInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AddLocationClickListener implements View.OnClickListener {
    final KuCunInKuAdapter adapter;
    final ReceivingInfo.StockGoodsReceivingBatchNumber number;
    final boolean finalStatus;
    /**
     * Reads adapter.context, so the adapter must hold a usable Context; finalStatus is true when
     * the row already had a location.
     */
    static final void onClick_aroundBody0(AddLocationClickListener clickListener, View view, JoinPoint joinPoint) {
        new KuCunAddLocationDialog(clickListener.adapter.context, clickListener.number, clickListener.finalStatus).show();
    }
    private static final void preClinit() {
        Factory factory = new Factory("KuCunInKuAdapter.java", AddLocationClickListener.class);
        // The signature names KuCunInKuAdapter$1 as the declaring type, so advice reading the join
        // point sees that name, not this class.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.adapter.KuCunInKuAdapter$1", "android.view.View", "v", "", "void"), 44);
    }

    /**
     * Has no initializer of its own, so the value preClinit sets in the static block below is
     * kept.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        preClinit();
    }

    AddLocationClickListener(KuCunInKuAdapter adapter, final ReceivingInfo.StockGoodsReceivingBatchNumber number, boolean finalStatus) {
        this.adapter = adapter;
        this.number = number;
        this.finalStatus = finalStatus;
    }

    /**
     * The dialog opens only when the advice runs the closure, because the body is reached only
     * through AddLocationClickListener$AjcClosure1.run.
     */
    public void onClick(View view) {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            AspectListener.aspectOf().onClickListener(new AddLocationClickListener$AjcClosure1(new Object[] {this, view, thisJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow never returns normally; the throw statement only makes the method visibly
            // end here.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the same throwable, checked or not, propagates with no
        // wrapping.
        throw (T) thrown;
    }
}
