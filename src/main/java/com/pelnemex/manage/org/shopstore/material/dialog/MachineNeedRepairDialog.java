/*
 * A centered confirmation dialog for reporting one machine for repair. It reuses the scrap
 * dialog's layout and sets that layout's title and prompt text in code. Cancel dismisses it.
 * Confirm posts a waiting-for-repair request, and that request's success handler calls the
 * callback set through setMachineNeedRepairDialogListener and then dismisses the dialog. It reads
 * no store model, and the repair request carries only the user and apparatus ids.
 */
package com.pelnemex.manage.org.shopstore.material.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.material.model.MachineBean;

/**
 * 器械报修确认对话框
 */
public class MachineNeedRepairDialog extends Dialog {

    Context context;
    MachineBean machineBean;
    TextView tm_dialog_title;
    TextView tm_right_dialog_del_name;
    TextView tm_right_dialog_cancel;
    TextView tm_right_dialog_sure;

    public MachineNeedRepairDialog(Context context, MachineBean machineBean) {
        super(context, R.style.MyDialogStyleBottom);
        this.context = context;
        this.machineBean = machineBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.tm_dialog_shop_machine);

        tm_dialog_title = findViewById(R.id.tm_dialog_title);
        // The title is set in code because the layout is shared with MachineDialog, which leaves
        // it as is.
        tm_dialog_title.setText("器械报修");
        tm_right_dialog_del_name = findViewById(R.id.tm_right_dialog_del_name);
        // The apparatus name is wrapped in escaped double quotes inside the question text.
        tm_right_dialog_del_name.setText("您确定报修器械\""+machineBean.getApparatusName()+"\"");
        tm_right_dialog_cancel = findViewById(R.id.tm_right_dialog_cancel);
        tm_right_dialog_cancel.setOnClickListener(new MachineNeedRepairDialogCancelListener(this));
        tm_right_dialog_sure = findViewById(R.id.tm_right_dialog_sure);
        tm_right_dialog_sure.setOnClickListener(new MachineNeedRepairDialogSureListener(this));
    }

    /**
     * The repair handler calls this without a null check once the request succeeds, so it must be
     * set before the user confirms.
     */
    public MachineNeedRepairDialog.MachineNeedRepairDialogListeners _MachineNeedRepairDialogListener;

    public void setMachineNeedRepairDialogListener(MachineNeedRepairDialog.MachineNeedRepairDialogListeners _callBack) {
        this._MachineNeedRepairDialogListener = _callBack;
    }

    public interface MachineNeedRepairDialogListeners {
        public void MachineNeedRepairDialogListenerCallBack();
    }
}
