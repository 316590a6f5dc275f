/*
 * Adapts a fixed list of prebuilt ViewRenderer pages to a ViewPager. Each page's single view is
 * reused, added to the container only when it has no parent, and removed when destroyed, and the
 * view itself is the page key.
 */
package com.taobao.kepler2.ui.recharge.overview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.report.ui.ViewRenderer;

import java.util.List;

public class AccountOverviewPagerAdapter extends PagerAdapter {

    public List<? extends ViewRenderer> views;


    public AccountOverviewPagerAdapter(List<? extends ViewRenderer> views) {
        this.views = views;
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Identity match works because instantiateItem returns the page view itself.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // addView throws if the child already has a parent, so a view that is still attached is
        // not added again.
        if (views.get(position).getView().getParent() == null) {
            container.addView(views.get(position).getView());
        }
        return views.get(position).getView();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position).getView());
    }

    @Override
    public int getCount() {
        return views.size();
    }


    public List<? extends ViewRenderer> getViews() {
        return views;
    }
}
