// Stand-in for MPAndroidChart (not served here): draws one bar per BarEntry, coloured in turn, with its value on top.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mFitBars;

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarChart(Context context) { this(context, null); }

    /** Widens the x range by half a bar on each side so that the outer bars show whole. */
    public void setFitBars(boolean enabled) { mFitBars = enabled; }

    @Override
    protected float[] xBounds() {
        float pad = mFitBars ? 0.5f : 0f;
        return new float[] {mData.getXMin() - pad, mData.getXMax() + pad};
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        float half = mContent.width() / mXRange * 0.425f, base = py(0f);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            DataSet<?> set = mData.getSet(s);
            for (int i = 0; i < set.getEntries().size(); i++) {
                Entry e = set.getEntries().get(i);
                float x = px(e.getX()), top = Math.min(py(e.getY()), base);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(x - half, top, x + half, Math.max(py(e.getY()), base), mPaint);
                if (set.getEntries().size() <= mMaxVisibleCount) {
                    mPaint.setColor(Color.DKGRAY);
                    canvas.drawText(mData.getValueFormatter().getFormattedValue(e.getY()), x, top - dp(4), mPaint);
                }
            }
        }
    }
}
