/*
 * Bottom-styled dialog that asks for a number tied to the position it was built with. onCreate
 * inflates the layout, sets the title and numeric input, and wires the cancel and confirm buttons.
 * On a non-blank entry, the confirm listener hands the trimmed text and position to
 * exchangeSetNumListener. That listener must be set before the user confirms, because the click
 * code reads the field directly.
 */
package com.pelnemex.manage.org.shopstore.exchange.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.shopstore.exchange.interfaces.ExchangeSetNumListener;

public class ExchangeInputDialog extends Dialog {

    public void setExchangeSetNumListener(ExchangeSetNumListener exchangeSetNumListener) {
        this.exchangeSetNumListener = exchangeSetNumListener;
    }

    /**
     * Package-visible so SureClickListener can call it; null until setExchangeSetNumListener runs.
     */
    ExchangeSetNumListener exchangeSetNumListener;

    Context context;
    /**
     * Returned unchanged alongside the entered text, so the receiver can match the value to its
     * source.
     */
    int position;

    public ExchangeInputDialog(Context context, int position) {
        super(context, R.style.MyDialogStyleBottom);
        this.context = context;
        this.position = position;
    }

    /**
     * These views are package-visible, and SureClickListener reads tm_type and context directly.
     */
    TextView tm_pay_type;
    EditText tm_type;
    private LinearLayout tm_layout;
    private TextView tm_cancel;
    private TextView tm_sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_in_ku_pay_type_dialog);

        tm_layout = findViewById(R.id.tm_layout);
        tm_type = findViewById(R.id.tm_type);
        tm_cancel = findViewById(R.id.tm_cancel);
        tm_sure = findViewById(R.id.tm_sure);
        tm_pay_type = findViewById(R.id.tm_pay_type);
        tm_layout.requestFocus();


        mySetTitle("请输入数量");


        tm_cancel.setOnClickListener(new CancelClickListener(this));
        tm_sure.setOnClickListener(new SureClickListener(this));

    }

    /**
     * Sets the heading and also configures the input field, so onCreate calls it after the views
     * are found.
     */
    private void mySetTitle(String title) {
        tm_pay_type.setText(title);
        tm_type.setHint("");
        // Requests a numeric keyboard and digit input, though the field can still be left empty.
        tm_type.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

}
