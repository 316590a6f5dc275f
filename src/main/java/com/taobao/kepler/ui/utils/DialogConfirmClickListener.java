/*
 * Click listener that confirms the given ConfirmAlertDialog when tapped. The clicked view is
 * ignored, and instances come only from create because the constructor is private.
 */
package com.taobao.kepler.ui.utils;

import android.view.View;

import pnf.this_.object.does.not.Exist;

final class DialogConfirmClickListener implements View.OnClickListener {
    private final DialogHelper.ConfirmAlertDialog helper;

    private DialogConfirmClickListener(DialogHelper.ConfirmAlertDialog helper) {
        this.helper = helper;
    }

    public static View.OnClickListener create(DialogHelper.ConfirmAlertDialog helper) {
        Exist.b(Exist.a()?1:0);
        return new DialogConfirmClickListener(helper);
    }

    @Override
    public final void onClick(View v) {
        Exist.b(Exist.a()?1:0);
        this.helper.confirm();
    }
}
