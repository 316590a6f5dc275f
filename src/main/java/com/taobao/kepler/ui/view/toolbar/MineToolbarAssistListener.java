/*
 * Adapts a MineToolbar to View.OnClickListener: create builds a fresh listener bound to that
 * toolbar, and every click passes its view on to the toolbar's onAssistActionClick.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.view.View;

final class MineToolbarAssistListener implements View.OnClickListener {
    private final MineToolbar toolbar;

    private MineToolbarAssistListener(MineToolbar mineToolbar) {
        this.toolbar = mineToolbar;
    }

    public static View.OnClickListener create(MineToolbar mineToolbar) {
        return new MineToolbarAssistListener(mineToolbar);
    }

    @Override
    public void onClick(View view) {
        this.toolbar.onAssistActionClick(view);
    }
}
