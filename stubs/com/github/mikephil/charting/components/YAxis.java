// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), the app's own fork of it:
// a y axis: its range, label count and label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    final AxisDependency mAxisDependency;
    YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    float mAxisMinimum = Float.NaN;
    float mAxisMaximum = Float.NaN;
    int mLabelCount = 6;
    boolean mForceLabels;
    boolean mDrawTopYLabelEntry = true;
    YAxisValueFormatter mFormatter;

    public YAxis(AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    public void setAxisMinValue(float min) {
        mAxisMinimum = min;
    }

    public void setAxisMaxValue(float max) {
        mAxisMaximum = max;
    }

    public void setLabelCount(int count, boolean force) {
        // Only the floor of 2 is applied here; MPAndroidChart 2.x also caps the label count at 25.
        mLabelCount = Math.max(2, count);
        mForceLabels = force;
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        mDrawTopYLabelEntry = enabled;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        mFormatter = formatter;
    }

    public String getFormattedLabel(float value) {
        if (mFormatter != null) {
            return mFormatter.getFormattedValue(value, this);
        }
        return new DecimalFormat("###,###.##").format(value);
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isInside() {
        return mPosition == YAxisLabelPosition.INSIDE_CHART;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return mDrawTopYLabelEntry;
    }
}
