// Stand-in for MPAndroidChart (not served here): one pie slice with its label.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private final String mLabel;

    public PieEntry(float value, String label) { super(0f, value); mLabel = label; }

    public String getLabel() { return mLabel; }
}
