package com.taobao.kepler.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager as tall as its current page. Its adapter names the view of each page, so the pager
 * can measure it.
 */
public class WrapContentViewPager extends ViewPager {

    public abstract static class Adapter extends PagerAdapter {
        /** The view shown for the given page, or null if it is not built yet. */
        public abstract Object getItemAtPosition(int position);
    }

    public WrapContentViewPager(Context context) {
        super(context);
        init();
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getAdapter() instanceof Adapter && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            Object item = ((Adapter) getAdapter()).getItemAtPosition(getCurrentItem());
            if (item instanceof View) {
                View page = (View) item;
                page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
