/*
 * Draws its text through a StaticLayout, centered horizontally within the view width, in place of
 * TextView's own drawing. The layout is rebuilt from the current text, size and color on every
 * draw and on every size change, so changes appear on the next draw.
 */
package com.taobao.kepler.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CenterTextView extends AppCompatTextView {
    private StaticLayout mStaticLayout;
    private TextPaint mTextPaint;

    public CenterTextView(Context context) {
        super(context);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView() {
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(getTextSize());
        mTextPaint.setColor(getCurrentTextColor());
        // Lines wrap at the full view width. Padding is neither subtracted here nor applied as an
        // offset when drawing.
        mStaticLayout = new StaticLayout(getText(), mTextPaint, getWidth(),
                Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        initView();
        if (mStaticLayout != null) {
            mStaticLayout.draw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds so that line wrapping matches the new width.
        initView();
    }
}
