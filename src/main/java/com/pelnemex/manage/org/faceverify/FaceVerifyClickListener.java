/*
 * Routes taps on the face-verify button through AspectListener instead of acting on them directly.
 * onClick joins the static join-point part, built once in the static initializer, with this
 * listener and the tapped view. It packs them into a FaceVerifyClickListenerClosure and passes
 * that to the aspect. Running the closure calls handleOnClick, which starts checkOnId in ACT mode
 * on the owning activity.
 */
package com.pelnemex.manage.org.faceverify;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FaceVerifyClickListener implements View.OnClickListener {
    final FaceVerifyDemoActivity2 activity;

    FaceVerifyClickListener(FaceVerifyDemoActivity2 act) {
        activity = act;
    }

    // 点击事件的实际处理，由切面通过闭包调用
    static final void handleOnClick(FaceVerifyClickListener listener, View v, JoinPoint point) {
        listener.activity.checkOnId(FaceVerifyStatus.Mode.ACT);
    }

    private static JoinPoint.StaticPart clickJoinPoint = null;

    /**
     * 初始化点击切面的连接点
     */
    static {
        initJoinPoint();
    }

    private static  void initJoinPoint() {
        Factory factory = new Factory("FaceVerifyDemoActivity2.java", FaceVerifyClickListener.class);
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.faceverify.FaceVerifyDemoActivity2$1", "android.view.View", "v", "", "void"), 191);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            // FaceVerifyClickListenerClosure.run casts these by position, so the order listener,
            // view, join point must stay as it is.
            Object[] args = {this, v, joinPoint};
            AspectListener.aspectOf().onClickListener(new FaceVerifyClickListenerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect or closure threw, checked or not, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
