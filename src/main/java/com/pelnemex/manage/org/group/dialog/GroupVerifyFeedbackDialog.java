/*
 * Shows the result of a group verification in a dialog. The model's title, group name and content
 * fill three text views, the status picks a banner image, and a button dismisses the dialog. The
 * model comes in through the constructor and is read only in onCreate, so it must be non-null by
 * the time the dialog is shown.
 */
package com.pelnemex.manage.org.group.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.group.Model.VerifyFeedbackDetailModel;

public class GroupVerifyFeedbackDialog extends Dialog {
    public GroupVerifyFeedbackDialog(Context context, VerifyFeedbackDetailModel verifyFeedbackDetailModel) {
        super(context);
        this.verifyFeedbackDetailModel = verifyFeedbackDetailModel;
    }
    VerifyFeedbackDetailModel verifyFeedbackDetailModel;
    ImageView imageView;
    TextView textView1;
    TextView textView2;
    TextView textView3;
    TextView textView4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_verify_feedback_dialog);
        imageView=(ImageView)this.findViewById(R.id.tm_verify_feedback_bg);
        textView1=(TextView)this.findViewById(R.id.tm_verify_feedback_group_slogan);
        textView1.setText(verifyFeedbackDetailModel.getTitle());
        textView2=(TextView)this.findViewById(R.id.tm_verify_feedback_group_name);
        textView2.setText(verifyFeedbackDetailModel.getGroupName());
        textView3=(TextView)this.findViewById(R.id.tm_verify_feedback_group_reason);
        textView3.setText(verifyFeedbackDetailModel.getContent());
        textView4=(TextView)this.findViewById(R.id.tm_verify_button);
        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // "1" shows the agree image and "0" the refuse image; any other status keeps the layout's
        // default. getStatus must not return null, since equals is called on it.
        if(verifyFeedbackDetailModel.getStatus().equals("1")){
            imageView.setImageResource(R.mipmap.tm_verify_feedback_agree);
        }else if(verifyFeedbackDetailModel.getStatus().equals("0")){
            imageView.setImageResource(R.mipmap.tm_verify_feedback_refuse);
        }
    }
}
