// Stand-in for MPAndroidChart (not served here): what an axis draws and how its labels are formatted.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase extends ComponentBase {
    public float mAxisMinimum = 0f;
    protected boolean mCustomAxisMin, mDrawLabels = true, mDrawAxisLine = true, mDrawGridLines = true;
    protected ValueFormatter mFormatter = new ValueFormatter();

    public void setAxisMinimum(float min) { mCustomAxisMin = true; mAxisMinimum = min; }

    public float getAxisMinimum() { return mAxisMinimum; }

    public boolean hasCustomMinimum() { return mCustomAxisMin; }

    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }

    public boolean isDrawLabelsEnabled() { return mDrawLabels; }

    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }

    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }

    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }

    /**
     * Null is kept; MPAndroidChart substitutes its default formatter.
     */
    public void setValueFormatter(ValueFormatter formatter) { mFormatter = formatter; }

    /**
     * MPAndroidChart takes an entry index here, not a value.
     */
    public String getFormattedLabel(float value) { return mFormatter.getAxisLabel(value, this); }
}
