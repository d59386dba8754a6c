package com.pelnemex.manage.org.base.circle.view.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view for long content (a row's full text); setTexts shows the value, or nothing for null.
 */
public class BigTextView extends AppCompatTextView {

    public BigTextView(Context context) {
        super(context);
    }

    public BigTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BigTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTexts(String value) {
        setText(value == null ? "" : value);
    }
}
