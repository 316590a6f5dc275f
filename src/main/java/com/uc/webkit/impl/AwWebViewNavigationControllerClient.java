/*
 * Connects a native navigation controller to a Java NavigationDelegate. The constructor requires a
 * non-null delegate and registers itself, storing the returned native client id. Native code then
 * calls the @CalledByNative methods, and each one casts the delegate to NavigationControllerBridge
 * and forwards the call. attachContents hands the id to an AwContents, and destroy clears the
 * delegate and releases the native side, so the forwarding calls must come before destroy.
 */
package com.uc.webkit.impl;

import android.graphics.Bitmap;

import com.uc.webview.J.N;

import org.chromium.android_webview.AwContents;
import org.chromium.base.annotations.CalledByNative;
import org.chromium.content_public.browser.NavigationEntry;
import org.chromium.url.GURL;

public class AwWebViewNavigationControllerClient {
    /**
     * Sequence source for nextId, shared by all instances; the first id handed out is 1.
     */
    private static long idCounter;
    /**
     * 0 means no native client, in which case attachContents and destroy make no native call.
     */
    private long nativeClientId = 0;
    private NavigationDelegate delegate = null;

    public AwWebViewNavigationControllerClient(NavigationDelegate navigationDelegate) {
        // A null delegate throws RuntimeException before anything is registered.
        checkState(navigationDelegate != null);
        delegate = navigationDelegate;
        this.nativeClientId = NativeInvoker.create().callNative(this,nextId());
    }

    @CalledByNative
    private static NavigationEntry createNavigationEntry(int index, GURL url, GURL virtualUrl, GURL originalUrl, GURL dataUrl, String title, Bitmap favicon, int transitionType, long timestamp, boolean setFromContentDelegate) {
        // The entry is built only from the URL, original URL, title, favicon and the
        // content-delegate flag.
        return new NavigationEntry(url,  originalUrl, title, favicon, setFromContentDelegate);
    }

    @CalledByNative
    public boolean canGoBack() {
        // A delegate that is not a NavigationControllerBridge throws ClassCastException here and
        // in every forwarding method below.
        NavigationControllerBridge nativeInvoker = (NavigationControllerBridge) delegate;
        return nativeInvoker.canGoBack();
    }

    @CalledByNative
    public boolean canGoBackOrForward(int step) {
        NavigationControllerBridge nativeInvoker = (NavigationControllerBridge) delegate;
        // The step is passed on unchanged, with no range check here.
        return nativeInvoker.canGoBackOrForward(step);
    }

    @CalledByNative
    public boolean canGoForward() {
        NavigationControllerBridge nativeInvoker = (NavigationControllerBridge) delegate;
        return nativeInvoker.canGoForward();
    }

    @CalledByNative
    public int getBackForwardListIndex() {
        NavigationControllerBridge nativeInvoker = (NavigationControllerBridge) delegate;
        return nativeInvoker.getBackForwardListIndex();
    }

    @CalledByNative
    public int getBackForwardListLength() {
        NavigationControllerBridge nativeInvoker = (NavigationControllerBridge) delegate;
        return nativeInvoker.getBackForwardListLength();
    }

    @CalledByNative
    public int getIndexOfActiveContents() {
        NavigationControllerBridge nativeInvoker = (NavigationControllerBridge) delegate;
        return nativeInvoker.getIndexOfActiveContents();
    }

    @CalledByNative
    public int getTotalEntryCount() {
        NavigationControllerBridge nativeInvoker = (NavigationControllerBridge) delegate;
        return nativeInvoker.getTotalEntryCount();
    }

    @CalledByNative
    public void onGoBack() {
        NavigationControllerBridge nativeInvoker = (NavigationControllerBridge) delegate;
        nativeInvoker.onGoBack();
    }

    @CalledByNative
    public void onGoBackOrForward(int step) {
        NavigationControllerBridge nativeInvoker = (NavigationControllerBridge) delegate;
        nativeInvoker.onGoBackOrForward(step);
    }

    @CalledByNative
    public void onGoForward() {
        NavigationControllerBridge nativeInvoker = (NavigationControllerBridge) delegate;
        nativeInvoker.onGoForward();
    }

    @CalledByNative
    public void onInternalEntryIndexChanged(NavigationEntry entry) {
        NavigationControllerBridge nativeInvoker = (NavigationControllerBridge) delegate;
        nativeInvoker.onInternalEntryIndexChanged(entry);
    }

    @CalledByNative
    public void onNewInternalEntryCreated(NavigationEntry entry) {
        NavigationControllerBridge nativeInvoker = (NavigationControllerBridge) delegate;
        nativeInvoker.onNewInternalEntryCreated(entry);
    }

    public final void attachContents(AwContents contents) {
        if (nativeClientId != 0) {
            contents.P().a(nativeClientId);
        }
    }

    private static void checkState(boolean b) {
        if (!b) {
            throw new RuntimeException();
        }
    }

    public final void destroy() {
        // The delegate is cleared before the native release, so callbacks arriving afterwards find
        // no delegate.
        delegate = null;
        long clientId = nativeClientId;
        if (clientId != 0) {
            try {
                // On UnsatisfiedLinkError the same native call is retried once; a second failure
                // propagates.
                N.MDzOIDc2(clientId,this);
            } catch (UnsatisfiedLinkError unused) {
                N.MDzOIDc2(clientId,this);
            }
        }
    }

    /**
     * Each call returns the previous value plus one: 1, then 2, and so on.
     */
    public static long nextId() {
        long nextValue = idCounter+1;
        idCounter = nextValue;
        return nextValue;
    }

}
