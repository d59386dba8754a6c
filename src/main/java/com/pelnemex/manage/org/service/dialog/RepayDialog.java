/*
 * Centered two-button dialog. The refuse button posts the current user's id to cancel the pending
 * order number, and the dialog closes when that request ends in an error, no data or a reply. The
 * continue button passes the dialog's type to the StillPay callback and then closes. Clicks go
 * through onClick, which hands AspectListener a closure that runs onClick_aroundBody0, where the
 * buttons are told apart by view id. setStillpay must be called before the continue button is
 * pressed, because the callback is used without a null check.
 */
package com.pelnemex.manage.org.service.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RepayDialog extends Dialog implements  View.OnClickListener{

    /**
     * Built once when the class loads and reused for every click's join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    // onClick 的连接点信息，供 AspectListener 使用
    private static void ajc$preClinit() {
        Factory factory = new Factory("RepayDialog.java", RepayDialog.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.service.dialog.RepayDialog",
                        "android.view.View", "v", "", "void"), 51);
    }

    private TextView cancel, still;
    private StillPay stillPay;
    /**
     * Passed unchanged to StillPay.iStillWannaPay.
     */
    private int type;
    public RepayDialog(@NonNull Context context, int type) {
        super(context, R.style.selfDefDialog);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.tm_repay_dialog);

        cancel = findViewById(R.id.tm_resolute_refuse);
        cancel.setOnClickListener(this);

        still = findViewById(R.id.tm_continue_pay);
        still.setOnClickListener(this);

        // Tapping outside closes the dialog without the server call or the callback.
        setCanceledOnTouchOutside(true);
    }
    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {

    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Static so the closure can call it; the dialog comes in as a parameter, and the join point is
     * not read.
     */
    static final void onClick_aroundBody0(RepayDialog dialog, View view, JoinPoint point) {
        switch (view.getId()){
            case R.id.tm_resolute_refuse:
                // This branch does not dismiss; the dialog stays open until the request finishes.
                dialog.clearMuen();
                break;
            case R.id.tm_continue_pay:
                dialog.stillPay.iStillWannaPay(dialog.type);
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    // 点击事件交给 AspectListener 处理，再由它执行 onClick_aroundBody0
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            // The closure's state holds this dialog, the view and the join point, in the order its
            // run method casts them.
            AspectListener.aspectOf().onClickListener(new RepayDialog$AjcClosure1(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice leaves onClick unchanged.
            throw rethrow(throwable);
        }
    }

    // 取消订单号
    public void clearMuen(){
        new HttpUtils()
                .setUrl(URLUtil.getBaseUrl(8010) + "pay/cancelOrderNumber")
                .setParams("userId", CommomUtil.getIns().getUserInfoForPaper().getId())
                .setMode(HttpUtils.Mode.Flag)
                .post(new HttpHandler() {
                    @Override
                    public void hasError() {
                        dismiss();
                    }

                    @Override
                    public void hasNoData() {
                        dismiss();
                    }

                    @Override
                    public void dealMessage(Message msg) {
                        dismiss();
                    }
                }.setIsShowHttpError(false));
    }

    public void setStillpay(StillPay stillpay) {
        this.stillPay = stillpay;
    }

    /**
     * The cast to T lets a checked Throwable be thrown undeclared; the return type only lets
     * callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface StillPay{
        void iStillWannaPay(int method);
    }
}
