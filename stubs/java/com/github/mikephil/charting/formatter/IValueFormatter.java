// Stand-in for MPAndroidChart (com.github.mikephil.charting): gives the text drawn for an entry's value.
package com.github.mikephil.charting.formatter;

public interface IValueFormatter {
    String getFormattedValue(float value);
}
