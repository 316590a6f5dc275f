/*
 * Captures a title, message and click listener and, when run, passes them unchanged to
 * DialogHelper.doShowYesNo, so a yes/no dialog request can be carried as a Runnable and executed
 * later.
 */
package com.taobao.kepler.utils;

import android.view.View;

final class PendingClickCall implements Runnable {
    private final DialogHelper target;
    private final String title;
    private final String message;
    private final View.OnClickListener clickListener;

    private PendingClickCall(
            DialogHelper target,
            String title,
            String message,
            View.OnClickListener clickListener) {
        this.target = target;
        this.title = title;
        this.message = message;
        this.clickListener = clickListener;
    }

    /**
     * The only way to build an instance, since the constructor is private; it returns a plain
     * Runnable, so callers see no dialog-specific API.
     */
    public static Runnable create(DialogHelper target,
                                  String title,
                                  String message,
                                  View.OnClickListener clickListener){
        return new PendingClickCall(target, title, message, clickListener);
    }

    @Override
    public void run() {
        target.doShowYesNo(title, message, clickListener);
    }
}
