/*
 * Reads every DashboardView attribute in the constructor, copies each into a final field and hands
 * it out through a getter, so the view never touches the TypedArray after construction. Sizes are
 * in pixels: the dp and sp defaults are turned into pixels by DimensionUtils against the given
 * context, so they follow that context's screen density and font scale.
 */
package com.taobao.kepler.widget.dashboardview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.taobao.kepler.R;
import com.taobao.kepler.widget.dashboardview.util.DimensionUtils;

/**
 * The XML attributes of a DashboardView (styleable DashboardView), read once; unset ones take the
 * gauge's defaults (0 to 100, no tick labels, no gradient).
 */
public class DashboardViewAttr {
    private final int tikeStrColor;
    private final float tikeStrSize;
    /**
     * null when the XML sets no tick labels, since getTextArray takes no default; callers must
     * check it before use.
     */
    private final CharSequence[] tikeStrArray;
    private final int mTextSize;
    private final int textColor;
    /**
     * Never null, because an unset text becomes the empty string.
     */
    private final String mText;
    private final int progressStrokeWidth;
    private final String unit;
    /**
     * Colour 0 is fully transparent; background, startColor and endColor all fall back to it when
     * unset.
     */
    private final int background;
    private final int startColor;
    private final int endColor;
    /**
     * startNumber and maxNumber bound the value range, 0 to 100 unless the XML sets others.
     */
    private final float startNumber;
    private final float maxNumber;
    private final int progressColor;
    private final int circleColor;
    private final int padding;

    public DashboardViewAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr lets a theme attribute supply the defaults; no default style resource is
        // passed (0).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DashboardView, defStyleAttr, 0);
        tikeStrColor = a.getColor(R.styleable.DashboardView_tikeStrColor, Color.GRAY);
        // getDimension keeps a fractional pixel size, while the getDimensionPixelSize calls for
        // the other sizes give whole pixels.
        tikeStrSize = a.getDimension(R.styleable.DashboardView_tikeStrSize, DimensionUtils.spToPx(10, context));
        tikeStrArray = a.getTextArray(R.styleable.DashboardView_tikeStrArray);
        mTextSize = a.getDimensionPixelSize(R.styleable.DashboardView_mTextSize, DimensionUtils.spToPx(30, context));
        textColor = a.getColor(R.styleable.DashboardView_mTextColor, Color.BLACK);
        String text = a.getString(R.styleable.DashboardView_mText);
        mText = text == null ? "" : text;
        progressStrokeWidth = a.getDimensionPixelSize(R.styleable.DashboardView_progressStrokeWidth, DimensionUtils.dpToPx(10, context));
        String u = a.getString(R.styleable.DashboardView_unit);
        unit = u == null ? "" : u;
        background = a.getColor(R.styleable.DashboardView_mBackground, 0);
        startColor = a.getColor(R.styleable.DashboardView_startColor, 0);
        endColor = a.getColor(R.styleable.DashboardView_endColor, 0);
        startNumber = a.getFloat(R.styleable.DashboardView_startNumber, 0f);
        maxNumber = a.getFloat(R.styleable.DashboardView_maxNumber, 100f);
        progressColor = a.getColor(R.styleable.DashboardView_progressColor, Color.parseColor("#FF3089DC"));
        circleColor = a.getColor(R.styleable.DashboardView_circleColor, Color.parseColor("#FFE5E5E5"));
        padding = a.getDimensionPixelSize(R.styleable.DashboardView_mPadding, 0);
        // After recycle the TypedArray goes back to the pool and must not be read again, which is
        // why every value is copied out above first.
        a.recycle();
    }

    public int getTikeStrColor() {
        return tikeStrColor;
    }

    public float getTikeStrSize() {
        return tikeStrSize;
    }

    public CharSequence[] getTikeStrArray() {
        return tikeStrArray;
    }

    /**
     * The centre text size in whole pixels, 30sp when unset.
     */
    public int getmTextSize() {
        return mTextSize;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * The centre text, or "" when the XML sets none.
     */
    public String getmText() {
        return mText;
    }

    public int getProgressStrokeWidth() {
        return progressStrokeWidth;
    }

    public String getUnit() {
        return unit;
    }

    public int getBackground() {
        return background;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getEndColor() {
        return endColor;
    }

    public float getStartNumber() {
        return startNumber;
    }

    public float getMaxNumber() {
        return maxNumber;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public int getPadding() {
        return padding;
    }
}
