package com.pelnemex.manage.org.faceverify;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FaceVerifyCantCancelDialog$2 implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickJoinPoint;
    final FaceVerifyCantCancelDialog this$0;

    private static void initJoinPoint() {
        Factory factory = new Factory("FaceVerifyCantCancelDialog.java", FaceVerifyCantCancelDialog$2.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.faceverify.FaceVerifyCantCancelDialog$2", "android.view.View", "v", "", "void"), 40);
    }

    static {
        initJoinPoint();
    }

    FaceVerifyCantCancelDialog$2(FaceVerifyCantCancelDialog dialog) {
        this.this$0 = dialog;
    }

    static final void onClickBody(FaceVerifyCantCancelDialog$2 listener, View view, JoinPoint point) {
        listener.this$0.dismiss();
        ((FaceVerifyCantCancelActivity)listener.this$0.context).DontKnowWhatToDo(FaceVerifyStatus.Mode.ACT);
    }

    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, view);
            AspectListener.aspectOf().onClickListener((new FaceVerifyCantCancelDialog$2$AjcClosure1(new Object[]{this, view, point})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
