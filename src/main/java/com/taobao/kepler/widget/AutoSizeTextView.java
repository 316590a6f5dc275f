/*
 * A TextView that shrinks its text size one pixel at a time until the whole text measures no wider
 * than the usable width. It never goes below 8dp. mTextSize holds the starting size, read at
 * construction and refreshed by setTextSize(float). Each refit starts from that size, so the text
 * can grow back when it becomes shorter or the view wider. Refitting runs on every text change and
 * on every width change.
 */
package com.taobao.kepler.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import org.jetbrains.annotations.Nullable;

public class AutoSizeTextView extends AppCompatTextView {
    private Paint mPaint;
    private float mTextSize;
    private float minTextSize;
    private float maxTextSize;

    public AutoSizeTextView(Context context) {
        this(context, null);
    }

    public AutoSizeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        // A separate copy of the view's paint, so measuring at trial sizes leaves the drawn paint
        // untouched.
        mPaint.set(getPaint());
        mTextSize = getTextSize();
        minTextSize = dp2px(8);
        maxTextSize = dp2px(24);
    }

    public float dp2px(float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                getContext().getResources().getDisplayMetrics());
    }

    private void refitText(String text, int textWidth) {
        // A width of 0 or less means the view has not been laid out yet, so the size is left as it
        // is.
        if (textWidth <= 0) {
            return;
        }
        int targetWidth = textWidth;
        final Drawable[] drawables = getCompoundDrawables();
        final Drawable lDrawable = drawables[0];
        final Drawable rDrawable = drawables[2];
        final int lcWidth = lDrawable == null ? 0 : lDrawable.getIntrinsicWidth();
        final int rcWidth = rDrawable == null ? 0 : rDrawable.getIntrinsicWidth();
        // Example: width 300 with padding 10 and 10, no drawables and no drawable padding gives a
        // target of 280. The loop then takes the first size, counting down from mTextSize, whose
        // measured text is at most 280.
        targetWidth -= getPaddingLeft() + getPaddingRight() + lcWidth + rcWidth +
                getCompoundDrawablePadding();
        float currentTextSize = mTextSize;
        mPaint.setTextSize(currentTextSize);
        while (currentTextSize >= minTextSize && mPaint.measureText(text) > targetWidth) {
            currentTextSize -= 1F;
            // Clamps at minTextSize, so the final size never drops below it even when the text
            // still overflows.
            if (currentTextSize <= minTextSize) {
                currentTextSize = minTextSize;
                break;
            }
            mPaint.setTextSize(currentTextSize);
        }
        // This pixel-unit overload is not overridden here, so refitting leaves mTextSize
        // unchanged.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start,
                              final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        refitText(text.toString(), getWidth());
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        // Stores the base size in pixels after a caller sets a new size in sp.
        mTextSize = getTextSize();
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldW, final int oldH) {
        // Only the width affects fitting, so height-only changes skip the refit.
        if (w != oldW) {
            refitText(getText().toString(), w);
        }
    }
}
