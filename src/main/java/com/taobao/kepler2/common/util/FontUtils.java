/*
 * Styles TextViews in two ways: a simulated bold made by stroking the glyph outlines, and a
 * numeral typeface loaded from the asset fonts/money.otf. All three methods return early on a null
 * argument.
 */
package com.taobao.kepler2.common.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontUtils {

    public static void setFakeBold(TextView textView) {
        if (textView == null) {
            return; // 如果 TextView 为 null，直接返回
        }

        Paint paint = textView.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Fill plus a 0.7 px stroke thickens the glyphs without a bold font file.
        paint.setStrokeWidth(0.7f); // 描边宽度
    }

    public static void setTextNumberStyle(TextView textView) {
        if (textView == null) {
            return; // 如果 TextView 为 null，直接返回
        }

        // 设置字体
        Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/money.otf");
        textView.setTypeface(typeface);
    }

    public static Typeface getNumberTypeface(Context context) {
        if (context == null) {
            return null; // 如果 Context 为 null，返回 null
        }
        // Each call loads a fresh Typeface from assets; nothing is cached.
        return Typeface.createFromAsset(context.getAssets(), "fonts/money.otf");
    }
}
