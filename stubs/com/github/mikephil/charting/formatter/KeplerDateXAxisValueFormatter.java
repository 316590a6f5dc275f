// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), the app's own fork of it:
// x labels of dates "yyyy-MM-dd" shown as "MM-dd".
package com.github.mikephil.charting.formatter;

public class KeplerDateXAxisValueFormatter implements XAxisValueFormatter {
    @Override
    public String getXValue(String original, int index) {
        if (original != null && original.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            return original.substring(5, 10);
        }
        return original;
    }
}
