/*
 * Turns a tap on a POI row into a chooseThePoi call on the adapter's PoiListener, passing the
 * row's bound position. onClick wraps that call: it builds a JoinPoint from the static part set up
 * at class load and stores the listener, view and join point in a PoiItemClickListenerClosure. It
 * hands the closure to AspectListener's onClickListener advice, and onClickBody runs only if the
 * closure is run.
 */
package com.pelnemex.manage.org.shopstore.adapter;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PoiItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final int position;
    final PoiAdapter adapter;

    PoiItemClickListener(PoiAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PoiAdapter.java", PoiItemClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.adapter.PoiAdapter$1", "android.view.View", "v", "", "void"), 35);
    }

    static final void onClickBody(PoiItemClickListener this_click, View v, JoinPoint c) {
        // poiListener is read at click time, so a listener set after binding is still used; if
        // none was set, this throws NullPointerException.
        this_click.adapter.poiListener.chooseThePoi(this_click.position);
    }

    static {
        ajc$preClinit();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            // The closure reads this array by index, so the order listener, view, join point must
            // match.
            Object[] args = {this, v, joinPoint};
            AspectListener.aspectOf().onClickListener(new PoiItemClickListenerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows any Throwable from the around advice without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
