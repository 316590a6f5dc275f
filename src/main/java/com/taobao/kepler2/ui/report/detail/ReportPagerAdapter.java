/*
 * Feeds a ViewPager from a list of fragments supplied by the caller. Pages map one-to-one to list
 * positions, and the list is held by reference, so its current contents decide both getItem and
 * getCount.
 */
package com.taobao.kepler2.ui.report.detail;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ReportPagerAdapter extends FragmentStatePagerAdapter {

    public final List<Fragment> fragments;

    public ReportPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // This override only delegates, so the removal behaviour of FragmentStatePagerAdapter is
        // unchanged.
        super.destroyItem(container, position, object);
    }
}
