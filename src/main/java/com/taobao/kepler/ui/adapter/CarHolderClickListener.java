package com.taobao.kepler.ui.adapter;

import android.view.View;

/**
 * Forwards each click to the holder's onApplyClick. The holder is fixed when create is
 * called.
 */
final class CarHolderClickListener implements View.OnClickListener {
    private final CarRecyclerAdapter.ItemHolder holder;

    private CarHolderClickListener(CarRecyclerAdapter.ItemHolder itemHolder) {
        this.holder = itemHolder;
    }

    public static View.OnClickListener create(CarRecyclerAdapter.ItemHolder itemHolder) {
        return new CarHolderClickListener(itemHolder);
    }

    @Override
    public void onClick(View view) {
        this.holder.onApplyClick(view);
    }
}
