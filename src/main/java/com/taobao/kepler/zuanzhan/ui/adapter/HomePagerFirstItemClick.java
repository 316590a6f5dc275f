package com.taobao.kepler.zuanzhan.ui.adapter;

import com.taobao.kepler.widget.older.recyclerView.RecyclerAdapter;
import com.taobao.kepler.widget.older.recyclerView.RecyclerItemHolder;

/**
 * Forwards item clicks to showFrg1Dialog on the adapter it holds. Instances come only from create.
 */
final class HomePagerFirstItemClick implements RecyclerAdapter.ItemClickListener{
    private final ZzHomeViewPagerAdapter adapter;

    private HomePagerFirstItemClick(ZzHomeViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public static RecyclerAdapter.ItemClickListener create(ZzHomeViewPagerAdapter adapter) {
        return new HomePagerFirstItemClick(adapter);
    }

    @Override
    public void itemClick(RecyclerItemHolder holder,int pos) {
        adapter.showFrg1Dialog(holder, pos);
    }
}
