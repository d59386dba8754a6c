/*
 * Shows a bottom-styled dialog that names one goods item and takes a number typed by the user. The
 * cancel and confirm buttons each get their own listener object, and both reach back into this
 * dialog's package-private fields. On confirm, the item, the store and the typed number are
 * posted. On success, the dialog is dismissed and the registered MaterialDialogListeners callback
 * is called, so setMaterialDialogListener has to be called before the user can confirm.
 */
package com.pelnemex.manage.org.shopstore.material.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.ShopStoreModel;
import com.pelnemex.manage.org.shopstore.bean.GoodsBean;

import io.paperdb.Paper;

public class MaterialDialog extends Dialog {

    /**
     * Read from Paper storage when the dialog object is built, before the constructor body runs;
     * the confirm listener takes the store id from it.
     */
    ShopStoreModel shopStoreModel = (ShopStoreModel) Paper.book().read("ShopStoreModel");
    GoodsBean goodsBean;

    TextView tm_right_dialog_add_num;
    EditText tm_right_dialog_add_title;
    TextView tm_right_dialog_cancel, tm_right_dialog_sure;

    Context context;

    MaterialDialogListeners _MaterialDialogListener;

    public MaterialDialog(Context context, GoodsBean goodsBean) {
        super(context, R.style.MyDialogStyleBottom);
        this.context = context;
        this.goodsBean = goodsBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_shop_goods_material_delete_dialog);

        tm_right_dialog_add_num = (TextView) findViewById(R.id.tm_right_dialog_add_num);
        tm_right_dialog_add_num.setText(goodsBean.getGoodsName());

        tm_right_dialog_add_title = (EditText) findViewById(R.id.tm_right_dialog_add_title);

        tm_right_dialog_cancel = (TextView) findViewById(R.id.tm_right_dialog_cancel);
        tm_right_dialog_sure = (TextView) findViewById(R.id.tm_right_dialog_sure);

        // Both listeners keep this dialog so they can dismiss it and read goodsBean,
        // shopStoreModel and the EditText from outside the class.
        tm_right_dialog_cancel.setOnClickListener(new MaterialDialogCancelListener(this));

        tm_right_dialog_sure.setOnClickListener(new MaterialDialogSureListener(this));

    }

    public interface MaterialDialogListeners {
        void MaterialDialogListenerCallBack();
    }

    public void setMaterialDialogListener(MaterialDialogListeners materialDialogListener) {
        _MaterialDialogListener = materialDialogListener;
    }

}
