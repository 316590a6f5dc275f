/*
 * Applies a bundled money font to an auto-sizing text view. The font is loaded from the app assets
 * on first construction and then shared by every instance through the static field.
 */
package com.taobao.kepler.video.widget.webview;

import android.content.Context;
import android.graphics.Typeface;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

import com.taobao.kepler.widget.AutoSizeTextView;

public class MoneyTextView extends AutoSizeTextView {

    /**
     * This is volatile so the unsynchronized first check in setCustomFont sees the Typeface fully
     * built. The Typeface is loaded at most once per process.
     */
    private static volatile Typeface moneyFont;

    public MoneyTextView(Context context) {
        this(context, null);
    }

    public MoneyTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoneyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setCustomFont(context);
    }

    private void setCustomFont(Context ctx) {
        if (moneyFont == null) {
            synchronized (MoneyTextView.class) {
                if (moneyFont == null) {
                    // The assets of whichever context builds the first view are used. Later views
                    // reuse that Typeface.
                    moneyFont = Typeface.createFromAsset(ctx.getAssets(), "fonts/money.otf");
                }
            }
        }

        setTypeface(moneyFont);
    }
}
