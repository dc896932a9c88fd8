// Stand-in for MPAndroidChart (not served here): the bars of a BarChart.
package com.github.mikephil.charting.data;

import java.util.Collections;

public class BarData extends ChartData<BarDataSet> {
    public BarData(BarDataSet dataSet) { super(Collections.singletonList(dataSet)); }
}
