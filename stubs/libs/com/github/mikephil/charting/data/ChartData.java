// Stand-in for MPAndroidChart (not served here): the data sets of a chart, their bounds and the formatter of their values.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import java.util.List;

/**
 * Recomputes bounds and entry count over every set's entries, and keeps the value formatter
 * itself, where MPAndroidChart's setValueFormatter hands it to each data set.
 */
public class ChartData<T> {
    private final List<T> mDataSets;
    private ValueFormatter mValueFormatter = new ValueFormatter();
    private float mXMin, mXMax, mYMin, mYMax;
    private int mEntryCount;

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets;
        notifyDataChanged();
    }

    public List<T> getDataSets() { return mDataSets; }

    public DataSet<?> getSet(int index) { return (DataSet<?>) mDataSets.get(index); }

    public void setValueFormatter(ValueFormatter formatter) { mValueFormatter = formatter; }

    public ValueFormatter getValueFormatter() { return mValueFormatter; }

    /** Recomputes the bounds after the entries changed. */
    public void notifyDataChanged() {
        mXMin = mYMin = Float.MAX_VALUE;
        mXMax = mYMax = -Float.MAX_VALUE;
        mEntryCount = 0;
        for (int i = 0; i < mDataSets.size(); i++) {
            for (Entry e : getSet(i).getEntries()) {
                mXMin = Math.min(mXMin, e.getX());
                mXMax = Math.max(mXMax, e.getX());
                mYMin = Math.min(mYMin, e.getY());
                mYMax = Math.max(mYMax, e.getY());
                mEntryCount++;
            }
        }
    }

    public int getEntryCount() { return mEntryCount; }

    public float getXMin() { return mXMin; }

    public float getXMax() { return mXMax; }

    public float getYMin() { return mYMin; }

    public float getYMax() { return mYMax; }
}
