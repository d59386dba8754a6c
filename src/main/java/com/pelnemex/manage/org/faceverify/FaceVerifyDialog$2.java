package com.pelnemex.manage.org.faceverify;

import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Confirm button listener. Like the cancel listener, its body runs only through AspectListener
 * around advice.
 */
class FaceVerifyDialog$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final FaceVerifyDialog dialog;

    static {
        // Prepares the static join-point part used by every click.
        ajc$preClinit();
    }

    FaceVerifyDialog$2(FaceVerifyDialog dialog) {
        this.dialog = dialog;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FaceVerifyDialog.java", FaceVerifyDialog$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.faceverify.FaceVerifyDialog$2", "android.view.View", "v", "", "void"), 40);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AspectListener aspectListener = AspectListener.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspectListener.onClickListener(new FaceVerifyDialog$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Dismisses first, then passes ACT mode to the hosting activity. The dialog's context must be
     * a FaceVerifyDemoActivity, or the cast throws.
     */
    static final void onClick_aroundBody0(FaceVerifyDialog$2 listener, View v, JoinPoint joinPoint) {
        listener.dialog.dismiss();
        ((FaceVerifyDemoActivity) listener.dialog.context).DontKnowWhatToDo(FaceVerifyStatus.Mode.ACT);
    }

    // Rethrows checked throwables from the aspect without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
