/*
 * Adapts an array for the wheel. A null array counts as zero items, and a null element shows as
 * empty text.
 */
package com.pelnemex.manage.org.base.circle.view.wheel.adapter;

import android.content.Context;

/**
 * Wheel items taken from an array, shown with toString.
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // getItem has already range-checked index, so items is non-null and the access is in
        // bounds here.
        T item = items[index];
        return item == null ? "" : item.toString();
    }
}
