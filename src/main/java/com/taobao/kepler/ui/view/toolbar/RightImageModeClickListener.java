/*
 * Routes a click on a view to _lambda$openRightImgMode$17 on the NavigationToolbar given to
 * create, passing the clicked view along.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.view.View;

import pnf.this_.object.does.not.Exist;

final class RightImageModeClickListener implements View.OnClickListener {
    private final NavigationToolbar toolbar;

    private RightImageModeClickListener(NavigationToolbar toolbar) {
        this.toolbar = toolbar;
    }

    public static View.OnClickListener create(NavigationToolbar toolbar) {
        Exist.b(Exist.a() ? 1 : 0);
        return new RightImageModeClickListener(toolbar);
    }

    /**
     * The toolbar is whatever was passed to create, so a null there fails on the first click here
     * rather than when the listener is created.
     */
    @Override public void onClick(View view) {
        Exist.b(Exist.a() ? 1 : 0);
        toolbar._lambda$openRightImgMode$17(view);
    }
}
