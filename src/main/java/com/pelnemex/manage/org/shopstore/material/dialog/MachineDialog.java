/*
 * A centered confirmation dialog for scrapping one machine. It reads the current store model from
 * Paper storage when it is constructed, and it labels its prompt with the machine's unit and
 * apparatus name. Cancel gets a listener that dismisses the dialog. Confirm gets a listener that
 * posts a delete request; on success, that request's handler calls the callback set through
 * setMachineDialogListener. Those listeners read the context, machine and store model straight
 * from its package-private fields.
 */
package com.pelnemex.manage.org.shopstore.material.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.material.model.MachineBean;

import io.paperdb.Paper;

public class MachineDialog extends Dialog {

    Context context;
    MachineBean machineBean;
    TextView tm_right_dialog_del_name;
    TextView tm_right_dialog_cancel;
    TextView tm_right_dialog_sure;
    ShopStoreModel shopStoreModel;

    public MachineDialog(Context context, MachineBean machineBean) {
        super(context, R.style.MyDialogStyleBottom);
        this.context = context;
        this.machineBean = machineBean;
        // This is read once, so a model saved under this key later is not seen. It must be present
        // before confirm is clicked, because the sure listener reads its store id.
        shopStoreModel = Paper.book().read("ShopStoreModel");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.tm_dialog_shop_machine);

        tm_right_dialog_del_name = findViewById(R.id.tm_right_dialog_del_name);
        // The prompt joins a fixed prefix, the machine's belonging unit, a fixed connector and the
        // apparatus name into one line.
        tm_right_dialog_del_name.setText("报废" + machineBean.getBelongUnit()+"流水线的" + machineBean.getApparatusName());
        tm_right_dialog_cancel = findViewById(R.id.tm_right_dialog_cancel);
        tm_right_dialog_cancel.setOnClickListener(new MachineDialogCancelListener(this));
        tm_right_dialog_sure = findViewById(R.id.tm_right_dialog_sure);
        tm_right_dialog_sure.setOnClickListener(new MachineDialogSureListener(this));
    }

    /**
     * The delete handler calls this without a null check after a successful response, so it has to
     * be set before the user confirms.
     */
    public MachineDialog.MachineDialogListeners _MachineDialogListener;

    public void setMachineDialogListener(MachineDialog.MachineDialogListeners _callBack) {
        this._MachineDialogListener = _callBack;
    }

    public interface MachineDialogListeners {
        public void MachineDialogListenerCallBack();
    }
}
