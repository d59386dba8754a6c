/*
 * A bottom-styled confirmation dialog that keeps a reference to the activity that opened it, so
 * its confirm button can close that screen as well as itself.
 */
package com.pelnemex.manage.org.shopstore.kucun.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.pelnemex.manage.org.R;

/**
 * Asks whether to leave the position editing without saving. Sure finishes the activity, cancel
 * only dismisses.
 */
public class PositionCancelDialog extends Dialog {
    private final Activity activity;

    public PositionCancelDialog(Activity activity) {
        // The activity is also the dialog's context, so the dialog belongs to that activity's
        // window.
        super(activity, R.style.MyDialogStyleBottom);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.tm_kucun_cancel_dialog);
        ((TextView) findViewById(R.id.tm_dialog_content)).setText("当前填写的库位信息尚未保存,是否退出？");
        findViewById(R.id.tm_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tm_sure).setOnClickListener(v -> {
            // Dismissing first stops the dialog from outliving its activity's window.
            dismiss();
            activity.finish();
        });
    }
}
