package com.pelnemex.manage.org.faceverify;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FaceVerifyCantCancelActivity$1 implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickJoinPoint;
    final FaceVerifyCantCancelActivity this$0;

    private static void initJoinPoint() {
        Factory factory = new Factory("FaceVerifyCantCancelActivity.java", FaceVerifyCantCancelActivity$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.faceverify.FaceVerifyCantCancelActivity$1", "android.view.View", "v", "", "void"), 136);
    }

    static {
        initJoinPoint();
    }

    FaceVerifyCantCancelActivity$1(FaceVerifyCantCancelActivity activity) {
        this.this$0 = activity;
    }

    static final void onClickBody(FaceVerifyCantCancelActivity$1 listener, View view, JoinPoint point) {
        listener.this$0.checkOnId(FaceVerifyStatus.Mode.ACT);
    }

    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, view);
            AspectListener.aspectOf().onClickListener((new FaceVerifyCantCancelActivity$1$AjcClosure1(new Object[]{this, view, point})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
