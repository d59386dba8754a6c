/*
 * Shows a centered dialog whose one wired button opens the face verification screen and then
 * closes the dialog. A click does not reach handleClick directly. onClick packs the dialog, the
 * view and a join point into a CertificationDialogClickClosure and passes it to the AspectListener
 * aspect, and the closure's run calls handleClick when the advice proceeds. The static
 * clickJoinPoint is built once at class load, and every onClick hands it to Factory.makeJP.
 */
package com.pelnemex.manage.org.setting.certification.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.faceverify.FaceVerifyDemoActivity;
import com.pelnemex.manage.org.service.dialog.RepayDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CertificationDialog extends Dialog implements View.OnClickListener {

    private TextView still, cancel;
    private RepayDialog.StillPay stillPay;

    public CertificationDialog(Context context) {
        super(context, R.style.selfDefDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.tm_certification_dialog);
        // Only this view is given the listener, so handleClick normally sees the
        // tm_go_certification id.
        still = (TextView) findViewById(R.id.tm_go_certification);
        still.setOnClickListener(this);
        // Tapping outside the dialog dismisses it without starting verification.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            // The order must stay {dialog, view, join point}, because
            // CertificationDialogClickClosure.run casts the entries by index.
            Object[] state = {this, view, joinPoint};
            AspectListener.aspectOf().onClickListener(new CertificationDialogClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // onClick cannot declare checked exceptions, so rethrow lets any Throwable from the
            // advice or the handler pass up unchanged instead of wrapped.
            throw rethrow(throwable);
        }
    }

    private static JoinPoint.StaticPart clickJoinPoint;
    static final void handleClick(CertificationDialog clickListener,View view,JoinPoint joinPoint){
        if(view.getId() == R.id.tm_go_certification){
            Intent intent = new Intent(clickListener.getContext(), FaceVerifyDemoActivity.class);
            clickListener.getContext().startActivity(intent);
            // The dialog closes only after the verification activity has been started.
            clickListener.dismiss();
        }
    }

    static {
        // This runs before any instance exists, so clickJoinPoint is set by the first click.
        initJoinPoints();
    }
    private static void initJoinPoints(){
        Factory factory=new Factory("CertificationDialog.java",CertificationDialog.class);
        clickJoinPoint=factory.makeSJP("method-execution",
                factory.makeMethodSig("1","onClick","com.pelnemex.manage.org.setting.certification.dialog.CertificationDialog","android.view.View","v","","void"),42);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
