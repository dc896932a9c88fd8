// Stand-in for MPAndroidChart (not served here): draws each LineDataSet as a straight or curved line with circled points.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public LineChart(Context context) { this(context, null); }

    @Override
    protected float[] xBounds() {
        float min = getXAxis().hasCustomMinimum() ? getXAxis().getAxisMinimum() : mData.getXMin();
        return new float[] {min, mData.getXMax()};
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        int visible = 0;
        for (int s = 0; s < mData.getDataSets().size(); s++)
            for (Entry e : mData.getSet(s).getEntries()) if (visible(e.getX())) visible++;
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            LineDataSet set = (LineDataSet) mData.getSet(s);
            List<Entry> entries = set.getEntries();
            Path path = new Path();
            float lastX = 0, lastY = 0;
            for (int i = 0; i < entries.size(); i++) {
                float x = px(entries.get(i).getX()), y = py(entries.get(i).getY());
                if (i == 0) path.moveTo(x, y);
                else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) path.cubicTo((lastX + x) / 2, lastY, (lastX + x) / 2, y, x, y);
                else path.lineTo(x, y);
                lastX = x;
                lastY = y;
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(2));
            mPaint.setColor(set.getColor(0));
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                if (!visible(e.getX())) continue;
                float x = px(e.getX()), y = py(e.getY());
                mPaint.setColor(set.getCircleColor(i));
                // Outer circles have a fixed 4 dp radius in this stub; MPAndroidChart takes it
                // from the data set's setCircleRadius.
                canvas.drawCircle(x, y, dp(4), mPaint);
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, dp(set.getCircleHoleRadius()), mPaint);
                if (visible <= mMaxVisibleCount) {
                    mPaint.setColor(Color.DKGRAY);
                    canvas.drawText(mData.getValueFormatter().getFormattedValue(e.getY()), x, y - dp(6), mPaint);
                }
            }
        }
    }
}
