package com.pelnemex.manage.org.base.circle.view.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's plain button, used in dialogs and the title bar.
 */
public class CcButton extends AppCompatButton {

    public CcButton(Context context) {
        super(context);
    }

    public CcButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CcButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
