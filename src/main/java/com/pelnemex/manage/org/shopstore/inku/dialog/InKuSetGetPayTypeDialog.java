/*
 * Bottom-styled dialog in which the user types a payment method for a given list position.
 * onCreate inflates the layout and binds the cancel and confirm buttons to
 * InKuSetGetPayTypeCancelListener and InKuSetGetPayTypeSureListener. Those listeners read the
 * package-visible tm_type, position, context and dataSetListener fields. The caller must call
 * setDataSetListener before the user confirms.
 */
package com.pelnemex.manage.org.shopstore.inku.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnemex.manage.org.R;

/**
 * 添加支付方式
 */
public class InKuSetGetPayTypeDialog extends Dialog {

    Context context;
    EditText tm_type;
    /**
     * Not used by the dialog itself; it is passed back unchanged through DataSetListener.setData
     * so the caller knows which entry was edited.
     */
    int position;
    private TextView tm_cancel;
    private TextView tm_sure;
    private LinearLayout tm_layout;
    /**
     * Package-visible so the confirm listener can call it; it stays null unless setDataSetListener
     * is called.
     */
    DataSetListener dataSetListener;

    public InKuSetGetPayTypeDialog(@NonNull Context context, int position) {
        super(context, R.style.MyDialogStyleBottom);
        this.context = context;
        this.position=position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views only exist after this runs, which is on the first show(), so the listeners
        // that read tm_type act on clicks that can only come later.
        setContentView(R.layout.tm_in_ku_pay_type_dialog);
        tm_layout = findViewById(R.id.tm_layout);
        tm_type = findViewById(R.id.tm_type);
        tm_cancel = findViewById(R.id.tm_cancel);
        tm_sure = findViewById(R.id.tm_sure);
        tm_layout.requestFocus();
        tm_cancel.setOnClickListener(new InKuSetGetPayTypeCancelListener(this));
        tm_sure.setOnClickListener(new InKuSetGetPayTypeSureListener(this));

    }

    public void setDataSetListener(DataSetListener dataSetListener) {
        this.dataSetListener = dataSetListener;
    }

    public interface DataSetListener {
        /**
         * Receives the trimmed, non-empty text the user entered together with the position given
         * to the constructor.
         */
        void setData(String data,int position);
    }

}
