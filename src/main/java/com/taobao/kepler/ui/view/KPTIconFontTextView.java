/*
 * Text view whose typeface is taken from IconFontManager.refer. That typeface is applied when the
 * view is attached and returned by every getTypeface call. On detach the view's own typeface is
 * cleared first, and then unRefer is called before the view is detached.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.taobao.kepler.ui.utils.IconFontManager;

public class KPTIconFontTextView extends TextView {
    public KPTIconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public KPTIconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KPTIconFontTextView(Context context) {
        super(context);
    }

    /**
     * Every call goes through IconFontManager.refer instead of returning the typeface last set
     * on the view.
     */
    @Override
    public Typeface getTypeface() {
       return IconFontManager.refer(this);
    }



    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setTypeface(IconFontManager.refer(this));
        // Font padding is turned off so the text is laid out without the font's extra top and
        // bottom padding.
        setIncludeFontPadding(false);
    }

    @Override
    public void onDetachedFromWindow() {
        setTypeface(null);
        IconFontManager.unRefer(this);
        super.onDetachedFromWindow();
    }
}
