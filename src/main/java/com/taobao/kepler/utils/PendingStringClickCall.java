/*
 * Defers a dialog call: it stores title, message, the yesStr text, a click listener and a
 * cancelabel flag, then run passes them to DialogHelper.doShowYesNoWithYesText.
 */
package com.taobao.kepler.utils;

import android.view.View;

final class PendingStringClickCall implements Runnable {
    private final DialogHelper target;
    private final String title;
    private final String message;
    private final String yesStr;
    private final boolean cancelabel;
    private final View.OnClickListener clickListener;

    private PendingStringClickCall(
            DialogHelper target,
            String title,
            String message,
            String yesStr,
            View.OnClickListener clickListener,
            boolean cancelabel) {
        this.target = target;
        this.title = title;
        this.message = message;
        this.yesStr = yesStr;
        this.clickListener = clickListener;
        this.cancelabel = cancelabel;
    }

    /**
     * The listener comes before cancelabel here, and run keeps that order when calling the helper;
     * the flag is a primitive, so its value is fixed when the Runnable is created.
     */
    public static Runnable create(DialogHelper target,
                                  String title,
                                  String message,
                                  String yesStr,
                                  View.OnClickListener clickListener,
                                  boolean cancelabel){
        return new PendingStringClickCall(target, title, message,yesStr,clickListener,cancelabel);
    }

    @Override
    public void run() {
        target.doShowYesNoWithYesText(title, message, yesStr, clickListener,cancelabel);
    }
}
