// Stand-in for MPAndroidChart (not served here): a labelled list of entries with its colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import java.util.ArrayList;
import java.util.List;

public class DataSet<T extends Entry> {
    private final List<T> mEntries;
    private final String mLabel;
    private final List<Integer> mColors = new ArrayList<>();

    public DataSet(List<T> entries, String label) {
        mEntries = entries;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getEntries() { return mEntries; }

    public String getLabel() { return mLabel; }

    public void setColors(int... colors) {
        mColors.clear();
        for (int color : colors) mColors.add(color);
    }

    /** The colours repeat when there are more entries than colours. */
    public int getColor(int index) { return mColors.get(index % mColors.size()); }
}
