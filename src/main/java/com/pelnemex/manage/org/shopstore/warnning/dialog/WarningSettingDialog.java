/*
 * Dialog that sets one warning number for a goods list. It loads the cached store model when
 * constructed, shows how many goods are chosen, and wires its add button to
 * SetWarningClickListener, which reads the package-private fields here. The owner should call
 * setCallBack so the list can refresh after a successful save.
 */
package com.pelnemex.manage.org.shopstore.warnning.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;

import io.paperdb.Paper;

import java.util.ArrayList;

public class WarningSettingDialog extends Dialog {

    Context context;
    TextView tm_right_dialog_add_num;
    EditText tm_right_dialog_add_title;
    TextView tm_right_dialog_add;
    ArrayList<GoodsBean> goodsBeanArrayList;
    int type;
    ShopStoreModel shopStoreModel;
    public WarningSettingDialog(Context context,int type,ArrayList<GoodsBean> goodsBeanArrayList) {
        super(context);
        this.context = context;
        this.type = type;
        this.goodsBeanArrayList = goodsBeanArrayList;
        // Reads the store model saved in Paper under "ShopStoreModel". The click handler calls
        // getStoreInfo on it, so it needs to be non-null by then.
        shopStoreModel = (ShopStoreModel) Paper.book().read("ShopStoreModel");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.tm_warning_setting_dialog);

        tm_right_dialog_add_num=findViewById(R.id.tm_right_dialog_add_num);
        tm_right_dialog_add_title=findViewById(R.id.tm_right_dialog_add_title);
        tm_right_dialog_add=findViewById(R.id.tm_right_dialog_add);

        tm_right_dialog_add.setOnClickListener(new SetWarningClickListener(this));



        // Counts goods whose choosen flag is the string "1" and skips null and other values. For
        // example, flags "1", null, "0", "1" give 2.
        int selected=0;

        for (int i = 0; i <goodsBeanArrayList.size() ; i++) {
            if(goodsBeanArrayList.get(i).getChoosen()!=null){
                if(goodsBeanArrayList.get(i).getChoosen().equals("1")){
                    selected++;
                }
            }
        }

        tm_right_dialog_add_num.setText("总计"+selected+"件商品");

    }
    CallBack callBack;
    public void setCallBack(CallBack callBack){
        this.callBack=callBack;
    }

    public interface CallBack{
        void refreshTheList();
    }
}
