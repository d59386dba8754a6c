/*
 * Closes its PhotoShowActivity on click, but first routes each click through an AspectJ join
 * point. onClick packs the listener, the view and a new join point into a PhotoShowClickClosure,
 * then passes the linked ProceedingJoinPoint to AspectListener. finish runs only if that join
 * point is proceeded.
 */
package com.pelnemex.manage.org.shopstore.kucun;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PhotoShowClickListener implements View.OnClickListener {

    /**
     * 点击事件的AOP连接点
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        PhotoShowClickListener.initJoinPoints();
    }

    /**
     * Make the JoinPoint
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("PhotoShowActivity.java", PhotoShowClickListener.class);
        // Built once per class load and shared by every click.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.PhotoShowActivity$1", "android.view.View", "v", "", "void"), 30);
    }

    final PhotoShowActivity photoShowActivity;

    PhotoShowClickListener(PhotoShowActivity photoShowActivity) {
        this.photoShowActivity = photoShowActivity;
    }

    @Override   //这个类使用来装载你重写的onClick的点击事件的，千万不要删掉
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            // The order listener, view, join point must match what PhotoShowClickClosure.run
            // reads.
            Object[] object = new Object[]{this, v, point};
            ProceedingJoinPoint joinPoint = new PhotoShowClickClosure(object).linkClosureAndJoinPoint(69648);
            AspectListener.aspectOf().onClickListener(joinPoint);
        } catch (Throwable e) {
            // Throwables pass through unchanged, checked ones included.
            throw rethrow(e);
        }
    }

    static final void handleClick(PhotoShowClickListener photoShowClickListener, View view, JoinPoint joinPoint) {
        // Any clicked view finishes the activity; view and joinPoint are not used.
        photoShowClickListener.photoShowActivity.finish();
    }

    // 不经检查地重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
