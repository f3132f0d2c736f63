// Stand-in for the chart library's Y axis (renderer stand-in): the axis settings alone.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
