// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), the app's own fork of it:
// the x labels and the line sets of a chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineData {
    private final List<String> mXVals;
    private final List<ILineDataSet> mDataSets;

    public LineData(List<String> xVals, List<ILineDataSet> dataSets) {
        // Nothing is checked here; MPAndroidChart 2.x throws IllegalArgumentException when a data
        // set has more entries than there are x labels.
        mXVals = xVals == null ? new ArrayList<String>() : xVals;
        mDataSets = dataSets == null ? new ArrayList<ILineDataSet>() : dataSets;
    }

    public LineData(List<String> xVals, ILineDataSet dataSet) {
        this(xVals, new ArrayList<>(Collections.singletonList(dataSet)));
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public List<ILineDataSet> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    public float getYMax() {
        return Math.max(getYMax(YAxis.AxisDependency.LEFT), getYMax(YAxis.AxisDependency.RIGHT));
    }

    /** The largest value of the sets drawn against the given axis (-Float.MAX_VALUE if none). */
    public float getYMax(YAxis.AxisDependency axis) {
        float max = -Float.MAX_VALUE;
        for (ILineDataSet set : mDataSets) {
            BaseDataSet s = set.asDataSet();
            if (s.getAxisDependency() == axis && s.getEntryCount() > 0) {
                max = Math.max(max, s.getYMax());
            }
        }
        return max;
    }

    public float getYMin(YAxis.AxisDependency axis) {
        float min = Float.MAX_VALUE;
        for (ILineDataSet set : mDataSets) {
            BaseDataSet s = set.asDataSet();
            if (s.getAxisDependency() == axis && s.getEntryCount() > 0) {
                min = Math.min(min, s.getYMin());
            }
        }
        return min;
    }
}
