package com.taobao.kepler.zuanzhan.ui.adapter;

import com.taobao.kepler.widget.older.recyclerView.RecyclerAdapter;
import com.taobao.kepler.widget.older.recyclerView.RecyclerItemHolder;

/**
 * Forwards item clicks, with holder and position, to the adapter's onHistoryItemClick. Instances
 * come only from create.
 */
final class HomePagerSecondItemClick implements RecyclerAdapter.OnItemClickListener{
    private final ZzHomeViewPagerAdapter adapter;

    private HomePagerSecondItemClick(ZzHomeViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public static RecyclerAdapter.OnItemClickListener create(ZzHomeViewPagerAdapter adapter) {
        return new HomePagerSecondItemClick(adapter);
    }

    @Override
    public void itemClick(RecyclerItemHolder viewHolder, int position) {
        adapter.onHistoryItemClick(viewHolder, position);
    }
}
