/*
 * Adapts the recycler's item-click callback to the home pager adapter's real-time handler, passing
 * the holder and position through unchanged. The adapter reference, fixed at construction, is its
 * only state.
 */
package com.taobao.kepler.zuanzhan.ui.adapter;

import com.taobao.kepler.widget.older.recyclerView.RecyclerAdapter;
import com.taobao.kepler.widget.older.recyclerView.RecyclerItemHolder;

/**
 * Forwards item clicks to onRealTimeItemClick on the adapter it holds. Instances come only from create.
 */
final class HomePagerFirstItemClick implements RecyclerAdapter.OnItemClickListener{
    private final ZzHomeViewPagerAdapter adapter;

    private HomePagerFirstItemClick(ZzHomeViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public static RecyclerAdapter.OnItemClickListener create(ZzHomeViewPagerAdapter adapter) {
        return new HomePagerFirstItemClick(adapter);
    }

    @Override
    public void itemClick(RecyclerItemHolder holder,int pos) {
        adapter.onRealTimeItemClick(holder, pos);
    }
}
