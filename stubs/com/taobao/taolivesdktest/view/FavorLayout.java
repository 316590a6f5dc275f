// Stand-in for the live SDK sample's FavorLayout (com.taobao.taolivesdktest.view): a frame whose
// addFavor(n) shows n small hearts along its bottom edge, each removed again after a moment;
// destroy() removes them all. The sample's floating animation is not rebuilt.
package com.taobao.taolivesdktest.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Random;

public class FavorLayout extends FrameLayout {

    private static final long SHOWN_MS = 1500;

    private final Random random = new Random();

    public FavorLayout(Context context) {
        super(context);
    }

    public FavorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFavor(int count) {
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            final View heart = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.rgb(255, 64 + random.nextInt(128), 96));
            heart.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            params.bottomMargin = random.nextInt(4 * size + 1);
            addView(heart, params);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeView(heart);
                }
            }, SHOWN_MS);
        }
    }

    public void destroy() {
        removeAllViews();
    }
}
