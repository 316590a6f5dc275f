/*
 * Adapts a dialog cancel into a call on the SwitchAuthActivity it was created for.
 */
package com.taobao.kepler.ui.activity;

import android.content.DialogInterface;

/**
 * Forwards the cancel of the switch progress dialog to the activity's _lambda$onCreate$56.
 */
final class SwitchAuthCancelListener implements DialogInterface.OnCancelListener {
    private final SwitchAuthActivity activity;

    private SwitchAuthCancelListener(SwitchAuthActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this factory is the way to get one, and each call makes a new
     * listener.
     */
    public static DialogInterface.OnCancelListener create(SwitchAuthActivity switchAuthActivity) {
        return new SwitchAuthCancelListener(switchAuthActivity);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity._lambda$onCreate$56(dialog);
    }
}
