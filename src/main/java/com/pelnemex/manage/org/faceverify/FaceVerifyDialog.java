/*
 * Shows a bottom-styled confirmation dialog. It tells the user that their real-name details are
 * already used on the phone number given as msg, and asks whether to move them to this account.
 * Cancel and confirm clicks go to two listener classes, which read this dialog's fields.
 */
package com.pelnemex.manage.org.faceverify;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.pelnemex.manage.org.R;

public class FaceVerifyDialog extends Dialog {

    private TextView tm_cancel;
    private TextView tm_sure;
    private TextView tm_dialog_content;
    /**
     * Package-visible so that VerifyDialogConfirmClickListener can cast it to the activity that
     * opened the dialog.
     */
    Context context;
    private String msg;
    public FaceVerifyDialog(Context context, String msg) {
        super(context, R.style.MyDialogStyleBottom);
        this.context = context;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_kucun_cancel_dialog);
        tm_cancel = (TextView) findViewById(R.id.tm_cancel);
        tm_cancel.setOnClickListener(new VerifyDialogCancelClickListener(this));

        tm_sure = (TextView) findViewById(R.id.tm_sure);
        tm_sure.setOnClickListener(new VerifyDialogConfirmClickListener(this));

        tm_dialog_content = (TextView) findViewById(R.id.tm_dialog_content);
        // msg sits on its own line between the two fixed text parts, and a null msg is shown as
        // the text "null".
        tm_dialog_content.setText("您的实名信息已经在手机号:" + "\n"+msg+"\n" + "上使用,是否替换到本账户？");

    }
}
