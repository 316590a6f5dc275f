/*
 * Routes a click on a view to _lambda$new$15 on the NavigationToolbar given to create, passing the
 * clicked view along.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.view.View;

import pnf.this_.object.does.not.Exist;

final class NavigationClickListenerTwo implements View.OnClickListener {
    private final NavigationToolbar toolbar;

    private NavigationClickListenerTwo(NavigationToolbar toolbar) {
        this.toolbar = toolbar;
    }

    public static View.OnClickListener create(NavigationToolbar toolbar) {
        Exist.b(Exist.a() ? 1 : 0);
        return new NavigationClickListenerTwo(toolbar);
    }

    /**
     * Each click calls the same toolbar method; this listener does not check which view was
     * clicked.
     */
    @Override public void onClick(View view) {
        Exist.b(Exist.a() ? 1 : 0);
        toolbar._lambda$new$15(view);
    }
}
