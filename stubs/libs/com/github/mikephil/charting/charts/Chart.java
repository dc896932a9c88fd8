// Stand-in for MPAndroidChart (not served here): a View that draws its data, legend and description on a Canvas.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float mDensity;
    protected float mPhase = 1f, mLegendHeight;
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private String mNoDataText = "No chart data available.";

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(11 * mDensity);
    }

    public Chart(Context context) { this(context, null); }

    public void setData(T data) {
        mData = data;
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    public T getData() { return mData; }

    public Legend getLegend() { return mLegend; }

    public Description getDescription() { return mDescription; }

    public void setNoDataText(String text) { mNoDataText = text; }

    /** Grows the data from nothing to full size over the longer of the two durations. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        // One phase, lasting the longer duration, scales heights and pie sweeps in this stub;
        // MPAndroidChart runs the x and y phases separately, revealing data from left to right
        // over the x duration.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(durationMillisX, durationMillisY));
        animator.addUpdateListener(a -> { mPhase = (float) a.getAnimatedValue(); invalidate(); });
        animator.start();
    }

    protected abstract void drawData(Canvas canvas);

    /** Colours and labels of the legend: one per data set, unless a chart lists its entries. */
    protected void legendEntries(List<Integer> colors, List<String> labels) {
        for (int i = 0; i < mData.getDataSets().size(); i++) {
            DataSet<?> set = mData.getSet(i);
            colors.add(set.getColor(0));
            labels.add(set.getLabel());
        }
    }

    protected float dp(float value) { return value * mDensity; }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.DKGRAY);
        if (mData == null || mData.getEntryCount() == 0) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        mLegendHeight = mLegend.isEnabled() ? drawLegend(null) : 0f;
        drawData(canvas);
        if (mLegend.isEnabled()) drawLegend(canvas);
        String description = mDescription.getText();
        // The description text starts empty in this stub, so nothing is drawn until one is set;
        // MPAndroidChart starts it as "Description Label" and draws it by default.
        if (mDescription.isEnabled() && !description.isEmpty()) {
            mPaint.setColor(Color.DKGRAY);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - dp(4), getHeight() - getPaddingBottom() - mLegendHeight - dp(4), mPaint);
        }
    }

    /** Lays the legend out in rows at the bottom; draws it when canvas is given. Returns its height. */
    private float drawLegend(Canvas canvas) {
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        legendEntries(colors, labels);
        float text = mPaint.getTextSize(), row = text + dp(4 + mLegend.getYEntrySpace());
        float x = getPaddingLeft() + dp(4), y = getHeight() - getPaddingBottom() - mLegendHeight + text, height = row;
        boolean any = false;
        mPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i) == null ? "" : labels.get(i);
            if (label.isEmpty()) continue;
            any = true;
            float width = text + dp(4) + mPaint.measureText(label);
            if (x + width > getWidth() - getPaddingRight() && x > getPaddingLeft() + dp(4)) {
                x = getPaddingLeft() + dp(4);
                y += row;
                height += row;
            }
            if (canvas != null) {
                mPaint.setColor(colors.get(i));
                canvas.drawRect(x, y - text * 0.8f, x + text * 0.8f, y, mPaint);
                mPaint.setColor(Color.DKGRAY);
                canvas.drawText(label, x + text, y, mPaint);
            }
            x += width + dp(mLegend.getXEntrySpace());
        }
        return any ? height : 0f;
    }
}
