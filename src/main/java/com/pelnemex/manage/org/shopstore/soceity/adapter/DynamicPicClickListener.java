/*
 * Handles taps on picture rows by passing the listener, view and a join point to AspectListener in
 * a PicClickClosure. When the closure runs, handleClick opens PhotoShowActivity with the tapped
 * picture's URL.
 */
package com.pelnemex.manage.org.shopstore.soceity.adapter;

import android.content.Intent;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.shopstore.kucun.PhotoShowActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 点击事件
 */
class DynamicPicClickListener implements View.OnClickListener {
    /**
     * Set once by ajc$preClinit during class initialization and reused for every click's join
     * point.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    final int position;
    final DynamicPicAdapter adapter;

    DynamicPicClickListener(DynamicPicAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            // handleClick is reached only through the closure's run, so the click does nothing
            // unless AspectListener runs the closure.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            AspectListener.aspectOf().onClickListener(new PicClickClosure(new Object[]{
                    this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked throwables from the aspect without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets the
        // original throwable, checked or not, leave onClick unchanged.
        throw (T) thrown;
    }

    /**
     * Builds the static description of onClick that every join point made in onClick refers to.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("DynamicPicAdapter.java", DynamicPicClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.soceity.adapter.DynamicPicAdapter$1", "android.view.View", "v", "", "void"), 46);
    }

    /**
     * A "0" placeholder entry is sent as picUrl "0" like any other entry; the index must still be
     * in range when tapped.
     */
    static final void handleClick(DynamicPicClickListener _this, View v, JoinPoint joinPoint) {
        Intent intent = new Intent(_this.adapter.context, PhotoShowActivity.class);
        intent.putExtra("picUrl", _this.adapter.pictureUrlArrayList.get(_this.position));
        _this.adapter.context.startActivity(intent);
    }

    static {
        // Runs at class initialization, so onClickJoinPoint is non-null before the first click.
        ajc$preClinit();
    }
}
