// Stand-in for MPAndroidChart (not served here): draws the PieEntries as slices, each value written outside its slice.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean mUsePercentValues, mDrawEntryLabels = true;
    private float mHoleRadius = 50f, mTransparentCircleRadius = 55f;

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public PieChart(Context context) { this(context, null); }

    /** Writes each slice's share of the total in percent instead of its value. */
    public void setUsePercentValues(boolean enabled) { mUsePercentValues = enabled; }

    /** Radius of the empty centre, in percent of the pie's radius. */
    public void setHoleRadius(float percent) { mHoleRadius = percent; }

    /** Radius of the translucent ring around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) { mTransparentCircleRadius = percent; }

    public void setDrawEntryLabels(boolean enabled) { mDrawEntryLabels = enabled; }

    @Override
    protected void legendEntries(List<Integer> colors, List<String> labels) {
        PieDataSet set = mData.getDataSets().get(0);
        for (int i = 0; i < set.getEntries().size(); i++) {
            colors.add(set.getColor(i));
            labels.add(set.getEntries().get(i).getLabel());
        }
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSets().get(0);
        float total = 0f;
        for (PieEntry e : set.getEntries()) total += e.getY();
        if (total <= 0f) return;
        float width = getWidth() - getPaddingLeft() - getPaddingRight(), height = getHeight() - getPaddingTop() - getPaddingBottom() - mLegendHeight;
        float cx = getPaddingLeft() + width / 2, cy = getPaddingTop() + height / 2, r = Math.min(width, height) / 2 * 0.65f;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        float angle = 270f;
        mPaint.setStrokeWidth(dp(1));
        for (int i = 0; i < set.getEntries().size(); i++) {
            PieEntry e = set.getEntries().get(i);
            float sweep = e.getY() / total * 360f * mPhase;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, mPaint);
            double mid = Math.toRadians(angle + sweep / 2);
            float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
            mPaint.setColor(set.getValueLineColor());
            // Value lines and text always sit outside the slice in this stub; MPAndroidChart
            // writes values inside slices unless the data set's value position is set outside.
            canvas.drawLine(cx + cos * r, cy + sin * r, cx + cos * r * 1.12f, cy + sin * r * 1.12f, mPaint);
            String value = mUsePercentValues ? String.format("%.1f %%", e.getY() / total * 100f) : mData.getValueFormatter().getFormattedValue(e.getY());
            if (mDrawEntryLabels && e.getLabel() != null) value = e.getLabel() + " " + value;
            mPaint.setColor(Color.DKGRAY);
            mPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            canvas.drawText(value, cx + cos * r * 1.16f, cy + sin * r * 1.16f + mPaint.getTextSize() / 3, mPaint);
            angle += sweep;
        }
        if (mTransparentCircleRadius > mHoleRadius) {
            mPaint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawCircle(cx, cy, r * mTransparentCircleRadius / 100f, mPaint);
        }
        if (mHoleRadius > 0f) {
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, r * mHoleRadius / 100f, mPaint);
        }
    }
}
