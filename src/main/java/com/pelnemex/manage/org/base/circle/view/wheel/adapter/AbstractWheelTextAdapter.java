/*
 * Subclasses supply the count and the text for each index. getItem checks the range and appends
 * the label. Observers registered here, such as a WheelView, are told through notifyDataChanged,
 * which setLabel calls and which subclasses can also call since it is protected.
 */
package com.pelnemex.manage.org.base.circle.view.wheel.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Items of a WheelView as text. A label, when set, is written after each item (e.g. "2020年").
 */
public abstract class AbstractWheelTextAdapter {
    protected final Context context;
    /**
     * The label is never null, because setLabel maps null to "", so getItem never appends the text
     * "null".
     */
    private String label = "";
    private final DataSetObservable observable = new DataSetObservable();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public CharSequence getItem(int index) {
        // An out-of-range index returns empty text without the label and never reaches
        // getItemText, so subclasses only see valid indexes.
        if (index < 0 || index >= getItemsCount())
            return "";
        return getItemText(index) + label;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        notifyDataChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    protected void notifyDataChanged() {
        observable.notifyChanged();
    }
}
