// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), the app's own fork of it:
// y labels of large numbers with a unit (万 = 10^4, 亿 = 10^8).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

import java.text.DecimalFormat;

public class KeplerLargeValueFormatter implements YAxisValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###.##");

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        float abs = Math.abs(value);
        if (abs >= 100000000f) {
            return format.format(value / 100000000f) + "亿";
        }
        if (abs >= 10000f) {
            return format.format(value / 10000f) + "万";
        }
        return format.format(value);
    }
}
