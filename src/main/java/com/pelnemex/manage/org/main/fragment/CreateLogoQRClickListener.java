/*
 * Sends a button click through AspectListener's around advice and draws a QR code with a centred
 * icon into the activity's image view. The static block builds the join point's static part once
 * for the class. Each onClick builds a fresh join point, packs listener, view and join point into
 * a CreateLogoQRClickClosure, and passes it to the aspect. The closure's run calls
 * onClick_aroundBody0, which does the drawing.
 */
package com.pelnemex.manage.org.main.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.hyb.aspectlibrary.AspectListener;
import com.jwkj.libzxing.QRCodeManager;
import com.pelnemex.manage.org.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CreateLogoQRClickListener implements View.OnClickListener
{
    /**
     * Set by the static block when the class initializes, before any click can reach onClick, and
     * shared by every instance.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    TestActivity activity;

    static
    {
        initStaticParts();
    }

    private static void initStaticParts()
    {
        Factory factory = new Factory("TestActivity.java", CreateLogoQRClickListener.class);
        // The strings give onClick's modifiers, declaring type, parameter type and name, exception
        // list and return type, matching the method below.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.main.fragment.CreateLogoQRClickListener",
                        "android.view.View", "v", "", "void"), 183);
    }

    CreateLogoQRClickListener(TestActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Decodes the arrow_right drawable as the icon, asks QRCodeManager for a 400 by 400 bitmap
     * encoding the fixed text ZXingCode, and replaces the image in qRcode_img.
     */
    static final void onClick_aroundBody0(CreateLogoQRClickListener listener, View v, JoinPoint joinPoint)
    {
        Bitmap icon = BitmapFactory.decodeResource(listener.activity.getResources(), R.drawable.arrow_right);
        Bitmap bitmap = QRCodeManager.getInstance().createQRCode("ZXingCode", 400, 400, icon);
        listener.activity.qRcode_img.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v)
    {
        // Hands the click to AspectListener as an around join point wrapping onClick_aroundBody0.
        try
        {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            // The order must match the casts in CreateLogoQRClickClosure.run: listener at 0, View
            // at 1, JoinPoint at 2.
            Object[] state = {this, v, joinPoint};
            AspectListener.aspectOf().onClickListener(new CreateLogoQRClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown)
        {
            // Rethrows any Throwable from the advice unchanged, checked ones included, since
            // onClick cannot declare them.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
