// Stand-in for MPAndroidChart (not served here): a value axis beside the data.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
