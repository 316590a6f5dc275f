/*
 * Wraps a single-line, centered TextView in a FrameLayout and draws a short gray vertical line at
 * the bottom-right corner behind it. The container owns the inner TextView, and callers reach it
 * only through setText, setTextColor and setRightDrawable. Because the frame draws its own line in
 * onDraw, it must opt out of the ViewGroup default of skipping onDraw.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.taobao.kepler.utils.DimenUtils;
import com.taobao.kepler.utils.TVUtils;

public class KpiListCellTextView extends FrameLayout {

    private final int rightLineHeight;
    private final int rightLineWidth;

    private final Paint mPaint;

    private final TextView mText;

    public KpiListCellTextView(Context context) {
        this(context, null);
    }

    public KpiListCellTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KpiListCellTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw by default, so without this call the corner line would never be
        // painted.
        setWillNotDraw(false);
        rightLineHeight = DimenUtils.dp2px(12f, getContext());
        rightLineWidth = DimenUtils.dp2px(1f, getContext());
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The inner view is built in code, not inflated, so every constructor path ends up with
        // exactly one child.
        mText = new TextView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centering in the frame leaves the text in the middle of the cell however wide the cell
        // is measured.
        params.gravity = Gravity.CENTER;
        addView(mText, params);
        mText.setMaxLines(1);
        // With one line and end ellipsis, long values are cut with a trailing ellipsis instead of
        // growing the row's height.
        mText.setEllipsize(TextUtils.TruncateAt.END);
        mText.setCompoundDrawablePadding(DimenUtils.dp2px(6));
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();

        canvas.save();
        mPaint.setStrokeWidth(rightLineWidth);
        mPaint.setColor(0xFFD4D4D4);
        // Same corner geometry as the header cells, but with a different fixed color.
        canvas.translate(width - rightLineWidth, height - rightLineHeight);
        canvas.drawLine(0f, 0f, 0f, rightLineHeight, mPaint);
        canvas.restore();
        // The child TextView is drawn later by dispatchDraw, so it always appears above this line.
        super.onDraw(canvas);
    }

    /**
     * Passes the resource to TVUtils together with the inner TextView; the 6dp padding set in the
     * constructor separates this drawable from the text.
     */
    public void setRightDrawable(@DrawableRes int resId) {
        TVUtils.setRightDrawable(mText, resId);
    }

    public void setText(String text) {
        mText.setText(text);
    }

    public void setTextColor(int color) {
        mText.setTextColor(color);
    }
}
