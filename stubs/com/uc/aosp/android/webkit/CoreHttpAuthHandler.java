// Stand-in for the web core's HTTP auth handler (com.uc.aosp.android.webkit.CoreHttpAuthHandler): the
// auth challenge is answered with credentials or cancelled.
package com.uc.aosp.android.webkit;

public abstract class CoreHttpAuthHandler {
    public abstract boolean useHttpAuthUsernamePassword();

    public abstract void proceed(String username, String password);

    public abstract void cancel();
}
