// Stand-in for the chart library's line chart (renderer stand-in): a View that keeps its axes,
// description and data and draws each data set's points as a plain line under its label.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private boolean touchEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public LineData getData() {
        return data;
    }

    /**
     * This only stores the data; the library's chart also recomputes its ranges and offsets here.
     */
    public void setData(LineData data) {
        this.data = data;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data nothing is drawn; the library's chart shows its no-data text instead.
        if (data == null) {
            return;
        }
        float textSize = 24f;
        float top = textSize * 2;
        float width = getWidth();
        float height = getHeight() - top;
        paint.setTextSize(textSize);
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) {
                continue;
            }
            float xMin = xAxis.isAxisMinimumSet() ? xAxis.getAxisMinimum() : entries.get(0).getX();
            float xMax = xAxis.isAxisMaximumSet() ? xAxis.getAxisMaximum() : entries.get(entries.size() - 1).getX();
            float yMin = Float.MAX_VALUE;
            float yMax = -Float.MAX_VALUE;
            for (Entry entry : entries) {
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
            if (axisLeft.isAxisMinimumSet()) {
                yMin = axisLeft.getAxisMinimum();
            }
            if (axisLeft.isAxisMaximumSet()) {
                yMax = axisLeft.getAxisMaximum();
            }
            float xSpan = xMax > xMin ? xMax - xMin : 1f;
            float ySpan = yMax > yMin ? yMax - yMin : 1f;
            paint.setColor(set.getColor());
            paint.setStrokeWidth(3f);
            canvas.drawText(set.getLabel(), 0, textSize, paint);
            float lastX = 0;
            float lastY = 0;
            for (int i = 0; i < entries.size(); i++) {
                Entry entry = entries.get(i);
                float x = (entry.getX() - xMin) / xSpan * width;
                float y = top + height - (entry.getY() - yMin) / ySpan * height;
                if (i > 0) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                lastX = x;
                lastY = y;
            }
        }
    }
}
