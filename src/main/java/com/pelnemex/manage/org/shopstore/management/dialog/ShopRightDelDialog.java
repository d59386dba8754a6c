/*
 * Shows a confirmation dialog for removing one member from the team. It displays the member's
 * name, wires cancel to CancelClickListener, which just dismisses, and wires confirm to
 * SureClickListener, which posts the removal. SureResultHandler passes the returned list to
 * changeListListener and then dismisses. The member and team come from the constructor and stay
 * fixed for the dialog's life.
 */
package com.pelnemex.manage.org.shopstore.management.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.management.model.ManagementModel;
import com.pelnemex.manage.org.shopstore.management.model.TeamRelation;

import java.util.ArrayList;

public class ShopRightDelDialog extends Dialog {

    private TextView tm_right_dialog_cancel;
    private TextView tm_right_dialog_sure;
    private TextView tm_right_dialog_del_name;


    /**
     * Set through setPersonManagerListener. It must be set before a successful remove reply
     * arrives, because SureResultHandler calls it directly.
     */
    ChangeListListener changeListListener;

    TeamRelation teamRelation;
    ManagementModel managementModel;

    public ShopRightDelDialog(Context context, ManagementModel managementModel, TeamRelation teamRelation) {

        super(context, R.style.selfDefDialog);

        this.managementModel = managementModel;
        this.teamRelation = teamRelation;
    }

    public void setPersonManagerListener(ChangeListListener changeListListener){
        this.changeListListener = changeListListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        // 设置对话框显示的View对象
        setContentView(R.layout.tm_dialog_shop_person_del);

        tm_right_dialog_del_name = findViewById(R.id.tm_right_dialog_del_name);
        // The label shows the member's name followed by Chinese text meaning "software
        // permissions".
        tm_right_dialog_del_name.setText(teamRelation.getUserName() + "的软件权限");
        tm_right_dialog_cancel = findViewById(R.id.tm_right_dialog_cancel);
        tm_right_dialog_sure = findViewById(R.id.tm_right_dialog_sure);
        tm_right_dialog_cancel.setOnClickListener(new CancelClickListener(ShopRightDelDialog.this));
        tm_right_dialog_sure.setOnClickListener(new SureClickListener(ShopRightDelDialog.this));

        setCanceledOnTouchOutside(true);
    }

    public interface ChangeListListener{
        void refreshTheList(ArrayList<TeamRelation> teamList);
    }
}
