/*
 * Shows a bottom-styled dialog with a quantity counter and cancel and confirm buttons. Minus and
 * plus reread the number shown in tm_num, change it and write it back, so the text view holds the
 * real count. Confirm starts ShopStorePayStyleActivity and then closes the dialog. onClick wraps
 * each click in a GetPayDialogClickClosure and hands it to the AspectListener around advice, which
 * leads to onClickAroundBody.
 */
package com.pelnemex.manage.org.shopstore.sweep.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.sweep.ShopStorePayStyleActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GetPayDialog extends Dialog implements View.OnClickListener {
    TextView tm_less, tm_more, tm_num, tm_cancel, tm_sure;
    Context context;

    /**
     * Only a scratch copy: each minus or plus press overwrites it from tm_num before changing it.
     */
    int num = 0;

    public GetPayDialog(Context context) {
        super(context, R.style.MyDialogStyleBottom);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up only after setContentView, because before that findViewById
        // finds nothing in this dialog.
        setContentView(R.layout.tm_pay_money_dialog_layout);
        tm_less = findViewById(R.id.tm_less);
        tm_more = findViewById(R.id.tm_more);
        tm_num = findViewById(R.id.tm_num);

        tm_cancel = findViewById(R.id.tm_cancel);
        tm_sure = findViewById(R.id.tm_sure);
        tm_less.setOnClickListener(this);
        tm_more.setOnClickListener(this);
        tm_cancel.setOnClickListener(this);
        tm_sure.setOnClickListener(this);


    }


    /**
     * Built once by preClinit at class load; each onClick makes its own join point from it.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("GetPayDialog.java", GetPayDialog.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.sweep.dialog.GetPayDialog", "android.view.View", "v", "", "void"), 46);
    }


    /**
     * Static so the closure can call it, with the dialog passed in to reach its fields.
     */
    static final void onClickAroundBody(GetPayDialog getPayDialog, View v, JoinPoint joinPointf) {
        switch (v.getId()) {
            case R.id.tm_less:

                // Example: the text "3" becomes "2", while the text "0" leaves num at 0 and the
                // text unchanged, so this button never takes the count below zero.
                getPayDialog.num = Integer.parseInt(getPayDialog.tm_num.getText().toString());
                if (getPayDialog.num > 0) {
                    getPayDialog.num--;
                    getPayDialog.tm_num.setText(getPayDialog.num + "");
                }
                break;
            case R.id.tm_more:
                getPayDialog.num = Integer.parseInt(getPayDialog.tm_num.getText().toString());
                // There is no upper bound here, so "3" becomes "4".
                getPayDialog.num++;
                getPayDialog.tm_num.setText(getPayDialog.num + "");
                break;
            case R.id.tm_cancel:
                getPayDialog.dismiss();
                break;
            case R.id.tm_sure:
                // No count is put into the intent, so the chosen number stays only in this dialog.
                Intent intent = new Intent(getPayDialog.context, ShopStorePayStyleActivity.class);
                getPayDialog.context.startActivity(intent);
                getPayDialog.dismiss();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Routes the click through the AspectListener around advice
        try {
            // The state order (dialog, view, join point) must match the casts in
            // GetPayDialogClickClosure.run.
            ProceedingJoinPoint linkClosureAndJoinPoint = new GetPayDialogClickClosure(new Object[]{this, v, Factory.makeJP(clickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648);
            AspectListener.aspectOf().onClickListener(linkClosureAndJoinPoint);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws the original Throwable unchanged; the return type only lets callers write "throw
     * rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


}
