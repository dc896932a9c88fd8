// Stand-in for MPAndroidChart (not served here): the axes, grid and horizontal scrolling shared by line and bar charts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisRight = new YAxis();
    private final ValueFormatter mYFormatter = new ValueFormatter();
    private boolean mDrawBorders, mDrawGridBackground;
    private float mVisibleXRangeMaximum, mScroll, mLastTouchX;
    protected int mMaxVisibleCount = 100;
    protected final RectF mContent = new RectF();
    protected float mXMin, mXRange, mYMin, mYMax;

    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarLineChartBase(Context context) { this(context, null); }

    public XAxis getXAxis() { return mXAxis; }

    public YAxis getAxisRight() { return mAxisRight; }

    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }

    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }

    /** At most this many x units show at once; a horizontal drag scrolls through the rest. */
    public void setVisibleXRangeMaximum(float maxXRange) { mVisibleXRangeMaximum = maxXRange; }

    /** Values are written beside the data only while no more entries than this are visible. */
    public void setMaxVisibleValueCount(int count) { mMaxVisibleCount = count; }

    /** First and last x the chart spans. */
    protected abstract float[] xBounds();

    protected abstract void drawSeries(Canvas canvas);

    protected float px(float x) { return mContent.left + (x - mXMin) / mXRange * mContent.width(); }

    protected float py(float y) { return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height() * mPhase; }

    protected boolean visible(float x) { return x >= mXMin - 1e-3f && x <= mXMin + mXRange + 1e-3f; }

    @Override
    protected void drawData(Canvas canvas) {
        float[] bounds = xBounds();
        float full = Math.max(bounds[1] - bounds[0], 1f);
        // This stub applies the visible x range on every draw, so setVisibleXRangeMaximum takes
        // effect whenever it is called; MPAndroidChart applies it once and needs it called after
        // setData.
        mXRange = mVisibleXRangeMaximum > 0 ? Math.min(full, mVisibleXRangeMaximum) : full;
        mScroll = Math.max(0f, Math.min(mScroll, full - mXRange));
        mXMin = bounds[0] + mScroll;
        mYMin = Math.min(0f, mData.getYMin());
        mYMax = Math.max(mData.getYMax(), mYMin + 1f);
        mYMax += (mYMax - mYMin) * 0.1f;
        float text = mPaint.getTextSize();
        boolean rightLabels = mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled();
        float labelWidth = mPaint.measureText(mYFormatter.getFormattedValue(mYMax)) + dp(8);
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mContent.set(getPaddingLeft() + labelWidth, getPaddingTop() + text + dp(bottom ? 4 : 8),
                getWidth() - getPaddingRight() - (rightLabels ? labelWidth : dp(8)),
                getHeight() - getPaddingBottom() - mLegendHeight - (bottom ? text + dp(8) : dp(4)));
        if (mContent.width() <= 0 || mContent.height() <= 0) return;
        mPaint.setStyle(Paint.Style.FILL);
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        mPaint.setStrokeWidth(dp(1));
        // This stub always draws five value lines with left-side labels and a default formatter,
        // whereas MPAndroidChart ties them to getAxisLeft(), which this stub lacks.
        for (int i = 0; i <= 4; i++) {
            float value = mYMin + (mYMax - mYMin) * i / 4f, y = mContent.bottom - mContent.height() * i / 4f;
            String label = mYFormatter.getFormattedValue(value);
            mPaint.setColor(Color.LTGRAY);
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            mPaint.setColor(Color.DKGRAY);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(label, mContent.left - dp(4), y + text / 3, mPaint);
            if (rightLabels) {
                mPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, mContent.right + dp(4), y + text / 3, mPaint);
            }
        }
        mPaint.setColor(Color.GRAY);
        canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled())
            canvas.drawLine(mContent.right, mContent.top, mContent.right, mContent.bottom, mPaint);
        float axisY = bottom ? mContent.bottom : mContent.top;
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled())
            canvas.drawLine(mContent.left, axisY, mContent.right, axisY, mPaint);
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(mContent, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) drawXLabels(canvas, bottom ? mContent.bottom + text + dp(4) : mContent.top - dp(4));
        canvas.save();
        canvas.clipRect(mContent.left, getPaddingTop(), mContent.right, mContent.bottom);
        drawSeries(canvas);
        canvas.restore();
    }

    /** One label per visible x of the first data set, skipping labels that would overlap the last one drawn. */
    private void drawXLabels(Canvas canvas, float baseline) {
        float lastRight = -Float.MAX_VALUE;
        mPaint.setTextAlign(Paint.Align.LEFT);
        for (Entry e : mData.getSet(0).getEntries()) {
            if (!visible(e.getX())) continue;
            String label = mXAxis.getFormattedLabel(e.getX());
            float x = px(e.getX()), width = mPaint.measureText(label), left = x - width / 2;
            if (mXAxis.isAvoidFirstLastClippingEnabled()) left = Math.max(mContent.left, Math.min(left, mContent.right - width));
            if (left < lastRight + dp(4)) continue;
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText(label, left, baseline, mPaint);
            lastRight = left + width;
        }
    }

    /**
     * Only horizontal drags scroll in this stub; MPAndroidChart also zooms by pinch and double tap
     * and highlights tapped values.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastTouchX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mContent.width() > 0) {
            mScroll -= (event.getX() - mLastTouchX) / mContent.width() * mXRange;
            mLastTouchX = event.getX();
            invalidate();
        }
        return true;
    }
}
