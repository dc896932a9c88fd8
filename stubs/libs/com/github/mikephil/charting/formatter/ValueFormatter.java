// Stand-in for MPAndroidChart (not served here): turns values into the texts the charts draw.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import java.text.DecimalFormat;

public class ValueFormatter {
    private final DecimalFormat mFormat = new DecimalFormat("#,##0.#");

    /** Text of a data value drawn beside its point, bar or slice. */
    public String getFormattedValue(float value) { return mFormat.format(value); }

    /** Text of an axis label. */
    public String getAxisLabel(float value, AxisBase axis) { return getFormattedValue(value); }
}
