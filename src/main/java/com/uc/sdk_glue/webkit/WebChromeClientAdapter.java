/*
 * Bridges core chrome-client callbacks to the app's exported WebChromeClient, passing the stored
 * WebView and wrapping core result objects in adapters. For geolocation and permission requests, a
 * check on the client's class decides whether to call it or fall back to the built-in prompts.
 * Permission requests are tracked in a weak map keyed by the core request, so a later cancel
 * reaches the same adapter the app received. Window creation hands the app a fresh message
 * carrying a WebViewTransport, then returns the chosen WebView's core view to the core transport.
 */
package com.uc.sdk_glue.webkit;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;

import com.uc.webkit.impl.PermissionRequestImpl;
import com.uc.webview.base.annotations.Reflection;
import com.uc.webview.export.GeolocationPermissions;
import com.uc.webview.export.PermissionRequest;
import com.uc.webview.export.WebChromeClient;
import com.uc.webview.export.WebView;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

@SuppressLint("HandlerLeak")
public class WebChromeClientAdapter extends com.uc.aosp.android.webkit.w_2 {
    /**
     * Most handlers call it directly. The permission, cancel, geolocation and console handlers
     * check it for null first.
     */
    private volatile WebChromeClient client;
    private WebView webView;
    private final Handler handler;
    GeolocationPermissionHelper geolocationHelper;
    private PermissionPrompter permissionHelper;
    /**
     * Keys are held weakly and values are WeakReferences, so neither keeps the adapter alive. Once
     * the app drops its adapter, a cancel finds null and is ignored.
     */
    private WeakHashMap permissionRequests; // PermissionRequestImpl as weak key

    public WebChromeClientAdapter(WebView webView, WebChromeClient client) {
        this.handler = new CallbackHandler();
        this.webView = webView;
        this.client = client;
    }

    @Override
    public void a(final int progress) {
        client.onProgressChanged(webView, progress);
    }

    @Override
    public void b() {
        client.onCloseWindow(webView);
    }

    @Override
    public boolean c(String url, String message, final com.uc.aosp.android.webkit.k_2 result) {
        return client.onJsConfirm(webView, url, message,
                new JsResultAdapter(result));
    }

    @Override
    public void a(String title) {
        client.onReceivedTitle(webView, title);
    }

    @Override
    public boolean b(String url, String message, final com.uc.aosp.android.webkit.k_2 result) {
        return client.onJsBeforeUnload(webView, url, message,
                new JsResultAdapter(result));
    }

    @Override
    public void c() {
        client.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void a(Bitmap icon) {
        client.onReceivedIcon(webView, icon);
    }

    @Override
    public void b(PermissionRequestImpl request) {
        // Cancels with no client or no prior request are dropped.
        if (this.client == null || this.permissionRequests == null) {
            return;
        }
        @SuppressWarnings("unchecked")
        WeakReference weakReference =
                (WeakReference) this.permissionRequests.get(request);
        if (weakReference == null) {
            return;
        }
        PermissionRequestAdapter validRequest = (PermissionRequestAdapter) weakReference.get();
        if (validRequest == null) {
            return;
        }
        boolean isImplemented =
                org.chromium.base.utils.e_2.a(
                        WebChromeClient.class,
                this.client.getClass(),
                "onPermissionRequestCanceled",
                new Class[] {PermissionRequest.class});
        // The client's cancel hook is called only when the class check finds it is implemented.
        if (isImplemented) {
            this.client.onPermissionRequestCanceled(validRequest);
        }
    }

    @Override
    public void a(String icon, boolean precomposed) {
        client.onReceivedTouchIconUrl(webView, icon,
                precomposed);
    }

    @Override
    public boolean a(boolean isDialog, boolean isUserGesture, Message msg) {
        com.uc.aosp.android.webkit.l0_2 transport =
                (com.uc.aosp.android.webkit.l0_2) msg.obj;
        WebView.WebViewTransport wvt = webView.new WebViewTransport();
        // The app gets a copy aimed at CallbackHandler, so sending it does nothing. The app must
        // set the WebView on the transport before onCreateWindow returns, because it is read right
        // after.
        final Message newMsg = Message.obtain(msg);
        newMsg.obj = wvt;
        newMsg.setTarget(this.handler);
        boolean res = client.onCreateWindow(webView, isDialog, isUserGesture, newMsg);
        // If the app set no WebView, the core transport receives null.
        if (wvt.getWebView() == null) {
            transport.a(null);
        } else {
            transport.a((com.uc.aosp.android.webkit.m0_2) wvt
                            .getWebView()
                            .getCoreView());
        }
        // The original message goes back to its own target, which delivers the chosen view to the
        // core.
        msg.sendToTarget();
        return res;
    }

    @Override
    public boolean a(String url, String message, final com.uc.aosp.android.webkit.k_2 result) {
        return client.onJsAlert(webView, url, message,
                new JsResultAdapter(result));
    }

    @Override
    public boolean a(String url, String message, String defaultValue, final com.uc.aosp.android.webkit.k_2 result) {
        return client.onJsPrompt(webView, url, message, defaultValue,
                new JsPromptResultAdapter(result));
    }

    @Override
    public void a(String origin, com.uc.aosp.android.webkit.e_2 callback) {
        boolean isImplemented =
                this.client
                        != null
                        && org.chromium.base.utils.e_2.a(
                        WebChromeClient.class,
                        this.client.getClass(),
                        "onGeolocationPermissionsShowPrompt",
                        new Class[] {String.class, GeolocationPermissions.Callback.class});
        // Without a client, or when it lacks this override, the built-in prompt is used. It is
        // created once per adapter and reused.
        if (!isImplemented) {
            if (this.geolocationHelper == null) {
                this.geolocationHelper = new GeolocationPermissionHelper(this.webView.getContext());
            }
            this.geolocationHelper.requestPermission(origin, callback);
        } else {
            this.client.onGeolocationPermissionsShowPrompt(
                    origin, new GeolocationCallbackAdapter(callback));
        }
    }

    @Override
    public void a(PermissionRequestImpl request) {
        if (this.client == null) {
            // With no client, the request is denied at once and is not tracked.
            request.deny();
            return;
        }
        if (this.permissionRequests == null) {
            this.permissionRequests = new WeakHashMap();
        }
        PermissionRequestAdapter adapter = new PermissionRequestAdapter(request);
        // Recorded before dispatch, so a cancel that arrives while the app is still handling the
        // request can find this adapter.
        this.permissionRequests.put(request, new WeakReference(adapter));
        boolean isImplemented =
                org.chromium.base.utils.e_2.a(
                        WebChromeClient.class,
                this.client.getClass(),
                "onPermissionRequest",
                new Class[] {PermissionRequest.class});
        if (isImplemented) {
            this.client.onPermissionRequest(adapter);
        } else {
            // When the client lacks the override, a PermissionPrompter is created once per adapter
            // and reused.
            if (this.permissionHelper == null) {
                this.permissionHelper = new PermissionPrompter(this.webView.getContext());
            }
            this.permissionHelper.handlePermissionRequest(adapter);
        }
    }

    @Override
    public boolean a(ConsoleMessage message) {
        if (client != null) {
            return client.onConsoleMessage(message);
        }
        // With no client, the message counts as unhandled.
        return false;
    }

    @Override
    public Bitmap a() {
        return client.getDefaultVideoPoster();
    }

    @Override
    public void a(ValueCallback filePathCallback) {
        client.getVisitedHistory(filePathCallback);
    }

    @Override
    @Reflection
    public void onHideCustomView() {
        client.onHideCustomView();
    }

    @Override
    @Reflection
    public void onShowCustomView(View view, com.uc.aosp.android.webkit.u_2 callback) {
        // A null core callback stays null; otherwise the wrapper forwards onCustomViewHidden to
        // it.
        client.onShowCustomView(
                view,
                callback == null
                        ? null
                        : new WebChromeClient.CustomViewCallback() {
                    @Override
                    public void onCustomViewHidden() {
                        callback.onCustomViewHidden();
                    }
                });
    }

    @Override
    public void d() {
        client.onRequestFocus(webView);
    }

    @Override
    public boolean a(
            final ValueCallback filePathCallback,
            final com.uc.aosp.android.webkit.v_2 fileChooserParams) {
        // Only the params are wrapped; the file path callback is passed to the app unchanged.
        return client.onShowFileChooser(
                webView,
                filePathCallback,
                new FileChooserParamsAdapter(fileChooserParams));
    }

    public WebChromeClient getClient() {
        return client;
    }
}
