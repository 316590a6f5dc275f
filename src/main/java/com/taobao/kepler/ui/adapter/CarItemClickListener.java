package com.taobao.kepler.ui.adapter;

import android.view.View;

/**
 * Click listener that hands each click to the adapter's onItemClick along with the holder
 * and position fixed at creation.
 */
final class CarItemClickListener implements View.OnClickListener {
    private final CarRecyclerAdapter adapter;
    private final CarRecyclerAdapter.ItemHolder holder;
    private final int position;

    private CarItemClickListener(CarRecyclerAdapter adapter, CarRecyclerAdapter.ItemHolder itemHolder, int position) {
        this.adapter = adapter;
        this.holder = itemHolder;
        this.position = position;
    }

    public static View.OnClickListener create(CarRecyclerAdapter adapter, CarRecyclerAdapter.ItemHolder itemHolder, int position) {
        return new CarItemClickListener(adapter, itemHolder, position);
    }

    @Override
    public void onClick(View view) {
        // position is the value captured when create was called, not looked up at click time.
        this.adapter.onItemClick(this.holder, this.position, view);
    }
}
