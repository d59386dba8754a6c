/*
 * Handles a tap on a shop row's phone icon by opening the dialer with that shop's number. onClick
 * does not dial directly. It packs itself, the view and a join point into a closure and passes it
 * to AspectListener's onClickListener advice, which decides whether onClick_aroundBody0 runs. The
 * static join point describing onClick is built once when the class loads.
 */
package com.pelnemex.manage.org.shopstore.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DialClickListener implements View.OnClickListener {
    /**
     * Shared by every instance; it stays null until the static block below has run initJoinPoints.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final GoodsFollowShopsAdapter adapter;
    final int position;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("GoodsFollowShopsAdapter.java", DialClickListener.class);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.adapter.GoodsFollowShopsAdapter$2", "android.view.View", "v", "", "void"), 76);
    }

    DialClickListener(GoodsFollowShopsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    static final void onClick_aroundBody0(DialClickListener listener, View v, JoinPoint joinPoint) {
        // The StoreEzInfo is looked up by the stored position when the click happens, not at bind
        // time; ACTION_DIAL only opens the dialer with "tel:<number>" filled in and does not place
        // the call.
        listener.adapter.context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + listener.adapter.storeEzInfoArrayList.get(listener.position).getPhoneNumber())));
    }

    @Override
    public void onClick(View v) {
        // Anything the advice or the dial body throws is caught and passed to rethrow.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            // 69648: closure flags set by the AspectJ weaver
            AspectListener.aspectOf().onClickListener(new DialClickListener$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Because of the unchecked generic cast, any Throwable, checked or not, leaves onClick
     * unchanged and unwrapped, even though onClick cannot declare checked exceptions; the declared
     * return value is never reached.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
