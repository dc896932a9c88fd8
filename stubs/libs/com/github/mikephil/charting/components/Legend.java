// Stand-in for MPAndroidChart (not served here): spacing of the legend the chart draws under its data.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendDirection { LEFT_TO_RIGHT }

    private float mXEntrySpace = 6f, mYEntrySpace = 0f;

    public float getXEntrySpace() { return mXEntrySpace; }

    public void setXEntrySpace(float dp) { mXEntrySpace = dp; }

    public float getYEntrySpace() { return mYEntrySpace; }

    public void setYEntrySpace(float dp) { mYEntrySpace = dp; }

    /** Entries are laid out from the left. */
    public LegendDirection getDirection() { return LegendDirection.LEFT_TO_RIGHT; }
}
