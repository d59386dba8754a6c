/*
 * Bottom confirmation dialog asking whether to change the supplier of a batch that already has
 * one. onCreate binds the cancel and confirm buttons to CancelClickListener and SureClickListener.
 * Those listeners read the package-private myViewHolder, position and dialogListener fields.
 * Cancel only dismisses, while confirm calls dialogListener.whatToDo with the stored holder and
 * position and then dismisses.
 */
package com.pelnemex.manage.org.shopstore.inku.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.inku.adapter.InkuPchItemAdapter;

public class ManufacturerConflictDialog extends Dialog {
    TextView tm_cancel, tm_sure, tm_dialog_content;
    Context context;
    int position;
    InkuPchItemAdapter.MyViewHolder myViewHolder;

    public ManufacturerConflictDialog(Context context, InkuPchItemAdapter.MyViewHolder myViewHolder, int position) {
        super(context, R.style.MyDialogStyleBottom);
        this.context = context;
        this.myViewHolder = myViewHolder;
        this.position = position;
    }

    DialogListener dialogListener;

    /**
     * Callback for the confirm button; it receives the holder and position given to the
     * constructor, unchanged.
     */
    public interface DialogListener {
        void whatToDo(InkuPchItemAdapter.MyViewHolder myViewHolder, int position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_kucun_cancel_dialog);
        this.tm_cancel = (TextView) findViewById(R.id.tm_cancel);
        tm_cancel.setOnClickListener(new CancelClickListener(ManufacturerConflictDialog.this));

        this.tm_sure = (TextView) findViewById(R.id.tm_sure);
        tm_sure.setOnClickListener(new SureClickListener(ManufacturerConflictDialog.this));

        this.tm_dialog_content = (TextView) findViewById(R.id.tm_dialog_content);

        tm_dialog_content.setText("当前批次货品已有供应商,是否仍要更改？");
    }

    /**
     * Must be called before the confirm button is pressed, since SureClickListener calls
     * dialogListener without a null check.
     */
    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

}
