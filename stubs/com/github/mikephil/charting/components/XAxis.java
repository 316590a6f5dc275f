// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), the app's own fork of it:
// the x axis: where its labels go and how many are skipped.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.XAxisValueFormatter;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    XAxisPosition mPosition = XAxisPosition.TOP;
    int mLabelsToSkip = -1;
    boolean mAvoidFirstLastClipping;
    boolean mAvoidDrawSkipLastClipping;
    boolean mMultipleLines;
    XAxisValueFormatter mFormatter;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    /** Draws one label, then skips the given count; negative lets the chart choose. */
    public void setLabelsToSkip(int count) {
        mLabelsToSkip = count;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    /** Keeps the last label inside the chart even when the skip count would pass over it. */
    public void setAvoiddrawSkipLastClipping(boolean enabled) {
        mAvoidDrawSkipLastClipping = enabled;
    }

    /** Labels holding a line break are drawn on several lines. */
    public void setMultipleLines(boolean enabled) {
        mMultipleLines = enabled;
    }

    public void setValueFormatter(XAxisValueFormatter formatter) {
        mFormatter = formatter;
    }

    public String getFormattedLabel(String original, int index) {
        return mFormatter == null ? original : mFormatter.getXValue(original, index);
    }

    public int getLabelsToSkip() {
        return mLabelsToSkip;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping || mAvoidDrawSkipLastClipping;
    }

    public boolean isMultipleLines() {
        return mMultipleLines;
    }
}
