/*
 * Sends a click through AspectListener's around advice, using a CreateQRClickClosure whose run
 * draws a QR code with no icon into the activity's image view. The static part is built once in
 * the static block. Each click builds a new join point and the three-element state that the
 * closure unpacks.
 */
package com.pelnemex.manage.org.main.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.jwkj.libzxing.QRCodeManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CreateQRClickListener implements View.OnClickListener
{
    /**
     * Shared by all instances and set by initStaticParts during class initialization, so it is
     * ready before the first onClick.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    TestActivity activity;

    static
    {
        initStaticParts();
    }

    private static void initStaticParts()
    {
        Factory factory = new Factory("TestActivity.java", CreateQRClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.main.fragment.CreateQRClickListener",
                        "android.view.View", "v", "", "void"), 172);
    }

    CreateQRClickListener(TestActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Encodes a fixed text at 400 by 400 pixels with the three-argument createQRCode, which takes
     * no icon, and replaces whatever bitmap qRcode_img showed.
     */
    static final void onClick_aroundBody0(CreateQRClickListener listener, View v, JoinPoint joinPoint)
    {
        Bitmap bitmap = QRCodeManager.getInstance().createQRCode("李哥你真帅", 400, 400);
        listener.activity.qRcode_img.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v)
    {
        // Hands the click to AspectListener as an around join point wrapping onClick_aroundBody0.
        try
        {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            // The element order must match the casts in CreateQRClickClosure.run: listener, view,
            // join point.
            Object[] state = {this, v, joinPoint};
            AspectListener.aspectOf().onClickListener(new CreateQRClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown)
        {
            // Checked throwables from the advice pass through unwrapped, because sneakyThrow
            // always throws.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
