// Stand-in for MPAndroidChart (not served here): the slices of a pie, with the colour of the lines to their values.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    private int mValueLineColor = Color.BLACK;

    public PieDataSet(List<PieEntry> entries, String label) { super(entries, label); }

    public int getValueLineColor() { return mValueLineColor; }

    public void setValueLineColor(int color) { mValueLineColor = color; }
}
