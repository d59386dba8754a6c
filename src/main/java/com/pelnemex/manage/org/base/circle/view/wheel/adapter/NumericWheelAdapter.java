package com.pelnemex.manage.org.base.circle.view.wheel.adapter;

import android.content.Context;

/**
 * Wheel items for the whole numbers from minValue to maxValue, each written with the format
 * (e.g. "%02d" gives "05"), or plainly when there is none.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    private int minValue, maxValue;
    private String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    /** Changes the range; a wheel showing this adapter keeps its index if still in range. */
    public void update(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        notifyDataChanged();
    }

    @Override
    public int getItemsCount() {
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    protected CharSequence getItemText(int index) {
        int value = minValue + index;
        return format != null ? String.format(format, value) : Integer.toString(value);
    }
}
