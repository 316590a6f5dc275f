/*
 * Lockable view pager whose height follows the selected page. A page-change listener stores the
 * selected index and requests a layout pass. onMeasure then measures that child with unbounded
 * height and forces the pager to exactly that height.
 */
package com.taobao.kepler.zuanzhan.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.kepler.ui.view.LockableViewPager;

public class ZzHomeViewPager extends LockableViewPager {

    /**
     * Index of the child measured in onMeasure. It starts at 0, so the first child sets the height
     * before any page has been selected.
     */
    private int mCurrentPagePosition = 0;

    public ZzHomeViewPager(Context context) {
        super(context);
        init();
    }

    public ZzHomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        this.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {  // re measure the current page when tabs change
                reMeasureCurrentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            View view = getChildAt(mCurrentPagePosition);
            if (view != null) {  // measure the child without height limit
                view.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // The measured content height becomes an EXACTLY spec. For example, a child
                // reporting 600 px gives the pager exactly 600 px instead of filling its parent.
                // If no child exists at the index, the incoming spec passes through unchanged.
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), View.MeasureSpec.EXACTLY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void reMeasureCurrentPage(int position) {
        mCurrentPagePosition = position;
        requestLayout();
    }
}
