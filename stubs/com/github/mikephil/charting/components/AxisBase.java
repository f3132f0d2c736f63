// Stand-in for the chart library's axis settings (renderer stand-in): keeps what the app sets.
package com.github.mikephil.charting.components;

public abstract class AxisBase {
    private boolean enabled = true;
    private boolean axisMaximumSet;
    private boolean axisMinimumSet;
    private float axisMaximum;
    private float axisMinimum;
    private boolean drawLabels = true;
    private int labelCount = 6;
    private boolean granularityEnabled;
    private float granularity = 1f;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isAxisMaximumSet() {
        return axisMaximumSet;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float axisMaximum) {
        this.axisMaximum = axisMaximum;
        this.axisMaximumSet = true;
    }

    public boolean isAxisMinimumSet() {
        return axisMinimumSet;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
        this.axisMinimumSet = true;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /**
     * This stores any count; the library clamps it to between 2 and 25.
     */
    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public void setGranularityEnabled(boolean granularityEnabled) {
        this.granularityEnabled = granularityEnabled;
    }

    public float getGranularity() {
        return granularity;
    }

    /**
     * This does not turn granularity on; the library's setter also enables it.
     */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }
}
