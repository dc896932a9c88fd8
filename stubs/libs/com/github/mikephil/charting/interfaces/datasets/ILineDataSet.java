// Stand-in for MPAndroidChart (not served here): a data set a LineChart draws (LineDataSet).
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
