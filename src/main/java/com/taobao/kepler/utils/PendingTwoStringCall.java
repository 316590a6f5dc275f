/*
 * Wraps two strings, switchText and isEnable, in a Runnable whose run calls
 * DialogHelper.doShowHelpInfo with them; isEnable stays a String and is passed through unparsed.
 */
package com.taobao.kepler.utils;

final class PendingTwoStringCall implements Runnable {
    private final DialogHelper target;
    private final String switchText;
    private final String isEnable;


    private PendingTwoStringCall(DialogHelper target, String switchText, String isEnable) {
        this.target = target;
        this.switchText = switchText;
        this.isEnable = isEnable;
    }

    public static Runnable create(DialogHelper target, String switchText, String isEnable){
        return new PendingTwoStringCall(target, switchText, isEnable);
    }

    @Override
    public void run() {
        target.doShowHelpInfo(switchText, isEnable);
    }
}
