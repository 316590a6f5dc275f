// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), the app's own fork of it:
// the bubble drawn at the highlighted x index, filled from the entries of the first two or three
// data sets there.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public abstract class AdvanceMarkerView extends RelativeLayout {
    private boolean mSingleMode;

    /** Whether the highlighted entry lies left of the chart's center; the chart sets it before it asks for the offsets. */
    public boolean toLeftOfCenter;

    /** The chart's x labels, which the chart hands the marker before it refreshes it. */
    protected List<String> XAxis = new ArrayList<>();

    public AdvanceMarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Fills the marker from the entries of data sets 0 and 1 at the highlighted index. */
    public abstract void refreshContent(Entry e, Entry compareEntry);

    /**
     * Fills the marker from the entries of data sets 0, 1 and 2 at the highlighted index; a
     * marker that shows two entries leaves out the third.
     */
    public void refreshContent(Entry e, Entry compareEntry, Entry thirdEntry) {
        refreshContent(e, compareEntry);
    }

    public abstract int getXOffset(float xpos);

    public abstract int getYOffset(float ypos);

    /** In single mode only the entry of the first data set is shown. */
    public void singleMode(boolean single) {
        mSingleMode = single;
    }

    public boolean isSingleMode() {
        return mSingleMode;
    }

    /** Draws the marker with its top left corner at the given point plus the offsets. */
    public void draw(Canvas canvas, float posX, float posY) {
        canvas.save();
        canvas.translate(posX + getXOffset(posX), posY + getYOffset(posY));
        draw(canvas);
        canvas.restore();
    }

    public void setXAxis(List<String> labels) {
        XAxis = labels == null ? new ArrayList<>() : labels;
    }
}
