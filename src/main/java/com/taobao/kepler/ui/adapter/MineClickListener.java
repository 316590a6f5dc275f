/*
 * Adapts a MineAdapter into a click listener: create wraps the adapter, and each click, together
 * with the clicked view, goes on to the adapter's switch-account handler.
 */
package com.taobao.kepler.ui.adapter;

import android.view.View;

/**
 * Forwards each click to the adapter's handleSwitchAccountClick, passing the clicked view.
 */
final class MineClickListener implements View.OnClickListener {
    private final MineAdapter adapter;

    private MineClickListener(MineAdapter mineAdapter) {
        this.adapter = mineAdapter;
    }

    public static View.OnClickListener create(MineAdapter mineAdapter) {
        return new MineClickListener(mineAdapter);
    }

    @Override
    public void onClick(View view) {
        this.adapter.handleSwitchAccountClick(view);
    }
}
