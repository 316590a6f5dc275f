package com.taobao.kepler.ui.adapter;

import android.view.View;

/**
 * Forwards each click to the holder's onPayClick. The holder is fixed when create is
 * called.
 */
final class CarHolderSecondClickListener implements View.OnClickListener {
    private final CarRecyclerAdapter.ItemHolder holder;

    private CarHolderSecondClickListener(CarRecyclerAdapter.ItemHolder itemHolder) {
        this.holder = itemHolder;
    }

    public static View.OnClickListener create(CarRecyclerAdapter.ItemHolder itemHolder) {
        return new CarHolderSecondClickListener(itemHolder);
    }

    @Override
    public void onClick(View view) {
        this.holder.onPayClick(view);
    }
}
