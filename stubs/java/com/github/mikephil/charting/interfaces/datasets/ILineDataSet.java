// Stand-in for MPAndroidChart (com.github.mikephil.charting): the type of the data sets of a LineData.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
