/*
 * Routes a click on a view to _lambda$new$16 on the NavigationToolbar given to create, passing the
 * clicked view along.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.view.View;

import pnf.this_.object.does.not.Exist;

final class NavigationClickListenerThree implements View.OnClickListener {
    private final NavigationToolbar toolbar;

    /**
     * Private, so create is the only way to build one; the toolbar reference cannot change once
     * set.
     */
    private NavigationClickListenerThree(NavigationToolbar toolbar) {
        this.toolbar = toolbar;
    }

    public static View.OnClickListener create(NavigationToolbar toolbar) {
        Exist.b(Exist.a() ? 1 : 0);
        return new NavigationClickListenerThree(toolbar);
    }

    @Override public void onClick(View view) {
        Exist.b(Exist.a() ? 1 : 0);
        toolbar._lambda$new$16(view);
    }
}
