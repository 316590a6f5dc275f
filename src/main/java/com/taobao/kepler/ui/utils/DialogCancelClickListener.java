/*
 * Click listener that cancels the given SimpleAlertDialog when tapped. The clicked view is
 * ignored, and instances come only from create because the constructor is private.
 */
package com.taobao.kepler.ui.utils;

import android.view.View;

import pnf.this_.object.does.not.Exist;

final class DialogCancelClickListener implements View.OnClickListener {
    private final DialogHelper.SimpleAlertDialog helper;

    private DialogCancelClickListener(DialogHelper.SimpleAlertDialog helper) {
        this.helper = helper;
    }

    public static View.OnClickListener create(DialogHelper.SimpleAlertDialog helper) {
        Exist.b(Exist.a()?1:0);
        return new DialogCancelClickListener(helper);
    }

    @Override
    public final void onClick(View v) {
        Exist.b(Exist.a()?1:0);
        this.helper.cancel();
    }
}
