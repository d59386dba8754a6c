/*
 * Handles taps on a batch row's tm_cha view by sending each click through the AspectListener
 * around advice before its body runs. onClick builds a join point from the static part prepared in
 * the class initializer, wraps the listener, view and join point in a
 * MyNewShopCarPchAdapterOnClickClosure, and hands the linked join point to the advice. The body,
 * onClickAroundBody0, runs only when the advice proceeds and the closure calls it; it opens
 * NewInKuAddPCHPriceAndNumDialog for the adapter's good.
 */
package com.pelnemex.manage.org.shopstore.inku.adapter;

import android.view.View;
import android.view.WindowManager;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.inku.dialog.NewInKuAddPCHPriceAndNumDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MyNewShopCarPchAdapterOnClickListener implements View.OnClickListener {
    final MyNewShopCarPchAdapter adapter;

    MyNewShopCarPchAdapterOnClickListener(MyNewShopCarPchAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(clickJoinPoint,this,this,view);
        try {
            // The advice receives the join point tied to this closure; skipping proceed there
            // means the dialog never opens.
            AspectListener.aspectOf().onClickListener(new MyNewShopCarPchAdapterOnClickClosure(new Object[]{this, view, point}).linkClosureAndJoinPoint
                    (69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the advice throws as-is, so a RuntimeException from the dialog
            // code reaches the caller unchanged.
            throw rethrow(throwable);
        }
    }
    static final void onClickAroundBody0(MyNewShopCarPchAdapterOnClickListener listener, View view,
                                               JoinPoint point) {
        // Built from the adapter's context and whole good, and wired to the same listener the
        // adapter was given, which may be null.
        NewInKuAddPCHPriceAndNumDialog inKuAddPCHPriceAndNumDialog = new NewInKuAddPCHPriceAndNumDialog(listener.adapter.context, listener.adapter.goodsBean);
        inKuAddPCHPriceAndNumDialog.setPchGoodsBeanListener(listener.adapter.pchGoodsBeanListener);
        inKuAddPCHPriceAndNumDialog.show();
        // Runs after show(); clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard work with the
        // dialog's input fields.
        inKuAddPCHPriceAndNumDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    // Rethrows a checked Throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable T is unchecked, so the Throwable leaves unchanged; the
        // RuntimeException return type lets callers write "throw rethrow(...)" to satisfy the
        // compiler.
        throw (T) thrown;
    }

    /**
     * This initializer runs before the static block below, which then sets the real value; moving
     * the block above this line would leave the field null.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MyNewShopCarPchAdapter.java", MyNewShopCarPchAdapterOnClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig
                        ("1", "onClick", "com.pelnemex.manage.org.shopstore.inku.adapter.MyNewShopCarPchAdapter$1",
                                "android.view.View", "v", "", "void"),
                32);

    }
}
