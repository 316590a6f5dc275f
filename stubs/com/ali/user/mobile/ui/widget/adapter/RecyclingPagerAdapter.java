// Stand-in for the sign-in SDK's view-recycling pager adapter (com.ali.user.mobile.ui.widget.adapter.RecyclingPagerAdapter).
package com.ali.user.mobile.ui.widget.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayDeque;

public abstract class RecyclingPagerAdapter extends PagerAdapter {
    private final ArrayDeque<View> recycled = new ArrayDeque<View>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position, recycled.poll(), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycled.push(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
