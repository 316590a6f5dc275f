// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), the app's own fork of it:
// a line: its entries, colour, fill, circles and highlight lines.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Keeps every setting exactly as given. MPAndroidChart converts the widths from dp to pixels, and
 * the library also clamps the line width to between 0.2 and 10. Here, setLineWidth and
 * setHighlightLineWidth store the raw number instead. disableDashedLine does nothing, whereas the
 * library clears the dash effect.
 */
public class LineDataSet extends BaseDataSet implements ILineDataSet {

    public enum Mode {
        LINEAR,
        STEPPED,
        CUBIC_BEZIER,
        HORIZONTAL_BEZIER
    }

    Mode mode = Mode.LINEAR;
    float lineWidth = 1f;
    boolean drawFilled;
    int fillColor = Color.rgb(140, 234, 255);
    int fillAlpha = 85;
    Drawable fillDrawable;
    boolean drawCircles = true;
    float circleRadius = 4f;
    int circleColor = Color.rgb(140, 234, 255);
    int circleColorHole = Color.WHITE;
    int highLightColor = Color.rgb(255, 187, 115);
    float highlightLineWidth = 0.5f;
    boolean drawVerticalHighlight = true;
    boolean drawHorizontalHighlight = true;
    boolean verticalHighlightMatchParent;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    public BaseDataSet asDataSet() {
        return this;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setDrawCubic(boolean enabled) {
        mode = enabled ? Mode.CUBIC_BEZIER : Mode.LINEAR;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setFillColor(int color) {
        fillColor = color;
        fillDrawable = null;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setCircleColorHole(int color) {
        circleColorHole = color;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public void setHighlightLineWidth(float width) {
        highlightLineWidth = width;
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
        drawVerticalHighlight = enabled;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        drawHorizontalHighlight = enabled;
    }

    /** The vertical highlight line spans the whole view instead of the content area. */
    public void setVerticalHighlightMatchParent(boolean matchParent) {
        verticalHighlightMatchParent = matchParent;
    }

    /** Lines are drawn solid here; there is no dash to turn off. */
    public void disableDashedLine() {
    }

    public boolean isSmooth() {
        return mode == Mode.CUBIC_BEZIER || mode == Mode.HORIZONTAL_BEZIER;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public int getCircleHoleColor() {
        return circleColorHole;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public float getHighlightLineWidth() {
        return highlightLineWidth;
    }

    public boolean isVerticalHighlightIndicatorEnabled() {
        return drawVerticalHighlight;
    }

    public boolean isHorizontalHighlightIndicatorEnabled() {
        return drawHorizontalHighlight;
    }

    public boolean isVerticalHighlightMatchParent() {
        return verticalHighlightMatchParent;
    }
}
