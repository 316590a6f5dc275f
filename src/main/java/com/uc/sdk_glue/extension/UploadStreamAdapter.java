/*
 * Gives an INetworkHostingService transaction an upload stream backed by the engine's e4_2, which
 * TransactionAdapter wraps before calling setUploadStream. read, readAsync, rewind, rewindAsync
 * and destroy map one to one onto the AwTransaction's a, b, e, f and c.
 */
package com.uc.sdk_glue.extension;

import com.uc.webview.export.extension.INetworkHostingService;

import org.chromium.android_webview.AwNetworkHostingService;
import org.chromium.android_webview.e4_2;

/**
 * Presents an e4_2 as an IUploadStream. Every method casts the stream to
 * AwNetworkHostingService.AwTransaction, so any other e4_2 fails on first use. Read results are
 * returned unchanged.
 */
final class UploadStreamAdapter extends INetworkHostingService.IUploadStream {
    public UploadStreamAdapter(e4_2 stream) {
        this.stream = stream;
    }

    @Override
    public final int read(byte[] buffer) {
        return ((AwNetworkHostingService.AwTransaction) this.stream).a(buffer);
    }

    @Override
    public final int readAsync(byte[] buffer) {
        return ((AwNetworkHostingService.AwTransaction) this.stream).b(buffer);
    }

    @Override
    public final void rewind() {
        ((AwNetworkHostingService.AwTransaction) this.stream).e();
    }

    @Override
    public final void rewindAsync() {
        ((AwNetworkHostingService.AwTransaction) this.stream).f();
    }

    @Override
    public final void setStreamClient(INetworkHostingService.IUploadStream.IClient client) {
        // The client adapter is built from this stream as well as the client, and a new one is
        // created and passed on each call.
        UploadStreamClientAdapter streamClient = new UploadStreamClientAdapter(client, this);
        ((AwNetworkHostingService.AwTransaction) this.stream).a(streamClient);
    }

    @Override
    public final void destroy() {
        ((AwNetworkHostingService.AwTransaction) this.stream).c();
    }

    e4_2 stream;
}
