// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), the app's own fork of it:
// the line data set seen by the chart.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BaseDataSet;

public interface ILineDataSet {
    /** The set itself; every line set of this stand-in is a LineDataSet. */
    BaseDataSet asDataSet();
}
