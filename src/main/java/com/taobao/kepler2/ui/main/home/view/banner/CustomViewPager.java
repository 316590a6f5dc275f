/*
 * A ViewPager that draws its children in order of distance from its own horizontal centre, so the
 * nearest child is drawn last and ends up on top. It can also refuse swipes. Both constructors
 * call init, which stops padding clipping and disables overscroll, so neighbouring pages can show
 * inside the padding. getChildDrawingOrder caches each child's distance in the two shared
 * collections and rebuilds that cache at the start of each drawing pass or when the child count
 * changes.
 */
package com.taobao.kepler2.ui.main.home.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;

public class CustomViewPager extends ViewPager {
    public final ArrayList<Integer> sortedDistances = new ArrayList<>();
    public boolean scrollEnabled = true;
    public final SparseArray<Integer> indexByDistance = new SparseArray<>();
    public final int centerXOnScreen(View view) {
        int[] locationArr = new int[2];
        view.getLocationOnScreen(locationArr);
        // Adds half the view's width to its left edge in screen coordinates, which gives the x of
        // its centre.
        return locationArr[0] + (view.getWidth() / 2);
    }
    public final void init() {
        setClipToPadding(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
    public CustomViewPager(Context context) {
        super(context);
        init();
    }
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    // Children closer to the center are drawn last so they appear on top.
    @Override
    public int getChildDrawingOrder(int childCount, int index) {
        // Rebuilding at index 0 refreshes distances once per drawing pass while pages move. A size
        // mismatch catches children being added or removed between calls.
        if (index == 0 || indexByDistance.size() != childCount) {
            final int vPCenter = centerXOnScreen(this);
            sortedDistances.clear();
            indexByDistance.clear();
            for (int i = 0; i < childCount; i++) {
                int dist = Math.abs(vPCenter - centerXOnScreen(this.getChildAt(i)));
                // Two children at equal distance, such as one on each side of the centre, would
                // share a key. The second one is therefore shifted by one so both stay in the map.
                if (indexByDistance.get(dist) != null) {
                    ++dist;
                }
                sortedDistances.add(dist);
                indexByDistance.append(dist, i);
            }
            Collections.sort(sortedDistances);
        }
        // Index 0 takes the largest distance, so far children are drawn first. For example, with
        // distances 0, 200 and 201, index 0 maps to the child at 201 and index 2 maps to the
        // centred child at 0.
        int attachIndex = indexByDistance.get(sortedDistances.get(childCount - 1 - index));
        return attachIndex;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // When scrolling is disabled this returns false, so events are not intercepted and
            // still reach the page content.
            return scrollEnabled;
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) {
            // Consuming the event without passing it to ViewPager means a drag cannot change the
            // page.
            return true;
        }
        return super.onTouchEvent(ev);
    }
    public void setNoScroll(boolean isScrollEnable) {
        scrollEnabled = isScrollEnable;
    }
}
