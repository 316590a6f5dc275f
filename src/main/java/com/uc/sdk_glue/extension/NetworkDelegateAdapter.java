/*
 * Forwards network events from the engine to an INetworkDelegate set by the embedder. setDelegate
 * stores the delegate on the instance from NetworkDelegateHolder and registers that instance with
 * AwNetworkRequestInfoDelegate.a for a type. The engine then calls the four a overloads, which
 * turn each event into onBeforeSendRequest, onResponseReceived, onCompleted or onError. Each event
 * finds its WebView through the "uc-exwv-id" entry of extras. While no delegate is set, events are
 * dropped without any lookup.
 */
package com.uc.sdk_glue.extension;

import com.uc.webview.export.extension.INetworkDelegate;

import java.util.HashMap;

import org.chromium.android_webview.AwNetworkRequestInfoDelegate;
import org.chromium.android_webview.h4_2;

public final class NetworkDelegateAdapter implements h4_2 {
    // The argument is ignored; it only gives code outside this class a way to create the instance.
    public NetworkDelegateAdapter(int i) {
        this();
    }

    public static void setDelegate(int type, INetworkDelegate networkDelegate) {
        // The delegate lives on this shared instance rather than per type, so the latest call
        // decides which delegate every registered type reaches. Passing null makes the callbacks
        // drop events.
        NetworkDelegateAdapter adapter = NetworkDelegateHolder.INSTANCE;
        adapter.delegate = networkDelegate;
        AwNetworkRequestInfoDelegate.a(type, adapter);
    }

    private NetworkDelegateAdapter() {
    }

    @Override
    public final void a(long requestId, String url, String method, HashMap headers, HashMap extras) {
        if (this.delegate == null) {
            return;
        }
        try {
            INetworkDelegate networkDelegate = this.delegate;
            // Dereferencing the holder throws inside the try if INSTANCE is null; the WebView
            // lookup itself is a static call on WebViewRegistry.
            WebViewRegistryHolder.INSTANCE.getClass();
            networkDelegate.onBeforeSendRequest(WebViewRegistry.findWebViewByHash((String) extras.get("uc-exwv-id")), new BeforeSendRequestInfo(requestId, url, method, headers, extras));
        } catch (Throwable t) {
            org.chromium.base.n0_2.d("sdk_glue.NetworkDelegate", "onBeforeSendRequest failed", t);
        }
    }

    @Override
    public final void a(long requestId, String url, int statusCode, String[] headerNames, String[] headerValues, HashMap extras) {
        if (this.delegate == null) {
            return;
        }
        try {
            INetworkDelegate networkDelegate = this.delegate;
            WebViewRegistryHolder.INSTANCE.getClass();
            networkDelegate.onResponseReceived(WebViewRegistry.findWebViewByHash((String) extras.get("uc-exwv-id")), new ResponseReceivedInfo(requestId, url, statusCode, headerNames, headerValues, extras));
        } catch (Throwable t) {
            org.chromium.base.n0_2.d("sdk_glue.NetworkDelegate", "onResponseReceived failed", t);
        }
    }

    @Override
    public final void a(String url, HashMap extras) {
        if (this.delegate == null) {
            return;
        }
        try {
            INetworkDelegate networkDelegate = this.delegate;
            WebViewRegistryHolder.INSTANCE.getClass();
            networkDelegate.onCompleted(WebViewRegistry.findWebViewByHash((String) extras.get("uc-exwv-id")), url, extras);
        } catch (Throwable t) {
            org.chromium.base.n0_2.d("sdk_glue.NetworkDelegate", "onCompleted failed", t);
        }
    }

    @Override
    public final void a(String url, int errorCode, HashMap extras) {
        if (this.delegate == null) {
            return;
        }
        try {
            INetworkDelegate networkDelegate = this.delegate;
            WebViewRegistryHolder.INSTANCE.getClass();
            networkDelegate.onError(WebViewRegistry.findWebViewByHash((String) extras.get("uc-exwv-id")), url, errorCode, extras);
        } catch (Throwable t) {
            org.chromium.base.n0_2.d("sdk_glue.NetworkDelegate", "onError failed", t);
        }
    }

    /**
     * Volatile, so a delegate set on one thread is seen by callbacks arriving on another; each
     * callback reads it again after its null check.
     */
    private volatile INetworkDelegate delegate;
}
