// Stand-in for the web core's SSL error handler (com.uc.aosp.android.webkit.CoreSslErrorHandler): the
// load with a certificate error goes on or stops as the embedder answers.
package com.uc.aosp.android.webkit;

public abstract class CoreSslErrorHandler {
    public abstract void proceed();

    public abstract void cancel();
}
