/*
 * Routes a click on a view to _lambda$new$14 on the NavigationToolbar it was created for, passing
 * the clicked view along.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.view.View;

import pnf.this_.object.does.not.Exist;

final class NavigationClickListenerOne implements View.OnClickListener {
    private final NavigationToolbar toolbar;

    private NavigationClickListenerOne(NavigationToolbar toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * The only factory, because the constructor is private; the toolbar is held in a final field
     * for the listener's lifetime.
     */
    public static View.OnClickListener create(NavigationToolbar toolbar) {
        Exist.b(Exist.a() ? 1 : 0);
        return new NavigationClickListenerOne(toolbar);
    }

    @Override public void onClick(View view) {
        toolbar._lambda$new$14(view);
    }
}
