/*
 * Starts a QR scan when its view is clicked, after sending the click through AspectListener's
 * around advice via a ScanClickClosure. The scan reports back through an OnQRCodeScanCallback with
 * three outcomes: completed, error and cancel. Each outcome logs a line and shows a short toast on
 * the activity. TestActivity forwards its activity results to QRCodeManager.getInstance().
 */
package com.pelnemex.manage.org.main.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.hyb.aspectlibrary.AspectListener;
import com.jwkj.libzxing.OnQRCodeScanCallback;
import com.jwkj.libzxing.QRCodeManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ScanClickListener implements View.OnClickListener
{
    /**
     * Built once per class in the static block and reused for the join point of every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    TestActivity activity;

    static
    {
        initStaticParts();
    }

    private static void initStaticParts()
    {
        Factory factory = new Factory("TestActivity.java", ScanClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.main.fragment.ScanClickListener",
                        "android.view.View", "v", "", "void"), 137);
    }

    ScanClickListener(TestActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The listener is final because the anonymous callback reads it to reach the activity for each
     * toast. The request type 1 is passed through as given.
     */
    static final void onClick_aroundBody0(final ScanClickListener listener, View v, JoinPoint joinPoint)
    {
        QRCodeManager.getInstance().with(listener.activity).setReqeustType
                (1).scanningQRCode(new OnQRCodeScanCallback()
        {
            @Override
            public void onCompleted(String result)
            {
                Log.e("1", "1111111");
                // Shows the scanned text after a label; string concatenation turns a null result
                // into the text null instead of throwing.
                Toast.makeText(listener.activity, "结果:" + result, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable errorMsg)
            {
                Log.e("2", "22222222");
                // Throwable.toString gives the exception class name followed by its message, when
                // there is one.
                Toast.makeText(listener.activity, "错误:" + errorMsg.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel()
            {
                Log.e("3", "333333333");
                Toast.makeText(listener.activity, "扫描任务取消了", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        // Hands the click to AspectListener as an around join point wrapping onClick_aroundBody0.
        try
        {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectListener aspect = AspectListener.aspectOf();
            // The state order must match the casts in ScanClickClosure.run: listener, view, join
            // point.
            Object[] state = {this, v, joinPoint};
            aspect.onClickListener(new ScanClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown)
        {
            // Any Throwable from the advice is rethrown as is, without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
