// Stand-in for MPAndroidChart (not served here): the points of one line, with its curve and circle styles.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.Collections;
import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, CUBIC_BEZIER }

    private Mode mMode = Mode.LINEAR;
    private List<Integer> mCircleColors = Collections.singletonList(Color.rgb(140, 234, 255));
    private float mCircleHoleRadius = 2f;

    public LineDataSet(List<Entry> entries, String label) { super(entries, label); }

    public Mode getMode() { return mMode; }

    public void setMode(Mode mode) { mMode = mode; }

    public List<Integer> getCircleColors() { return mCircleColors; }

    public void setCircleColors(List<Integer> colors) { mCircleColors = colors; }

    public int getCircleColor(int index) { return mCircleColors.get(index % mCircleColors.size()); }

    /** In dp. */
    public float getCircleHoleRadius() { return mCircleHoleRadius; }

    /**
     * Stores the value as given; MPAndroidChart converts it from dp to pixels and ignores values
     * below 0.5.
     */
    public void setCircleHoleRadius(float dp) { mCircleHoleRadius = dp; }
}
