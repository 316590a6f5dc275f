package com.taobao.taopai.business.edit;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The edit page's feature tabs: one feature fragment and its tab title per page. The fragment of
 * the first shown page is told so, so that its first showing is not counted as an entry.
 */
public class TPEditFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<TPEditFeatureBaseFragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private int firstIndex;

    public TPEditFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public void addFragment(TPEditFeatureBaseFragment fragment, String title) {
        fragment.setFirstInFlag(fragments.size() == firstIndex);
        fragments.add(fragment);
        titles.add(title);
        notifyDataSetChanged();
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
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
