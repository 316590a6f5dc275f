// Stand-in for the web core's JS dialog result (com.uc.aosp.android.webkit.k_2): the page's alert,
// confirm, prompt or unload dialog waits until it is confirmed (with the prompt's text) or cancelled.
package com.uc.aosp.android.webkit;

public abstract class k_2 {
    public abstract void confirm();

    public abstract void confirm(String result);

    public abstract void cancel();
}
