/*
 * Opens the shop scanning screen from the popup's first entry, with each click routed through the
 * AspectListener aspect's click advice. onClick creates a JoinPoint from a static part prepared
 * once when the class loads. It packs this listener, the view and the join point into a
 * ShopSweepClickClosure and passes it to the advice. The closure's run calls onClickBody, which
 * starts ShopStoreUserSweepActivity with a "_type" extra of "0" and dismisses the popup.
 */
package com.pelnemex.manage.org.shopstore.soceity.dialog;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.sweep.ShopStoreUserSweepActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShopSweepClickListener implements android.view.View.OnClickListener {
    final AddTalkModelDialog dialog;


    ShopSweepClickListener(AddTalkModelDialog dialog) {
        this.dialog = dialog;
    }

    static final void onClickBody(ShopSweepClickListener clickListener, android.view.View v, org.aspectj.lang.JoinPoint joinPoint){

        Intent intent = new Intent(clickListener.dialog.context, ShopStoreUserSweepActivity.class);
        // The extra is the string "0", not an int, so the receiving screen must read it with a
        // string getter.
        intent.putExtra("_type","0");
        clickListener.dialog.context.startActivity(intent);
        clickListener.dialog.dismiss();
    }

    private static JoinPoint.StaticPart joinPointStaticPart = null;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AddTalkModelDialog.java", ShopSweepClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.soceity.dialog.AddTalkModelDialog$1", "android.view.View", "v", "", "void"), 48);
    }

    @Override
    public void onClick(View v) {
        try {
            // The listener is both this and target, and the clicked view is the only argument,
            // matching the one-parameter signature built in initJoinPoints.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
            Object[] args = new Object[]{this, v, joinPoint};
            AspectListener.aspectOf().onClickListener(new ShopSweepClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    /**
     * Rethrows any Throwable from the advice, checked ones included, without wrapping.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T { throw (T)ex; }
}
