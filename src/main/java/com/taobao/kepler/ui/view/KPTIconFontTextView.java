package com.taobao.kepler.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import shared.modules.ui.font.IconTypefaceHolder;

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
     * Every call goes through IconTypefaceHolder.refer instead of returning the typeface last set
     * on the view.
     */
    @Override
    public Typeface getTypeface() {
       return IconTypefaceHolder.refer(this);
    }



    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setTypeface(IconTypefaceHolder.refer(this));
        setIncludeFontPadding(false);
    }

    /**
     * Reverses onAttachedToWindow in this order: the typeface is cleared, then unRefer runs, and
     * the superclass detach runs last.
     */
    @Override
    public void onDetachedFromWindow() {
        setTypeface(null);
        IconTypefaceHolder.unRefer(this);
        super.onDetachedFromWindow();
    }
}
