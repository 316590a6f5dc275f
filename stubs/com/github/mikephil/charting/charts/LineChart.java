// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), the app's own fork of it:
// a line chart drawn on a Canvas from the LineData it is given: grid, y labels on the left and
// right axes, x labels, lines (straight or smoothed), fills, circles, and the highlighted index
// with its marker. A tap or drag highlights the nearest x index. Zoom and scroll are not done.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AdvanceMarkerView;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BaseDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * On every frame the chart recomputes its content rectangle, maps each entry through xPixel and
 * its axis's y range, then draws axes, data sets, borders and the highlights in mHighlights, which
 * setData, clear, highlightValue and touches replace. The Legend is handed out but never measured
 * or drawn, unlike the library, which draws it by default.
 */
public class LineChart extends View {

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend mLegend = new Legend();
    private String mDescription = "";
    private String mNoDataText = "No chart data available.";
    private String mNoDataTextDescription;
    private boolean mTouchEnabled = true;
    private boolean mHighlightPerTap = true;
    private boolean mHighlightAllWithTheSameX;
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private float mBorderWidth = 1f;
    private int mBorderColor = Color.BLACK;
    private RectF mCustomOffsets;
    private float mExtraBottomOffset;
    private Highlight[] mHighlights;
    private AdvanceMarkerView mMarker;
    private boolean mMarkerFixLeftAndRight;
    private boolean mMarkerFixedHeight;
    private boolean mCircleSameColorAsLine;
    private int mHighlightCircleColor = Color.WHITE;
    private int mHighlightCircleStroke = Color.GRAY;
    private float mHighlightCircleRadius = 3f;
    private float mHighlightCircleStrokeWidth = 1.5f;
    private boolean mOnlyOnePoint;
    private OnChartValueSelectedListener mSelectionListener;
    private OnChartGestureListener mGestureListener;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // ---- data ----

    public void setData(LineData data) {
        mData = data;
        mHighlights = null;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mHighlights = null;
        invalidate();
    }

    /** True when there is no data or no data set holds an entry. */
    public boolean isEmpty() {
        if (mData == null) {
            return true;
        }
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.asDataSet().getEntryCount() > 0) {
                return false;
            }
        }
        return true;
    }

    /** Tells the chart its data holds one real point (padded to three x labels). */
    public void isOnlyOnePoint(boolean onlyOne) {
        mOnlyOnePoint = onlyOne;
    }

    public boolean isOnlyOnePoint() {
        return mOnlyOnePoint;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    // ---- settings ----

    public void setDescription(String description) {
        mDescription = description == null ? "" : description;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    public void setHighlightAllWithTheSameX(boolean enabled) {
        mHighlightAllWithTheSameX = enabled;
    }

    /** No zoom or drag here: the whole data set is always shown. */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setCareAboutBoundaryConditions(boolean care) {
    }

    /**
     * Ignored here; in the library, this setting makes the chart write log output.
     */
    public void setLogEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderWidth(float width) {
        mBorderWidth = width;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    /** Fixed offsets (dp) of the content area from the view's edges. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomOffsets = new RectF(left, top, right, bottom);
        invalidate();
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public void setAdvanceMarkerView(AdvanceMarkerView marker) {
        mMarker = marker;
    }

    public AdvanceMarkerView getAdvanceMarkerView() {
        return mMarker;
    }

    /** Keeps the marker inside the chart's left and right edges. */
    public void setAdvanceMarkerViewFixLeftAndRight(boolean fix) {
        mMarkerFixLeftAndRight = fix;
    }

    /** Draws the marker at the top of the content area instead of at the point. */
    public void setAdvanceMarkerViewFixedHeight(boolean fixed) {
        mMarkerFixedHeight = fixed;
    }

    public void setHighlightCircleSameColorWithLine(boolean same) {
        mCircleSameColorAsLine = same;
    }

    public void useLightHighlightCircle() {
        mHighlightCircleColor = Color.WHITE;
        mHighlightCircleStroke = Color.LTGRAY;
    }

    public void useHighLightCircle(int fillColor, int strokeColor, float radius, float strokeWidth) {
        mHighlightCircleColor = fillColor;
        mHighlightCircleStroke = strokeColor;
        mHighlightCircleRadius = radius;
        mHighlightCircleStrokeWidth = strokeWidth;
    }

    /**
     * No animation runs: animateX and animateXY only redraw, whereas the library reveals the data
     * over the given durations.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    // ---- highlight ----

    public void highlightValue(int xIndex, int dataSetIndex) {
        if (mData == null || xIndex < 0 || xIndex >= mData.getXValCount()
                || dataSetIndex < 0 || dataSetIndex >= mData.getDataSetCount()) {
            mHighlights = null;
        } else {
            mHighlights = new Highlight[]{new Highlight(xIndex, dataSetIndex)};
        }
        invalidate();
    }

    public void highlightValues(Highlight[] highlights) {
        mHighlights = highlights == null || highlights.length == 0 ? null : highlights;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mHighlights;
    }

    private Entry entryAt(int dataSetIndex, int xIndex) {
        ILineDataSet set = mData.getDataSetByIndex(dataSetIndex);
        return set == null ? null : set.asDataSet().getEntryForXIndex(xIndex);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null || mData.getXValCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            // Unlike the library, which highlights on a completed single tap and clears the
            // highlight when the same value is tapped again, this stub highlights on down and on
            // every move, and a touch never clears a highlight.
            case MotionEvent.ACTION_DOWN:
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: a touch highlights at once
            case MotionEvent.ACTION_MOVE:
                if (mHighlightPerTap) {
                    selectAt(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mGestureListener != null) {
                    // The end is always reported as DRAG, and onChartSingleTapped fires on every
                    // up, even after a move; the library reports the gesture that was actually
                    // made and sends a single tap only for a tap.
                    mGestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.DRAG);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        mGestureListener.onChartSingleTapped(event);
                    }
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    private void selectAt(float x, float y) {
        computeContent();
        int count = mData.getXValCount();
        int xIndex = count <= 1 ? 0 : Math.round((x - mContent.left) / mContent.width() * (count - 1));
        xIndex = Math.max(0, Math.min(count - 1, xIndex));
        // The data set whose point at that index is nearest to the touch.
        int best = -1;
        float bestDist = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            BaseDataSet set = mData.getDataSetByIndex(i).asDataSet();
            Entry e = set.getEntryForXIndex(xIndex);
            if (e == null || !set.isHighlightEnabled()) {
                continue;
            }
            float d = Math.abs(yPixel(set.getAxisDependency(), e.getVal()) - y);
            if (d < bestDist) {
                bestDist = d;
                best = i;
            }
        }
        if (best < 0) {
            return;
        }
        Highlight h = new Highlight(xIndex, best);
        if (mHighlightAllWithTheSameX) {
            Highlight[] all = new Highlight[mData.getDataSetCount()];
            for (int i = 0; i < all.length; i++) {
                all[i] = new Highlight(xIndex, i);
            }
            mHighlights = all;
        } else {
            mHighlights = new Highlight[]{h};
        }
        invalidate();
        if (mSelectionListener != null) {
            mSelectionListener.onValueSelected(entryAt(best, xIndex), best, h);
        }
    }

    // ---- drawing ----

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    /**
     * The axis bounds are the bare data minimum and maximum; the library adds space above and
     * below, 10 per cent of the range on each side by default.
     */
    private float[] range(YAxis axis) {
        float min = mData.getYMin(axis.getAxisDependency());
        float max = mData.getYMax(axis.getAxisDependency());
        if (min == Float.MAX_VALUE) {
            // An axis without data sets takes the range of the other axis.
            YAxis.AxisDependency other = axis.getAxisDependency() == YAxis.AxisDependency.LEFT
                    ? YAxis.AxisDependency.RIGHT : YAxis.AxisDependency.LEFT;
            min = mData.getYMin(other);
            max = mData.getYMax(other);
        }
        if (min == Float.MAX_VALUE) {
            min = 0;
            max = 1;
        }
        if (!Float.isNaN(axis.getAxisMinimum())) {
            min = axis.getAxisMinimum();
        }
        if (!Float.isNaN(axis.getAxisMaximum())) {
            max = axis.getAxisMaximum();
        }
        if (max <= min) {
            max = min + 1;
        }
        return new float[]{min, max};
    }

    private float yPixel(YAxis.AxisDependency dep, float value) {
        float[] r = range(dep == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight);
        return mContent.bottom - (value - r[0]) / (r[1] - r[0]) * mContent.height();
    }

    private float xPixel(int xIndex) {
        int count = mData.getXValCount();
        if (count <= 1) {
            return mContent.centerX();
        }
        return mContent.left + mContent.width() * xIndex / (count - 1);
    }

    private void computeContent() {
        if (mCustomOffsets != null) {
            mContent.set(dp(mCustomOffsets.left), dp(mCustomOffsets.top),
                    getWidth() - dp(mCustomOffsets.right), getHeight() - dp(mCustomOffsets.bottom));
            return;
        }
        mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        // Label space is the width of a fixed sample string, not the width of the widest label,
        // which the library measures.
        float left = mAxisLeft.isEnabled() ? mTextPaint.measureText("0000.00") + dp(4) : dp(4);
        mTextPaint.setTextSize(dp(mAxisRight.getTextSize()));
        float right = mAxisRight.isEnabled() ? mTextPaint.measureText("0000.00") + dp(4) : dp(4);
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        float bottom = mXAxis.isEnabled() ? mTextPaint.getTextSize() * 2 : dp(4);
        mContent.set(left, dp(8), getWidth() - right, getHeight() - bottom - dp(mExtraBottomOffset));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getXValCount() == 0) {
            drawNoData(canvas);
            return;
        }
        computeContent();
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            drawDataSet(canvas, (LineDataSet) mData.getDataSetByIndex(i).asDataSet());
        }
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mBorderColor);
            mPaint.setStrokeWidth(dp(mBorderWidth));
            canvas.drawRect(mContent, mPaint);
        }
        drawHighlights(canvas);
        if (!mDescription.isEmpty()) {
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - dp(4), getHeight() - dp(4), mTextPaint);
        }
    }

    private void drawNoData(Canvas canvas) {
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.rgb(247, 189, 51));
        mTextPaint.setTextSize(dp(12));
        if (mNoDataText != null && !mNoDataText.isEmpty()) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
        }
        if (mNoDataTextDescription != null && !mNoDataTextDescription.isEmpty()) {
            canvas.drawText(mNoDataTextDescription, getWidth() / 2f, getHeight() / 2f + dp(16), mTextPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float[] r = range(axis);
        int count = axis.getLabelCount();
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
        boolean inside = axis.isInside();
        mTextPaint.setTextAlign(left == inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
        for (int i = 0; i < count; i++) {
            // Labels are spaced evenly with raw values: for example, a range of 0..10 with 4
            // labels gives 0, 3.33, 6.67 and 10, whereas the library rounds the interval to a
            // readable step.
            float value = r[0] + (r[1] - r[0]) * i / (count - 1);
            float y = yPixel(axis.getAxisDependency(), value);
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(0.5f));
                mPaint.setColor(axis.getGridColor());
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            if (!axis.isDrawLabelsEnabled() || (i == count - 1 && !axis.isDrawTopYLabelEntryEnabled())) {
                continue;
            }
            float x = left ? (inside ? mContent.left + dp(2) : mContent.left - dp(2))
                    : (inside ? mContent.right - dp(2) : mContent.right + dp(2));
            canvas.drawText(axis.getFormattedLabel(value), x, y + mTextPaint.getTextSize() / 3, mTextPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setColor(axis.getAxisLineColor());
            float x = left ? mContent.left : mContent.right;
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        List<String> labels = mData.getXVals();
        int count = labels.size();
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        int skip = mXAxis.getLabelsToSkip();
        if (skip < 0) {
            // The automatic skip uses a fixed sample width rather than the widest x value, as the
            // library does. For example, 30 labels of 40 px in a 300 px content width give
            // ceil(1200 / 300) - 1 = 3, so every fourth label is drawn.
            float labelWidth = mTextPaint.measureText("00-00") + dp(8);
            skip = Math.max(0, (int) Math.ceil(count * labelWidth / Math.max(1f, mContent.width())) - 1);
        }
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
        float y = top ? mContent.top - dp(3) : mContent.bottom + mTextPaint.getTextSize() + dp(2);
        for (int i = 0; i < count; i += skip + 1) {
            String text = mXAxis.getFormattedLabel(labels.get(i), i);
            if (text == null) {
                continue;
            }
            float x = xPixel(i);
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                float half = mTextPaint.measureText(text) / 2;
                x = Math.max(half, Math.min(getWidth() - half, x));
            }
            String[] lines = mXAxis.isMultipleLines() ? text.split("\n") : new String[]{text};
            for (int l = 0; l < lines.length; l++) {
                canvas.drawText(lines[l], x, y + l * mTextPaint.getTextSize(), mTextPaint);
            }
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(mXAxis.getGridColor());
                canvas.drawLine(xPixel(i), mContent.top, xPixel(i), mContent.bottom, mPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mXAxis.getAxisLineColor());
            float ly = top ? mContent.top : mContent.bottom;
            canvas.drawLine(mContent.left, ly, mContent.right, ly, mPaint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getYVals();
        if (entries.isEmpty()) {
            return;
        }
        YAxis.AxisDependency dep = set.getAxisDependency();
        Path line = new Path();
        float firstX = 0;
        float lastX = 0;
        float prevX = 0;
        float prevY = 0;
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float x = xPixel(e.getXIndex());
            float y = yPixel(dep, e.getVal());
            if (i == 0) {
                line.moveTo(x, y);
                firstX = x;
            } else if (set.isSmooth()) {
                // Both control points sit at the midpoint x, which gives level tangents at each
                // entry; any cubic intensity is ignored, whereas the library's curve is shaped by
                // it.
                float cx = (prevX + x) / 2;
                line.cubicTo(cx, prevY, cx, y, x, y);
            } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                line.lineTo(x, prevY);
                line.lineTo(x, y);
            } else {
                line.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
            lastX = x;
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            // The fill always closes down to the content bottom; the library closes it to the line
            // given by the set's fill formatter.
            fill.lineTo(lastX, mContent.bottom);
            fill.lineTo(firstX, mContent.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
                mPaint.setAlpha(255);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        mPaint.setColor(set.getColor());
        canvas.drawPath(line, mPaint);
        if (set.isDrawCirclesEnabled()) {
            float radius = dp(set.getCircleRadius());
            for (Entry e : entries) {
                float x = xPixel(e.getXIndex());
                float y = yPixel(dep, e.getVal());
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, mPaint);
                mPaint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(x, y, radius / 2, mPaint);
            }
        }
        if (set.isDrawValuesEnabled()) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            mTextPaint.setColor(set.getValueTextColor());
            for (Entry e : entries) {
                // Values are printed with String.valueOf rather than through the library's value
                // formatter, so 3.5f shows as 3.5 and 2f as 2.0.
                canvas.drawText(String.valueOf(e.getVal()), xPixel(e.getXIndex()), yPixel(dep, e.getVal()) - dp(5), mTextPaint);
            }
        }
    }

    private void drawHighlights(Canvas canvas) {
        if (mHighlights == null) {
            return;
        }
        int xIndex = -1;
        Entry markerEntry = null;
        float markerY = 0;
        for (Highlight h : mHighlights) {
            ILineDataSet iset = mData.getDataSetByIndex(h.getDataSetIndex());
            if (iset == null) {
                continue;
            }
            LineDataSet set = (LineDataSet) iset.asDataSet();
            Entry e = set.getEntryForXIndex(h.getXIndex());
            if (e == null || !set.isHighlightEnabled()) {
                continue;
            }
            float x = xPixel(e.getXIndex());
            float y = yPixel(set.getAxisDependency(), e.getVal());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getHighlightLineWidth()));
            mPaint.setColor(set.getHighLightColor());
            if (set.isVerticalHighlightIndicatorEnabled()) {
                boolean full = set.isVerticalHighlightMatchParent();
                canvas.drawLine(x, full ? 0 : mContent.top, x, full ? getHeight() : mContent.bottom, mPaint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            float radius = dp(mHighlightCircleRadius);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mHighlightCircleColor);
            canvas.drawCircle(x, y, radius, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(mHighlightCircleStrokeWidth));
            mPaint.setColor(mCircleSameColorAsLine ? set.getColor() : mHighlightCircleStroke);
            canvas.drawCircle(x, y, radius, mPaint);
            if (markerEntry == null) {
                markerEntry = e;
                markerY = y;
                xIndex = e.getXIndex();
            }
        }
        if (mMarker == null || markerEntry == null) {
            return;
        }
        mMarker.setXAxis(mData.getXVals());
        Entry first = entryAt(0, xIndex);
        Entry second = mMarker.isSingleMode() ? null : entryAt(1, xIndex);
        if (mData.getDataSetCount() > 2 && !mMarker.isSingleMode()) {
            mMarker.refreshContent(first, second, entryAt(2, xIndex));
        } else {
            mMarker.refreshContent(first, second);
        }
        mMarker.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mMarker.layout(0, 0, mMarker.getMeasuredWidth(), mMarker.getMeasuredHeight());
        float posX = xPixel(xIndex);
        float posY = mMarkerFixedHeight ? mContent.top : markerY;
        mMarker.toLeftOfCenter = posX < getWidth() / 2f;
        if (mMarkerFixLeftAndRight) {
            float left = posX + mMarker.getXOffset(posX);
            float shift = 0;
            if (left + mMarker.getMeasuredWidth() > getWidth()) {
                shift = getWidth() - mMarker.getMeasuredWidth() - left;
            }
            if (left + shift < 0) {
                shift = -left;
            }
            posX += shift;
        }
        mMarker.draw(canvas, posX, posY);
    }
}
