/*
 * Draws a row of dots, one per pager page, plus a filled dot whose x position follows a spring
 * value. setViewPager reads the page count once, puts the spring at the current page, and moves
 * the spring's end value on each page selection. Each spring update invalidates the view, and
 * onDraw places the filled dot at the spring's fractional position between the dots.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;

/**
 * Page dots under a ViewPager: one dot a page, the current one filled, and a spring that carries
 * the filled dot to the page that was chosen.
 */
public class ReboundIndicator extends View {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Spring spring = SpringSystem.create().createSpring();
    private ViewPager viewPager;
    private int count;

    public ReboundIndicator(Context context) {
        this(context, null);
    }

    public ReboundIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(0x66999999);
        currentPaint.setColor(0xFF3089DC);
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                invalidate();
            }
        });
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // The count is taken once, at this call. A pager without an adapter gives 0, and onDraw
        // then draws nothing.
        count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        // setCurrentValue puts the spring at rest on the current page, so the filled dot starts
        // there without animating.
        spring.setCurrentValue(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                spring.setEndValue(position);
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        // The radius is 3 dp, or half the height if that is smaller. Dots sit 4 radii apart with
        // the row centered. For example, width 300, radius 6 and 3 dots give gap 24 and left
        // (300-48)/2 = 126, so dots at 126, 150 and 174.
        float radius = Math.min(getHeight() / 2f, getResources().getDisplayMetrics().density * 3);
        float gap = radius * 4;
        float left = (getWidth() - gap * (count - 1)) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + gap * i, cy, radius, dotPaint);
        }
        // During a move from page 1 to page 2, a spring value of 1.5 draws the filled dot halfway,
        // at left + 1.5 gaps.
        canvas.drawCircle(left + gap * (float) spring.getCurrentValue(), cy, radius, currentPaint);
    }
}
