/*
 * Holds the arguments of a two-listener dialog request plus a dismiss listener, and on run
 * forwards all six captured values, in the same order, to DialogHelper.doShowYesNoWithDismiss. No
 * argument is checked here, nulls included, so whatever was captured reaches the helper only when
 * run executes.
 */
package com.taobao.kepler.utils;

import android.content.DialogInterface;
import android.view.View;

final class PendingDialogCall implements Runnable {
    private final DialogHelper target;
    private final String title;
    private final String message;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;
    private final DialogInterface.OnDismissListener onDismissListener;

    private PendingDialogCall(
            DialogHelper target,
            String title,
            String message,
            View.OnClickListener clickListener1,
            View.OnClickListener clickListener2,
            DialogInterface.OnDismissListener onDismissListener) {
        this.target = target;
        this.title = title;
        this.message = message;
        this.clickListener1 = clickListener1;
        this.clickListener2 = clickListener2;
        this.onDismissListener = onDismissListener;
    }

    /**
     * The factory keeps the constructor private; the two click listeners are stored in the order
     * given, so swapping them here swaps the positional arguments the helper receives.
     */
    public static Runnable create(DialogHelper target,
                                  String title,
                                  String message,
                                  View.OnClickListener clickListener1,
                                  View.OnClickListener clickListener2,
                                  DialogInterface.OnDismissListener onDismissListener){
        return new PendingDialogCall(target, title, message, clickListener1, clickListener2, onDismissListener);
    }

    @Override
    public void run() {
        target.doShowYesNoWithDismiss(title, message, clickListener1, clickListener2, onDismissListener);
    }
}
