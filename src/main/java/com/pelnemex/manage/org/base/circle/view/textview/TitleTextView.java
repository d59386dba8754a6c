/*
 * Sets fake bold on the text paint after every constructor, so views made in code and views
 * inflated from layouts both draw bold. Fake bold thickens the strokes in the paint instead of
 * choosing a bold typeface.
 */
package com.pelnemex.manage.org.base.circle.view.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Title text: drawn in bold.
 */
public class TitleTextView extends AppCompatTextView {

    public TitleTextView(Context context) {
        super(context);
        init();
    }

    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getPaint().setFakeBoldText(true);
    }
}
