/*
 * Shrinks the text size of a text view until its current text fits across the view's width, and
 * repeats the fit whenever the text or the width changes. A private Paint copy measures each
 * candidate size, so trying sizes never touches the view's own paint. Every fit starts again from
 * mTextSize, the size last set by the caller.
 */
package com.taobao.kepler.video.widget;

import android.content.Context;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

public class AutoSizeTextView extends AppCompatTextView {

    private Paint mPaint;
    /**
     * Size in pixels that each fit starts from. It is set by init and by the one-argument
     * setTextSize, but not by the pixel-unit setTextSize that refitText calls, so a later wider
     * layout can grow back to it.
     */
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

    private void init(){
        mPaint = new Paint();
        mPaint.set(getPaint());
        mTextSize = getTextSize();
        // Floor in pixels; at density 3 this is 30px.
        minTextSize = dp2px(10f);
        maxTextSize = dp2px(24f);
    }

    @Override public void setTextSize(float fontSize) {
        super.setTextSize(fontSize);
        // getTextSize reports pixels, so a size given here in sp is stored converted; for example,
        // 16sp at a scale of 3 is stored as 48px.
        mTextSize = getTextSize();
    }

    // Shrinks the text one pixel at a time until it fits the available width or reaches the minimum size.
    private void refitText(String text, int textWidth){
        if (textWidth > 0) {
            // A further 10dp is reserved beyond the padding. Example: width 300, padding 10 on
            // each side and density 2 leave 300 - 20 - 20 = 260px.
            int width = textWidth - this.getPaddingLeft() - this.getPaddingRight() - (int)dp2px(10f);
            float trySize = mTextSize;
            mPaint.setTextSize(trySize);
            // Example: starting at 40px with a 20px floor, text that measures 300 at 40px shrinks
            // to 39, 38 and so on until it measures at most 260. If mTextSize is already below the
            // floor, the loop never runs and that size is kept.
            while ((trySize >= minTextSize) && mPaint.measureText(text) > width){
                trySize -= 1;
                // Reaching the floor stops the loop without measuring again, so at the minimum
                // size the text can still be wider than the space.
                if (trySize <= minTextSize) {
                    trySize = minTextSize;
                    break;
                }
                mPaint.setTextSize(trySize);
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
        }
    }

    @Override protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Before the first layout getWidth() is 0, and refitText then does nothing.
        refitText(text.toString(), this.getWidth());
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The fit depends only on width, so a change in height alone skips it.
        if (w != oldw) {
            refitText(this.getText().toString(), w);
        }
    }

    /**
     * Converts with the screen density; 10dp at density 3 is 30px.
     */
    public float dp2px(float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getContext().getResources().getDisplayMetrics());
    }
}
