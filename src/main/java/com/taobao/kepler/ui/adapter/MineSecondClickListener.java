package com.taobao.kepler.ui.adapter;

import android.view.View;

/**
 * Forwards each click to the adapter's handleQrClick, passing the clicked view.
 */
final class MineSecondClickListener implements View.OnClickListener {
    private final MineAdapter adapter;

    private MineSecondClickListener(MineAdapter mineAdapter) {
        this.adapter = mineAdapter;
    }

    public static View.OnClickListener create(MineAdapter mineAdapter) {
        return new MineSecondClickListener(mineAdapter);
    }

    @Override
    public void onClick(View view) {
        this.adapter.handleQrClick(view);
    }
}
