/*
 * Wraps an INetworkHostingService.ITransaction so the engine can drive it through d4_2. Each
 * override forwards to one transaction method, but delegates and upload streams are first wrapped
 * in a new TransactionDelegateAdapter or UploadStreamAdapter. NetworkHostingServiceAdapter creates
 * one of these for each transaction the service returns.
 */
package com.uc.sdk_glue.extension;

import com.uc.webview.export.extension.INetworkHostingService;

import org.chromium.android_webview.c4_2;
import org.chromium.android_webview.d4_2;
import org.chromium.android_webview.e4_2;

final class TransactionAdapter implements d4_2 {
    public TransactionAdapter(INetworkHostingService.ITransaction transaction) {
        this.transaction = transaction;
    }

    /**
     * The two String-pair overrides differ only by method letter: b sets a header, while a(String,
     * String) sets extra info.
     */
    @Override
    public final void b(String name, String value) {
        this.transaction.setHeader(name, value);
    }

    @Override
    public final void a(String method) {
        this.transaction.setMethod(method);
    }

    @Override
    public final void a(String key, String value) {
        this.transaction.setExtraInfo(key, value);
    }

    @Override
    public final void a(int flags) {
        this.transaction.setRequestFlags(flags);
    }

    @Override
    public final void a(c4_2 delegate) {
        this.transaction.setDelegate(new TransactionDelegateAdapter(delegate));
    }

    @Override
    public final void a(e4_2 uploadStream) {
        this.transaction.setUploadStream(new UploadStreamAdapter(uploadStream));
    }

    @Override
    public final void start() {
        this.transaction.start();
    }

    @Override
    public final void cancel() {
        this.transaction.cancel();
    }

    INetworkHostingService.ITransaction transaction;
}
