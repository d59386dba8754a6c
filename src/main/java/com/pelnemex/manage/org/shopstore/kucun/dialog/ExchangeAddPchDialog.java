/*
 * A two-step input dialog that uses a single text field. In step 0 the field accepts a batch
 * number or production date. On confirm the text is saved in pch, the field is cleared, and the
 * dialog switches to step 1, which accepts digits only for a quantity. Confirming step 1 hands pch
 * and the quantity to KuCunExchangeActivity.addChild and dismisses the dialog. Cancel dismisses at
 * either step, and every click is routed through AspectListener's aspect before reaching
 * onClick_aroundBody0.
 */
package com.pelnemex.manage.org.shopstore.kucun.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.kucun.KuCunExchangeActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ExchangeAddPchDialog extends Dialog implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    EditText tm_manufacturer_name;
    TextView tm_cancel, tm_sure, tm_title;
    /**
     * Set by the constructor and changed by the click body from 0 to 1. If the dialog is created
     * with 1, step 0 is skipped, so pch is still null when addChild is called.
     */
    int status = 0; //0批次号  1.数量
    Context context;
    /**
     * The texts captured at each step. Num is kept as a String and is never parsed here.
     */
    String pch, num;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("ExchangeAddPchDialog.java", ExchangeAddPchDialog.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelnemex.manage.org.shopstore.kucun.dialog.ExchangeAddPchDialog",
                "android.view.View", "v", "", "void"), 63);
    }

    public ExchangeAddPchDialog(Context context, int status) {
        super(context, R.style.MyDialogStyleBottom);
        this.context = context;
        this.status = status;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_manufacturer_name_dialog);
        tm_manufacturer_name = findViewById(R.id.tm_manufacturer_name);
        tm_cancel = findViewById(R.id.tm_cancel);
        tm_sure = findViewById(R.id.tm_sure);
        tm_title = findViewById(R.id.tm_title);
        tm_sure.setOnClickListener(this);
        tm_cancel.setOnClickListener(this);
        setData();
    }

    /**
     * Reconfigures the same field, title and confirm label for the current step. It is called from
     * onCreate and again after step 0 succeeds. Any status other than 0 gets the quantity setup.
     */
    private void setData() {
        if (status == 0) {
            // Limits typed input to ASCII letters, digits and the characters . - and :.
            tm_manufacturer_name.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ.-:"));
            tm_title.setText("添加生产日期/批次号");
            tm_sure.setText("下一步");
        } else {
            tm_manufacturer_name.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            tm_title.setText("添加批次数量");
            tm_sure.setText("完成");
        }
    }

    // Original click body, invoked through the aspect closure
    static final void onClick_aroundBody0(ExchangeAddPchDialog dialog, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.tm_cancel:
                dialog.dismiss();
                break;
            case R.id.tm_sure:
                if (dialog.status == 0) {       //0批次号  1.数量
                    // An empty field shows a prompt and leaves status unchanged, so the user stays
                    // on the same step.
                    if (!dialog.tm_manufacturer_name.getText().toString().equals("")) {
                        dialog.status = 1;
                        dialog.pch = dialog.tm_manufacturer_name.getText().toString();
                        // The field is cleared before setData, so the quantity step starts empty
                        // instead of showing the batch text.
                        dialog.tm_manufacturer_name.setText("");
                        dialog.setData();
                    } else {
                        Toast.makeText(dialog.context, "请先填写数据", Toast.LENGTH_SHORT).show();
                    }
                } else if (dialog.status == 1) {       //0批次号  1.数量
                    if (!dialog.tm_manufacturer_name.getText().toString().equals("")) {
                        dialog.num = dialog.tm_manufacturer_name.getText().toString();
                        // The dialog's context must be a KuCunExchangeActivity, otherwise this
                        // cast throws ClassCastException. For example, pch "A1-2" and num "20"
                        // lead to addChild("A1-2", "20").
                        KuCunExchangeActivity kuCunExchangeActivity = (KuCunExchangeActivity) dialog.context;
                        kuCunExchangeActivity.addChild(dialog.pch, dialog.num);
                        dialog.dismiss();
                    } else {
                        Toast.makeText(dialog.context, "请先填写数据", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The same join point pattern as ChangeNumDialog: this dialog is both this and target,
            // and v is the argument. The confirm/cancel logic runs only when the aspect proceeds.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            Object[] state = {this, v, point};
            AspectListener.aspectOf().onClickListener(new ExchangeAddPchDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked throwables without wrapping them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Throws the caught throwable unchanged through the unchecked cast, which lets checked
        // exceptions escape onClick without being wrapped.
        throw (T) thrown;
    }
}
