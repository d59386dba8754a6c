/*
 * Opens PhotoShowActivity with the warehouse picture of one stock row when its photo icon is
 * clicked, routed through AspectListener's click advice. onClick builds a join point from the
 * static part prepared in the class initializer. It wraps itself, the view and that join point
 * into a closure for the advice, which runs onClick_aroundBody0 when it lets the click proceed.
 */
package com.pelnemex.manage.org.shopstore.kucun.adapter;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.kucun.PhotoShowActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PictureClickListener implements View.OnClickListener {
    static final void onClick_aroundBody0(PictureClickListener clickListener, View view, JoinPoint joinPoint) {
        Intent intent = new Intent(clickListener.adapter.context, PhotoShowActivity.class);
        // Reads the item at the position captured at bind time, so the list must still have that
        // index when the click happens.
        intent.putExtra("picUrl", clickListener.adapter.stockItemArrayList.get(clickListener.position).getWarehousePicture());
        clickListener.adapter.context.startActivity(intent);
    }
    final KuCunInfoAdapter adapter;
    final int position;
    PictureClickListener(KuCunInfoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            AspectListener.aspectOf().onClickListener(new PictureClickListener$AjcClosure1(new Object[] {this, view, thisJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    private static final void preClinit() {
        Factory factory = new Factory("KuCunInfoAdapter.java", PictureClickListener.class);
        // The signature names KuCunInfoAdapter$1 as the declaring type, which is what advice
        // reading the join point sees.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.adapter.KuCunInfoAdapter$1", "android.view.View", "v", "", "void"), 45);
    }

    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        preClinit();
    }

    // Rethrows any throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
