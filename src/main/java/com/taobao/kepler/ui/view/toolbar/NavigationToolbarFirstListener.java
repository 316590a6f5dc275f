/*
 * Adapts a NavigationToolbar to View.OnClickListener: create returns a new listener holding that
 * toolbar, and each click passes the clicked view on to the toolbar's onFirstActionClick.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.view.View;

final class NavigationToolbarFirstListener implements View.OnClickListener {
    private final NavigationToolbar toolbar;

    private NavigationToolbarFirstListener(NavigationToolbar navigationToolbar) {
        this.toolbar = navigationToolbar;
    }

    public static View.OnClickListener create(NavigationToolbar navigationToolbar) {
        return new NavigationToolbarFirstListener(navigationToolbar);
    }

    @Override
    public void onClick(View view) {
        this.toolbar.onFirstActionClick(view);
    }
}
