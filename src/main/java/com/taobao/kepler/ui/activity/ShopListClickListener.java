/*
 * Click handler that passes a tap on to the auth activity's shop click handler, together with the
 * tapped view.
 */
package com.taobao.kepler.ui.activity;

import android.view.View;

import pnf.this_.object.does.not.Exist;

final class ShopListClickListener implements View.OnClickListener {

    private final AuthActivity activity;

    private ShopListClickListener(AuthActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds a new listener on each call; the listener keeps the activity reference for as long as
     * the listener exists.
     */
    public static View.OnClickListener create(AuthActivity activity) {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        return new ShopListClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        Exist.mark(Exist.isPresent() ? 1 : 0);
        activity.onMyShopClick(view);
    }
}
