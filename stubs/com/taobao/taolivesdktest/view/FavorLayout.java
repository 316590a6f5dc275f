// Stand-in for the live SDK sample's FavorLayout (com.taobao.taolivesdktest.view): a frame whose
// addFavor(n) floats n small hearts up from its bottom edge; destroy() stops and removes them.
package com.taobao.taolivesdktest.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Random;

public class FavorLayout extends FrameLayout {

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
            addView(heart, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            heart.animate().translationY(-Math.max(getHeight() - size, size)).translationX(random.nextInt(2 * size + 1) - size)
                    .alpha(0f).setDuration(1500).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            removeView(heart);
                        }
                    });
        }
    }

    public void destroy() {
        while (getChildCount() > 0) {
            View heart = getChildAt(0);
            heart.animate().setListener(null).cancel();
            removeView(heart);
        }
    }
}
