/*
 * Click handler for the download card that wraps each tap in an AspectJ join point, so the
 * AspectListener advice decides whether the body runs. onClick packs itself, the view and the join
 * point into a DownloadClickClosure. If the advice proceeds, onClickBody opens the stored message
 * URL through downloadByBrowser. The static join-point metadata is built once in the class
 * initializer, before any click.
 */
package com.pelnemex.manage.org.conversation.messageType;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class DownloadClickListener implements View.OnClickListener {
    /**
     * This message is read back in onClickBody through the listener stored in the closure state.
     */
    final DownLoadFileMessage message;

    DownloadClickListener(DownLoadFileMessage message) {
        this.message = message;
    }

    // Routes the click through the AspectListener around advice, which runs onClickBody
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            // The order is fixed: index 0 is the listener, 1 is the view and 2 is the join point,
            // matching the casts in DownloadClickClosure.run.
            Object[] args = new Object[]{this, view, joinPoint};
            AspectListener.aspectOf().onClickListener(new DownloadClickClosure(args).linkClosureAndJoinPoint(0x11010));
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked or not, is rethrown unchanged instead of
            // being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    static {
        initJoinPoints();
    }

    private static JoinPoint.StaticPart onClickJoinPoint;

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("DownLoadFileMessageProvider.java", DownloadClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.conversation.messageType.DownLoadFileMessageProvider$1", "android.view.View",
                "v", "", "void"),45);
    }

    static final void onClickBody(final DownloadClickListener listener, View view, final JoinPoint joinPoint) {
        // A URL that is not http or https is rejected inside downloadByBrowser, so nothing opens.
        DownLoadFileMessageProvider.downloadByBrowser(listener.message.getUrl());
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
