/*
 * Pages a fixed list of ViewRenderer objects in a ViewPager, using each renderer's own view as the
 * page key so that isViewFromObject can match a page by identity.
 */
package com.taobao.kepler2.ui.main.home.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.report.ui.ViewRenderer;

import java.util.List;

public class HomeReportPagerAdapter extends PagerAdapter {
    public final List<? extends ViewRenderer> views;

    public HomeReportPagerAdapter(List<? extends ViewRenderer> views) {
        super();
        this.views = views;
    }

    @Override
    @NonNull
    public Object instantiateItem ( @NonNull ViewGroup container, int position ) {
        // The view is attached only when it has no parent, so a page instantiated again while it
        // is still attached is not added a second time, which addView would reject.
        if (views.get(position).getView().getParent() == null) {
            container.addView(views.get(position).getView());
        }
        return views.get(position).getView();
    }

    @Override
    public void destroyItem ( @NonNull ViewGroup container, int position, @NonNull Object view ) {
        container.removeView(views.get(position).getView());
    }

    @Override
    public int getCount () {
        return views.size();
    }

    public List<? extends ViewRenderer> getViews () {
        return views;
    }

    @Override
    public boolean isViewFromObject ( @NonNull View view, @NonNull Object o ) {
        return view == o;
    }

    @Override
    public void notifyDataSetChanged () {
        super.notifyDataSetChanged();
    }
}
