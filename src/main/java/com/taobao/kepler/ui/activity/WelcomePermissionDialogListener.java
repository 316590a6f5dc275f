/*
 * Adapts a TBMaterialDialog single-button callback into a call on the WelcomeActivity it was
 * created for.
 */
package com.taobao.kepler.ui.activity;

import com.taobao.kepler.ui.view.dialog.DialogAction;
import com.taobao.kepler.ui.view.dialog.TBMaterialDialog;

/**
 * Forwards the positive button of the settings dialog to the activity's
 * _lambda$requestPermissionViaSettingScreen$136.
 */
final class WelcomePermissionDialogListener implements TBMaterialDialog.SingleButtonCallback {
    private final WelcomeActivity activity;

    private WelcomePermissionDialogListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call wraps the given activity in a new listener; the private constructor leaves this as
     * the only way in.
     */
    public static TBMaterialDialog.SingleButtonCallback create(WelcomeActivity welcomeActivity) {
        return new WelcomePermissionDialogListener(welcomeActivity);
    }

    @Override
    public void onClick(TBMaterialDialog dialog, DialogAction which) {
        // Both the dialog and the action are passed on as received.
        this.activity._lambda$requestPermissionViaSettingScreen$136(dialog, which);
    }
}
