/*
 * Shows a bottom-styled confirmation dialog. It tells the user that their real-name details are
 * already in use on the phone number given as msg, and asks whether to move them to this account.
 * Each of the two buttons is handled by its own listener object, which receives this dialog.
 */
package com.pelnemex.manage.org.faceverify;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.pelnemex.manage.org.R;

public class FaceVerifyCantCancelDialog extends Dialog {
    private TextView tm_cancel,tm_sure,tm_dialog_content;
    Context context;
    private String msg;

    public FaceVerifyCantCancelDialog(Context context, String msg) {
        super(context, R.style.MyDialogStyleBottom);
        this.context = context;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_kucun_cancel_dialog);
        tm_cancel = (TextView) findViewById(R.id.tm_cancel);
        tm_cancel.setOnClickListener(new CantCancelDialogCancelClickListener(this));
        tm_sure = (TextView) findViewById(R.id.tm_sure);
        tm_sure.setOnClickListener(new CantCancelDialogConfirmClickListener(this));
        tm_dialog_content = (TextView) findViewById(R.id.tm_dialog_content);
        // msg is inserted between line breaks so the phone number stands on its own line.
        tm_dialog_content.setText("您的实名信息已经在手机号:\n"+msg+"\n上使用,是否替换到本账户？");
    }
}
