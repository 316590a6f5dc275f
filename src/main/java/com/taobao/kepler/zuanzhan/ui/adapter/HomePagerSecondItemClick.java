package com.taobao.kepler.zuanzhan.ui.adapter;

import com.taobao.kepler.widget.older.recyclerView.RecyclerAdapter;
import com.taobao.kepler.widget.older.recyclerView.RecyclerItemHolder;

/**
 * Forwards item clicks, with holder and position, to the adapter's onSecondItemClick. Instances
 * come only from create.
 */
final class HomePagerSecondItemClick implements RecyclerAdapter.ItemClickListener{
    private final ZzHomeViewPagerAdapter adapter;

    private HomePagerSecondItemClick(ZzHomeViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public static RecyclerAdapter.ItemClickListener create(ZzHomeViewPagerAdapter adapter) {
        return new HomePagerSecondItemClick(adapter);
    }

    @Override
    public void itemClick(RecyclerItemHolder viewHolder, int position) {
        adapter.onSecondItemClick(viewHolder, position);
    }
}
