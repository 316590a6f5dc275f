/*
 * Supplies a fixed four-page pager: the page at position 2 is the inflated learn2_listview layout,
 * and the other pages are empty Views. Each created page is cached by position and dropped from
 * the cache when the pager destroys it, so a destroyed page is rebuilt on its next instantiation.
 */
package com.taobao.kepler.ui.adapter;

import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.kepler.R;

import java.util.HashMap;
import java.util.Map;

public class VideoViewPagerAdapter extends PagerAdapter {
    private int PAGE_COUNT = 4;

    private Map<Integer, View> mViewMap = new HashMap<>();

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the page view itself, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View retView;

        // A cached page is added back and returned without inflating it again.
        if (mViewMap.get(position) != null) {
            container.addView(mViewMap.get(position));
            return mViewMap.get(position);
        } else {
            if (position == 2) {
                retView = LayoutInflater.from(container.getContext()).inflate(R.layout.learn2_listview, null);
                mViewMap.put(position, retView);
                container.addView(retView);
            } else {
                retView = new View(container.getContext());
                mViewMap.put(position, retView);
                container.addView(retView);
            }
        }
        return retView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        mViewMap.remove(position);
    }
}
