package com.pelnemex.manage.org.shopstore.inku.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.manage.org.R;

/**
 * Caps the list height at the smaller of maxHeight and the screen height multiplied by the ratio
 * attribute, using whichever of the two is set.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private int mMaxHeight = 0;
    private float mMaxRatio = 0.0f;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
        init();
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
        init();
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Indices 0 and 1 are positions in R.styleable.MaxHeightRecyclerView and must match its
        // entries.
        mMaxHeight = mTypedArray.getLayoutDimension(0, mMaxHeight);
        mMaxRatio = mTypedArray.getFloat(1, mMaxRatio);
        mTypedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mMode = MeasureSpec.getMode(heightMeasureSpec);
        int lMHeight = MeasureSpec.getSize(heightMeasureSpec);

        // All three modes clamp to the same height. EXACTLY stays exact; UNSPECIFIED becomes
        // AT_MOST so the cap applies. A max height of 0 means no cap.
        if (mMode == MeasureSpec.EXACTLY && mMaxHeight > 0)
            if (lMHeight > mMaxHeight) {
                lMHeight = mMaxHeight;
            }

        if (mMode == MeasureSpec.UNSPECIFIED && mMaxHeight > 0) {
            lMHeight = mMaxHeight;
            mMode = MeasureSpec.AT_MOST;
        }

        if (mMode == MeasureSpec.AT_MOST && mMaxHeight > 0)
            if (lMHeight > mMaxHeight) {
                lMHeight = mMaxHeight;
            }

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                lMHeight, mMode));
    }

    /**
     * Example: screen 2000px, ratio 0.5 and maxHeight 800 give min(800, 1000) = 800. With
     * maxHeight unset, the result is 1000.
     */
    private void init() {
        if (mMaxHeight <= 0) {
            mMaxHeight = (int) (getScreenHeight(getContext()) * mMaxRatio);
        } else if (mMaxRatio > 0) {
            mMaxHeight = (int) Math.min(mMaxHeight, (getScreenHeight(getContext()) * mMaxRatio));
        }
    }

    private int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // This is the full display height in pixels.
        return wm.getDefaultDisplay().getHeight();
    }
}
