/*
 * Draws a round selection marker: a circle filled with the checked or unchecked color, then a
 * check drawable, a number or a border depending on state and mType. onMeasure makes the view
 * square, and onLayout stores its center for drawing. onDraw reads the checked state, the number
 * and the enabled flag set through the setters. setNumber marks the view checked,
 * setChecked(false) clears the number back to -1, and triggerBubbleAnimation scales the whole view
 * for a short pop.
 */
package com.taobao.drabelor.business.image.album.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Checkable;

import androidx.core.content.res.ResourcesCompat;

import com.taobao.drabelor.business.DrawableIds;
import com.taobao.drabelor.business.RoundViewResIds;

public class CheckableView extends View implements Checkable {

    public static final int DEFAULT_RADIUS = 10;
    public static final int DEFAULT_TEXT_SIZE = 14;
    private static final float DEFAULT_STROKE_WIDTH = 1.5f;
    /**
     * Side length in dp of the check drawable's square, centered in the view by getTickRect.
     */
    private static final int CONTENT_SIZE = 16;
    /**
     * Side length in dp used when the measure spec gives no exact size; scaled by density in
     * onMeasure.
     */
    private static final int DEFAULT_VIEW_SIZE = 30;

    private Rect mCheckRect;
    private int mHalfWidth;
    private int mHalfHeight;
    private boolean mChecked;
    private boolean mEnabled = true;

    private int mTextColor;
    private int mTextSize;
    private int mBorderColor = Color.WHITE;
    private int mUnCheckBgColor = Color.parseColor("#7F0E1119");
    private int mCheckBgColor = Color.parseColor("#ff6200");
    private float mBorderWidth;
    private int mRadius;
    private int mType;
    private boolean mIsDrawRightIcon = true;

    private float mDensity;
    private Drawable mCheckDrawable;

    private Paint mStrokePaint;
    private Paint mUnSelectBgPaint;
    private Paint mSelectedBgPaint;
    private TextPaint mTextPaint;

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_NUMBER = 1;
    /**
     * -1 means there is no number to draw; setChecked(false) resets it to this value.
     */
    private int mNumber = -1;

    public CheckableView(Context context) {
        this(context, null);
    }

    public CheckableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mDensity = dm.density;

        TypedArray a = context.obtainStyledAttributes(attrs, RoundViewResIds.CheckableView);
        mBorderColor = a.getColor(RoundViewResIds.CheckableView_piso_borderColor, Color.WHITE);
        mBorderWidth = a.getDimensionPixelOffset(RoundViewResIds.CheckableView_piso_borderWidth,
                (int) (DEFAULT_STROKE_WIDTH * mDensity));
        mRadius = a.getDimensionPixelOffset(RoundViewResIds.CheckableView_piso_radius,
                (int) (DEFAULT_RADIUS * mDensity));
        mType = a.getInt(RoundViewResIds.CheckableView_piso_type, 0);
        mTextSize = a.getDimensionPixelSize(RoundViewResIds.CheckableView_textSize,
                (int) (DEFAULT_TEXT_SIZE * mDensity));
        mTextColor = a.getColor(RoundViewResIds.CheckableView_textColor,Color.WHITE);
        mCheckBgColor = a.getColor(RoundViewResIds.CheckableView_checkedbgColor, mCheckBgColor);
        mUnCheckBgColor = a.getColor(RoundViewResIds.CheckableView_unCheckbgColor, mUnCheckBgColor);

        // The icon is drawn when the attribute is missing or has the value 0, and hidden for any
        // other value.
        mIsDrawRightIcon = a.getInt(RoundViewResIds.CheckableView_draw_right_icon, 0) == 0;

        a.recycle();

        mStrokePaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setDither(true);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mStrokePaint.setStrokeWidth(mBorderWidth);
        mStrokePaint.setColor(mBorderColor);

        mUnSelectBgPaint = new Paint();
        mUnSelectBgPaint.setAntiAlias(true);
        mUnSelectBgPaint.setDither(true);
        mUnSelectBgPaint.setStyle(Paint.Style.FILL);
        mUnSelectBgPaint.setColor(mUnCheckBgColor);

        mSelectedBgPaint = new Paint();
        mSelectedBgPaint.setAntiAlias(true);
        mSelectedBgPaint.setDither(true);
        mSelectedBgPaint.setStyle(Paint.Style.FILL);
        mSelectedBgPaint.setColor(mCheckBgColor);

        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);

        Resources res = context.getResources();
        mCheckDrawable = ResourcesCompat.getDrawable(res, DrawableIds.drabelor_check, context.getTheme());
    }

    /**
     * Unlike View.getDefaultSize, AT_MOST keeps the default size instead of taking the spec size;
     * only EXACTLY overrides it. With a default of 90 px, AT_MOST 200 gives 90 and EXACTLY 120
     * gives 120.
     */
    public static int getDefaultSize(int size, int measureSpec) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:        /* Keep the default size. */
                break;

            case MeasureSpec.EXACTLY:        /* No choice. Do what we are told. */
                result = specSize;
                break;
        }
        return result;
    }

    /**
     * Computed once on first use from the width and reused afterwards. The top uses the same
     * offset as the left, so the rect is vertically centered only because onMeasure makes the view
     * square. With width 90 and density 3 the offset is 45 - 24 = 21, giving a rect from 21,21 to
     * 69,69, a 48 px (16 dp) square.
     */
    private Rect getTickRect(){
        if(mCheckRect == null) {
            int right = getWidth();
            int mLeft = (int) (right / 2 - CONTENT_SIZE * mDensity / 2);
            int left = mLeft;
            int top = mLeft;
            int bottom = right - mLeft;
            mCheckRect = new Rect(left, top, bottom, bottom);
        }
        return mCheckRect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The background circle is drawn first so the icon, number and border land on top of it.
        canvas.drawCircle(mHalfWidth, mHalfHeight, mRadius, mChecked ? mSelectedBgPaint : mUnSelectBgPaint);
        if (mChecked){
            // Checked TYPE_NORMAL shows the check icon without a border; any other type value
            // draws nothing beyond the filled circle.
            if (mType == TYPE_NORMAL) {
                mCheckDrawable.setBounds(getTickRect());
                mCheckDrawable.draw(canvas);
            } else if (mType == TYPE_NUMBER) {
                if (mNumber != -1) {
                    String string = String.valueOf(mNumber);
                    float tw = mTextPaint.measureText(string);
                    // The baseline is placed so the text's vertical middle sits at the view
                    // center. Ascent is negative, so with height 90, ascent -33 and descent 9 the
                    // baseline is (90 - 9 + 33) / 2 = 57.
                    int centerX = (int) (canvas.getWidth() - tw) / 2;
                    int centerY = (int) (canvas.getHeight() - mTextPaint.descent() - mTextPaint.ascent()) / 2;
                    canvas.drawText(string, centerX, centerY, mTextPaint);
                    canvas.save();
                }
                canvas.drawCircle(mHalfWidth, mHalfHeight, mRadius, mStrokePaint);
            }
        } else {
            // When unchecked, the check icon is shown unless the attribute turned it off, and the
            // border is always drawn on top.
            if (mIsDrawRightIcon) {
                mCheckDrawable.setBounds(getTickRect());
                mCheckDrawable.draw(canvas);
            }
            canvas.drawCircle(mHalfWidth, mHalfHeight, mRadius, mStrokePaint);
        }

        // Disabled views are faded to half opacity; the alpha is applied here, on the redraw that
        // setEnabled requests.
        setAlpha(mEnabled ? 1f : 0.5f);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Circle center used by onDraw; recomputed on every layout.
        mHalfWidth = getWidth()/2;
        mHalfHeight = getHeight()/2;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defSize = (int) (DEFAULT_VIEW_SIZE * mDensity);
        final int measuredWidth = getDefaultSize(defSize, widthMeasureSpec);
        final int measuredHeight = getDefaultSize(defSize, heightMeasureSpec);
        // Taking the larger side keeps the view square. EXACTLY 120 wide with an AT_MOST height
        // and a 90 px default gives 120 by 120.
        final int dimens = Math.max(measuredWidth, measuredHeight);
        setMeasuredDimension(dimens, dimens);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    /**
     * Redraws only when the state changes, but unchecking always clears the number. A later check
     * in TYPE_NUMBER therefore shows no number until setNumber is called.
     */
    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            invalidate();
        }
        if (!checked) {
            mNumber = -1;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (mEnabled != enabled){
            mEnabled = enabled;
            invalidate();
        }
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    /**
     * TYPE_NORMAL (0) draws the check icon when checked, and TYPE_NUMBER (1) draws the number with
     * a border.
     */
    public void setType(int type) {
        mType = type;
        invalidate();
    }

    public int getType() {
        return mType;
    }

    /**
     * Sets the number and triggers the bubble animation.
     */
    public void setNumberWithAnimation(int number) {
        setNumber(number);
        triggerBubbleAnimation();
    }

    /**
     * Setting a new number also marks the view checked; passing the current number changes
     * nothing, not even the checked state.
     */
    public void setNumber(int number) {
        if (mNumber != number) {
            mChecked = true;
            mNumber = number;
            invalidate();
        }
    }

    /**
     * Scale runs from half size up to 1.3 and settles back at 1 over 250 ms, on both axes
     * together, with the fourteen values spread evenly over the duration.
     */
    public void triggerBubbleAnimation() {
        float[] scale = new float[]{0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f, 1.1f, 1.2f, 1.3f, 1.25f, 1.2f, 1.15f, 1.1f, 1f};
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(this, "scaleX", scale), ObjectAnimator.ofFloat(this, "scaleY", scale));
        set.setDuration(250);
        set.start();
    }
}
