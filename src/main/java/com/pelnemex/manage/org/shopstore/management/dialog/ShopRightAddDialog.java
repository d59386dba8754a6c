/*
 * Shows a dialog for adding a team member by phone number, remark and one of two levels. onCreate
 * binds the views and attaches the listeners, which read the package-private fields here directly.
 * The choose listeners write chooseType, and AddClickListener reads the inputs and the model.
 * AddResultHandler hands the returned list to personManagerListener before dismissing. The view
 * fields are only set in onCreate, so the listeners work only once the dialog has been shown.
 */
package com.pelnemex.manage.org.shopstore.management.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.management.model.ManagementModel;
import com.pelnemex.manage.org.shopstore.management.model.TeamRelation;

import java.util.ArrayList;

public class ShopRightAddDialog extends Dialog {

    private TextView tm_right_dialog_add;
    Context context;
    EditText tm_right_dialog_add_num;
    TextView tm_right_dialog_add_title;
    /**
     * Must be set through setPersonManagerListener before a successful add reply arrives, since
     * AddResultHandler calls it directly.
     */
    PersonManagerListener personManagerListener;

    /**
     * Supplies the team id sent with the add request.
     */
    ManagementModel managementModel;

    public ShopRightAddDialog(Context context, ManagementModel managementModel) {
        super(context, R.style.selfDefDialog);

        this.managementModel = managementModel;
        this.context = context;
    }

    public void setPersonManagerListener(PersonManagerListener personManagerListener){
        this.personManagerListener = personManagerListener;
    }

    TextView tm_choose_1;
    TextView tm_choose_2;
    // Level sent with the add request: 0 for the first option, 1 for the second
    int chooseType = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        // 设置对话框显示的View对象
        setContentView(R.layout.tm_dialog_shop_right_add);


        tm_right_dialog_add_title = findViewById(R.id.tm_right_dialog_add_title);
        tm_right_dialog_add_num = findViewById(R.id.tm_right_dialog_add_num);
        tm_right_dialog_add = findViewById(R.id.tm_right_dialog_add);
        tm_right_dialog_add.setOnClickListener(new AddClickListener(ShopRightAddDialog.this));
        // Tapping outside closes the dialog without sending anything.
        setCanceledOnTouchOutside(true);

        tm_choose_1 = findViewById(R.id.tm_choose_1);
        tm_choose_2 = findViewById(R.id.tm_choose_2);
        tm_choose_1.setOnClickListener(new ChooseZeroListener(ShopRightAddDialog.this));
        tm_choose_2.setOnClickListener(new ChooseOneListener(ShopRightAddDialog.this));
    }

    public interface PersonManagerListener{
        void getThePersonList(ArrayList<TeamRelation> personList);
    }
}
