/*
 * A square selection badge. Unchecked, it draws a translucent filled circle, a border ring and a
 * tick tinted with the border color; checked, it draws a background drawable sized to the radius
 * plus either the tick (TYPE_NORMAL) or a number (TYPE_NUMBER). Colors, sizes and type come from
 * CheckableView styled attributes, with dp defaults scaled by the display density. The setters
 * change fields and invalidate, and onDraw reads them all on the next draw. The animated setters
 * and toggle add a short scale bounce when the view becomes checked, and the disabled state is
 * shown at half opacity.
 */
package com.taobao.android.pissarro.album.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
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
import android.view.View;
import android.widget.Checkable;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import d.z.f.j.e;
import d.z.f.j.k;

/**
 * 自定义View控件状态
 */

public class CheckableView extends View implements Checkable {
    /**
     * 类型-普通选中类型
     */
    public static final int TYPE_NORMAL = 0;

    /**
     * 类型-数字显示
     */
    public static final int TYPE_NUMBER = 1;
    /**
     * Defaults in dp, scaled by mDensity where used; at density 3 the 30 dp view is 90 px and the
     * 10 dp radius is 30 px.
     */
    public static final int DEFAULT_VIEW_SIZE = 30;
    public static final int DEFAULT_RADIUS = 10;
    public static final int CONTENT_SIZE = 16;
    public static final float DEFAULT_STROKE_WIDTH = 1.5f;
    public static final int DEFAULT_TEXT_SIZE = 14;
    public boolean mChecked;
    //    启动
    public boolean mEnabled = true;
    public int mBorderColor = Color.WHITE;
    public int mRadius;
    public float mBorderWidth;
    public Paint mStrokePaint;
    public Paint mDefaultBgPaint;
    public int mType;
    public int mCheckBackgroundColor = Color.parseColor("#ff5000");
    public int mUnCheckbgColor = Color.parseColor("#66000000");
    /**
     * -1 means there is no number to show; setChecked(false) puts it back to -1, and onDraw then
     * draws no text.
     */
    public int mNumber = -1;

    /**
     * Tick bounds, computed once from the width on first use and then cached, even if the view is
     * resized later.
     */
    public Rect mCheckRect;
    public Drawable mCheckDrawable;

    public Drawable mCheckedBgDrawable;


    //数字
    public TextPaint mTextPaint;
    public int mTextSize;
    public int mTextColor;

    public Paint mCheckBgPaint;
    public float mDensity;

    public CheckableView(Context context) {
        this(context, null);
    }

    public CheckableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, k.CheckableView);
        mBorderColor = typedArray.getColor(k.CheckableView_piso_borderColor, Color.WHITE);
        // Pixel values are truncated to int: the 1.5 dp default gives 3 px at density 2 but only 1
        // px at density 1.
        mBorderWidth = typedArray.getDimensionPixelOffset(k.CheckableView_piso_borderWidth, (int) (DEFAULT_STROKE_WIDTH * mDensity));
        mRadius = typedArray.getDimensionPixelOffset(k.CheckableView_piso_radius, (int) (DEFAULT_RADIUS * mDensity));
        // 0 selects TYPE_NORMAL and 1 selects TYPE_NUMBER; with any other value a checked view
        // draws only its background.
        mType = typedArray.getInt(k.CheckableView_piso_type, 0);

        mTextSize = typedArray.getDimensionPixelSize(k.CheckableView_textSize, (int) (DEFAULT_TEXT_SIZE * mDensity));
        mTextColor = typedArray.getColor(k.CheckableView_textColor, Color.WHITE);

        mCheckBackgroundColor = typedArray.getColor(k.CheckableView_checkedbgColor, mCheckBackgroundColor);
        mUnCheckbgColor = typedArray.getColor(k.CheckableView_unCheckbgColor, mUnCheckbgColor);
        typedArray.recycle();
        mStrokePaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setDither(true);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mStrokePaint.setStrokeWidth(mBorderWidth);
        mStrokePaint.setColor(mBorderColor);

        mDefaultBgPaint = new Paint();
        mDefaultBgPaint.setAntiAlias(true);
        mDefaultBgPaint.setDither(true);
        mDefaultBgPaint.setStyle(Paint.Style.FILL);
        mDefaultBgPaint.setColor(mUnCheckbgColor);

        mCheckBgPaint = new Paint();
        mCheckBgPaint.setAntiAlias(true);
        mCheckBgPaint.setStyle(Paint.Style.FILL);
        mCheckBgPaint.setColor(mCheckBackgroundColor);
        mCheckBgPaint.setDither(true);

        //数字属性编号
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);

        Drawable tickDrawable = ResourcesCompat.getDrawable(context.getResources(), e.pissarro_check, context.getTheme());
        // Tinting the tick with the border color makes it match the ring drawn in the unchecked
        // state.
        DrawableCompat.setTintList(tickDrawable, ColorStateList.valueOf(mBorderColor));
        mCheckDrawable = tickDrawable;


        mCheckedBgDrawable = getResources().getDrawable(e.pissarro_checked_bg);

    }

    /**
     * Differs from View.getDefaultSize: for AT_MOST it keeps the default size rather than the spec
     * size, so wrap_content with a 60 px limit and a 90 px default still measures 90.
     */
    public static int getDefaultSize(int size, int measureSpec) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                result = size;
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    private Rect getTickRect() {
        if (mCheckRect == null) {
            int w = getWidth();
            // Centres a 16 dp square: width 90 at density 3 gives padding 45 - 24 = 21, so the
            // rect spans 21 to 69. The height is taken from the width, which relies on onMeasure
            // keeping the view square.
            int padding = (int) (w / 2 - CONTENT_SIZE * mDensity / 2);

            mCheckRect = new Rect(padding, padding, w - padding, w - padding);
        }
        return mCheckRect;
    }

    public int getType() {
        return mType;
    }

    /**
     * 设置类型
     *
     * @param type
     */
    public void setType(int type) {
        mType = type;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Unchecking also clears the number, so a re-checked TYPE_NUMBER view shows only its
        // background until setNumber is called again.
        if (mChecked != checked) {
            mChecked = checked;
            invalidate();
        }
        if (!checked) {
            mNumber = -1;
        }
    }

    public void setCheckedWithAnimation(boolean checked) {
        boolean wasChecked = mChecked;
        setChecked(checked);
        // Bounces only on a change from unchecked to checked, not when the view was already
        // checked or is being unchecked.
        if (wasChecked != checked && checked) {
            triggerBubbleAnimation();
        }
    }

    /**
     * 设置启动
     *
     * @param enable 是否启动
     */
    @Override
    public void setEnabled(boolean enable) {
        // Only mEnabled and the redraw change here; the View's own enabled flag is left as it was.
        if (mEnabled != enable) {
            mEnabled = enable;
            invalidate();
        }
    }


    /**
     * 数字显示
     *
     * @param number
     */
    public void setNumber(int number) {
        // A new number marks the view checked directly, without going through setChecked; passing
        // the same number again does nothing, not even a redraw.
        if (mNumber != number) {
            mChecked = true;
            mNumber = number;
            invalidate();
        }
    }


    public void setNumberWithAnimation(int number) {
        setNumber(number);
        // The bounce plays even when the number was unchanged.
        triggerBubbleAnimation();
    }

    @Override
    public void toggle() {
        setChecked(!this.mChecked);
        if (mChecked) {
            triggerBubbleAnimation();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int center = getWidth() / 2;
        int centerVertical = getHeight() / 2;
        if (mChecked) {
            // The background drawable's bounds are a square of side 2 * mRadius centred in the
            // view, matching the size of the unchecked circle.
            mCheckedBgDrawable.setBounds(new Rect(center - mRadius, centerVertical - mRadius, center + mRadius, centerVertical + mRadius));
            mCheckedBgDrawable.draw(canvas);

            if (mType == TYPE_NORMAL) {
                mCheckDrawable.setBounds(getTickRect());
                mCheckDrawable.draw(canvas);
            } else if (mType == TYPE_NUMBER) {
                if (mNumber != -1) {
                    String value = String.valueOf(mNumber);

                    float measureText = mTextPaint.measureText(value);
                    int x = (int) (canvas.getWidth() - measureText) / 2;
                    // ascent is negative, so this centres the text's ascent-to-descent box: height
                    // 90, ascent -33 and descent 9 give a baseline of (90 - 9 + 33) / 2 = 57,
                    // spanning 24 to 66 around the middle at 45.
                    int y = (int) (canvas.getHeight() - mTextPaint.descent() - mTextPaint.ascent()) / 2;
                    canvas.drawText(value,
                            x, y, mTextPaint);
                }
            }
        } else {
            // The fill comes first, then the border ring on top, then the tick, so an unchecked
            // view still shows the tick over the translucent circle. After either branch, onDraw
            // sets alpha to 0.5 when mEnabled is false.
            canvas.drawCircle(center, centerVertical, mRadius, mDefaultBgPaint);
            canvas.drawCircle(center, centerVertical, mRadius, mStrokePaint);
            mCheckDrawable.setBounds(getTickRect());
            mCheckDrawable.draw(canvas);
        }
//        启动
        setAlpha(this.mEnabled ? 1f : 0.5f);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) (DEFAULT_VIEW_SIZE * mDensity);
        int width = getDefaultSize(defaultSize, widthMeasureSpec);
        int height = getDefaultSize(defaultSize, heightMeasureSpec);

        // Both sides take the larger measurement, so an exact width of 120 with a wrap_content
        // height (90 at density 3) yields 120 by 120.
        int size = Math.max(width, height);

        setMeasuredDimension(size, size);
    }

    //     选中动画
    public void triggerBubbleAnimation() {
        // Scale keyframes spread evenly over 250 ms, about 19 ms apart: the view starts at half
        // size, overshoots to 1.3 and settles back to 1.0, with both axes driven from the same
        // array.
        float[] scaleValue = new float[]{0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f, 1.25f, 1.2f, 1.15f, 1.1f, 1.0f};
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", scaleValue);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", scaleValue);
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(250);
        animatorSet.start();
    }
}
