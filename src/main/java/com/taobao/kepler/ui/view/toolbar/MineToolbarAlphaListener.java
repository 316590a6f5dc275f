/*
 * Forwards each click to the static MineToolbar.onUpdateAlphaClick, reusing one stateless listener
 * held in a static field and returned by getInstance.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.view.View;

final class MineToolbarAlphaListener implements View.OnClickListener {
    private static final MineToolbarAlphaListener instance = new MineToolbarAlphaListener();

    private MineToolbarAlphaListener() {
    }

    public static View.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(View view) {
        MineToolbar.onUpdateAlphaClick(view);
    }
}
