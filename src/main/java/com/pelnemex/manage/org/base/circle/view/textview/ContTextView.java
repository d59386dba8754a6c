package com.pelnemex.manage.org.base.circle.view.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Body (content) text of cards and detail rows; styled by its layout.
 */
public class ContTextView extends AppCompatTextView {

    public ContTextView(Context context) {
        super(context);
    }

    public ContTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
