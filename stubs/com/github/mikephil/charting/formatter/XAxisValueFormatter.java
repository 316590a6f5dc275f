// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), the app's own fork of it:
// turns an x label into the text drawn under the axis.
package com.github.mikephil.charting.formatter;

public interface XAxisValueFormatter {
    String getXValue(String original, int index);
}
