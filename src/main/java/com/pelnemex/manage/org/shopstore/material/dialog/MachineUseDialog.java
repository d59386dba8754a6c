/*
 * Shows a centered confirmation dialog for one MachineBean and, on confirmation, posts the current
 * user's id and the bean's apparatus id to the supplier apply endpoint. It uses the same layout
 * and flow as the repair dialog but changes the title and prompt text and the id sent. onCreate
 * fills the prompt with the quoted apparatus name and wires cancel to a plain dismiss. A
 * successful response shows a toast, calls the registered listener and closes the dialog. Register
 * that listener with setMachineUseDialogListener before the user can confirm.
 */
package com.pelnemex.manage.org.shopstore.material.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.commom.CommomUtil;
import com.pelnemex.manage.org.base.commom.URLUtil;
import com.pelnemex.manage.org.base.http.HttpHandler;
import com.pelnemex.manage.org.base.http.HttpUtils;
import com.pelnemex.manage.org.shopstore.material.model.MachineBean;

public class MachineUseDialog extends Dialog {

    /**
     * View fields are looked up only in onCreate and stay null until the dialog is first shown.
     */
    TextView tm_dialog_title;
    TextView tm_right_dialog_del_name;
    TextView tm_right_dialog_cancel;
    TextView tm_right_dialog_sure;
    /**
     * Kept for the success toast, which runs after the asynchronous post returns.
     */
    Context context;
    /**
     * Must be non-null: it supplies both the prompt's apparatus name and the apparatus id sent on
     * confirm.
     */
    MachineBean machineBean;

    public MachineUseDialog(Context context,MachineBean machineBean) {
        // The bottom style is applied, but onCreate re-centres the window.
        super(context, R.style.MyDialogStyleBottom);
        this.context = context;
        this.machineBean = machineBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Moves the dialog from the style's placement to the screen centre.
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.tm_dialog_shop_machine);
        tm_dialog_title = (TextView)findViewById(R.id.tm_dialog_title);
        tm_dialog_title.setText("器械使用");
        tm_right_dialog_del_name = (TextView)findViewById(R.id.tm_right_dialog_del_name);
        tm_right_dialog_del_name.setText("您确定使用器械"+"\""+machineBean.getApparatusName()+"\"？");
        tm_right_dialog_cancel = (TextView)findViewById(R.id.tm_right_dialog_cancel);
        tm_right_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without sending a request or calling the listener.
                dismiss();
            }
        });
        tm_right_dialog_sure = (TextView)findViewById(R.id.tm_right_dialog_sure);
        tm_right_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Put the machine into use, then notify the listener and close
                new HttpUtils()
                        .setUrl(URLUtil.getBaseUrl(8050)+"supplier/applyapparatus")
                        .setParams(
                                "userId", CommomUtil.getIns().getUserInfoForPaper().getId(),
                                "apparatusId", machineBean.getApparatusId()
                        )
                        .setMode(HttpUtils.Mode.Flag)
                        .post(new HttpHandler() {
                            // Success path: the toast, then the listener, then dismiss, so the
                            // listener runs while the dialog is still showing.
                            @Override
                            public void dealMessage(Message msg) {
                                Toast.makeText(context, "该器械已成功投入使用", Toast.LENGTH_SHORT).show();
                                // Invoked without a null check, so a listener has to be set before
                                // a confirm succeeds.
                                _MachineUseDialogListener.MachineUseDialogListenerCallBack();
                                dismiss();
                            }

                            @Override
                            public void hasError() {

                            }

                            @Override
                            public void hasNoData() {

                            }
                        });
            }
        });
    }

    /**
     * Carries no data, so the owner learns only that putting the machine into use succeeded.
     */
    public interface MachineUseDialogListeners {
        void MachineUseDialogListenerCallBack();
    }

    public MachineUseDialogListeners _MachineUseDialogListener;

    /**
     * Only one listener is held; calling this again replaces the previous one.
     */
    public void setMachineUseDialogListener(MachineUseDialogListeners _DialogListener) {
        this._MachineUseDialogListener = _DialogListener;
    }
}
