package com.taobao.kepler2.ui.main.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

/**
 * The home page's scroll parent: while the inner list scrolls up, the top view scrolls away first
 * (and the header's account views fade with it); scrolling down brings it back once the list is at
 * its top.
 */
public class NestedScrollingParent2LayoutImpl1 extends LinearLayout implements NestedScrollingParent2 {
    private final NestedScrollingParentHelper helper = new NestedScrollingParentHelper(this);
    private View topView;
    private View tabLayout;
    private View viewPager;
    private View[] fadingViews = new View[0];
    public NestedScrollView nestedScrollView;
    public View viewStatusBar;

    public NestedScrollingParent2LayoutImpl1(Context context) {
        this(context, null);
    }

    public NestedScrollingParent2LayoutImpl1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setTopView(View topView) {
        this.topView = topView;
    }

    public void setTabLayout(View tabLayout) {
        this.tabLayout = tabLayout;
    }

    public void setViewPager(View viewPager) {
        this.viewPager = viewPager;
    }

    public void setLoginTypeViews(View... views) {
        fadingViews = views;
        fade();
    }

    public void setNotLoginTypeViews(View... views) {
        fadingViews = views;
        fade();
    }

    private int collapsible() {
        return topView == null ? 0 : topView.getHeight();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        helper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        helper.onStopNestedScroll(target, type);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // The list has reached its top and the finger still pulls down: bring the top view back.
        if (dyUnconsumed < 0) {
            scrollTo(0, Math.max(0, getScrollY() + dyUnconsumed));
            fade();
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Scrolling up: the top view goes first, the list gets the rest.
        if (dy > 0 && getScrollY() < collapsible()) {
            int step = Math.min(dy, collapsible() - getScrollY());
            scrollBy(0, step);
            consumed[1] = step;
            fade();
        }
    }

    private void fade() {
        int range = collapsible();
        float alpha = range <= 0 ? 1f : 1f - Math.min(1f, getScrollY() / (float) range);
        for (View view : fadingViews) {
            if (view != null) {
                view.setAlpha(alpha);
            }
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return helper.getNestedScrollAxes();
    }
}
