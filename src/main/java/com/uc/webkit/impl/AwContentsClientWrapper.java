/*
 * Forwards the callbacks of a contents client to a delegate, and drops many of them while the
 * wrapper is detached from its WebView; several value-returning calls then answer null or false
 * instead. An optional navigation bridge is created only when the bridge feature is enabled and a
 * WebView is given. It can block URLs during navigation and supplies the history index and count.
 * After the bridge blocks a navigation, progress above 10 is held back until the next h(String)
 * call. Page events passed to a(int, Object) are also recorded to build a stay-time statistics
 * report for http pages, and m() swaps in a null client and drops the bridge.
 */
package com.uc.webkit.impl;

import android.graphics.Bitmap;
import android.graphics.Picture;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;

import java.net.URL;
import java.security.Principal;
import java.util.HashMap;
import java.util.HashSet;

import com.uc.aosp.android.webkit.AospWebView;

import org.chromium.android_webview.AwHttpAuthHandler;
import org.chromium.android_webview.AwRenderProcess;
import org.chromium.android_webview.i8_2;
import org.chromium.android_webview.permission.AwPermissionRequest;
import org.chromium.base.Callback;
import org.chromium.base.KLogImpl;
import org.chromium.base.ThreadUtils;
import org.chromium.base.timing.PageLoadTimingKeys;
import org.chromium.components.embedder_support.util.WebResourceResponseInfo;
import org.chromium.url.Origin;

public final class AwContentsClientWrapper extends org.chromium.android_webview.z1_2 {
    /**
     * Current target of forwarded calls: starts as the constructor's client and is replaced by a
     * NullContentsClient in m().
     */
    protected org.chromium.android_webview.z1_2 delegate;
    /**
     * Set to the bridge's blocking decision in a(request, navigation, origin, allowBlocking) and
     * cleared by h(String); while true, e(int) drops progress values above 10.
     */
    private boolean blockPending = false;
    /**
     * Event codes as strings, plus the "fvnep" marker added by n(), seen since the last http page
     * start; k(String) clears it.
     */
    private HashSet reportedEvents = new HashSet();
    /**
     * Start time in milliseconds of the current http page, set by k(String); -1 means there is no
     * pending stay report, and it is reset to -1 after a report is sent.
     */
    private long lastNavigationTime = -1L;
    /**
     * Lets the first event 24 be considered even when k(String) has not marked a page as started;
     * it is cleared on that first use.
     */
    private boolean firstEvent = true;
    private boolean pageStarted = false;
    /**
     * Null unless the bridge feature was enabled and a WebView was passed to the constructor; m()
     * also nulls it.
     */
    private NavigationControllerBridge urlBlocker;
    private boolean attached;
    /**
     * Read only by h(String), e(int) and the auth callback; set by suspend() and m(), cleared by
     * detachAndResume().
     */
    private boolean suspended;
    /**
     * Keeps the original client after m() has replaced delegate, so the two controller callbacks
     * still reach it.
     */
    private org.chromium.android_webview.z1_2 baseDelegate;

    public AwContentsClientWrapper(org.chromium.android_webview.z1_2 client, AospWebView webView) {
        // A null client is rejected at once with a bare RuntimeException.
        if (client == null) {
            throw new RuntimeException();
        } else {
            if (webView != null) {
                boolean enabled = false;
                // The bridge is looked up only when the feature is enabled; otherwise urlBlocker
                // stays null and q(), p() and v() fall back to their defaults.
                if (NavigationControllerBridge.isEnabled()) {
                    enabled = true;
                }

                if (enabled) {
                    this.urlBlocker = NavigationControllerBridge.forWebView(webView);
                }
            }

            this.delegate = client;
            this.baseDelegate = client;
            // A new wrapper starts attached and not suspended, so every gated callback is
            // forwarded.
            this.attached = true;
            this.suspended = false;
        }
    }

    @Override
    public final void a(org.chromium.content_public.browser.h_2 controller) {
        org.chromium.android_webview.z1_2 client;
        // Goes to baseDelegate rather than delegate, so it still arrives after m() has swapped in
        // the null client.
        if ((client = this.baseDelegate) != null) {
            client.a(controller);
        }

    }

    @Override
    public final void b(org.chromium.content_public.browser.h_2 controller) {
        org.chromium.android_webview.z1_2 client;
        if ((client = this.baseDelegate) != null) {
            client.b(controller);
        }

    }

    @Override
    public final void a(Bitmap bitmap) {
        if (this.attached) {
            this.delegate.a(bitmap);
        }

    }

    @Override
    public final Bitmap d() {
        // While detached this returns null without asking the delegate.
        return this.attached ? this.delegate.d() : null;
    }

    @Override
    public final void b(String url, boolean flag) {
        if (this.attached) {
            this.delegate.b(url, flag);
        }

    }

    @Override
    public final void a(String url, boolean flag) {
        if (this.attached) {
            this.delegate.a(url, flag);
        }

    }

    @Override
    public final void o() {
        if (this.attached) {
            this.delegate.o();
        }

    }

    @Override
    public final void w() {
        if (this.attached) {
            org.chromium.android_webview.z1_2 client;
            // Forwarded only to a ContentsClientAdapter delegate; after m() the delegate is a
            // NullContentsClient, so the call is dropped.
            if ((client = this.delegate) instanceof ContentsClientAdapter) {
                ((ContentsClientAdapter)client).w();
            }
        }

    }

    @Override
    public final void e(String url) {
        // Not gated on attached: this reaches the delegate in every state.
        this.delegate.e(url);
    }

    @Override
    public final void f(String url) {
        this.delegate.f(url);
    }

    @Override
    public final void g(String url) {
        this.delegate.g(url);
    }

    @Override
    public final void h(String url) {
        // Clearing the block flag first lets progress updates through again after a blocked
        // navigation.
        this.blockPending = false;
        // The call is dropped only when the wrapper is both detached and suspended; a detached but
        // unsuspended wrapper still forwards it.
        if (this.attached || !this.suspended) {
            this.delegate.h(url);
        }

    }

    @Override
    public final void r() {
        if (this.attached) {
            this.delegate.r();
        }

    }

    @Override
    public final void i(String url) {
        this.delegate.i(url);
    }

    @Override
    public final void e(int progress) {
        // For example, with blockPending true, progress 50 is dropped while progress 10 still goes
        // on to the attach/suspend check below.
        if (this.blockPending && progress > 10) {
            return;
        }

        if (this.attached || !this.suspended) {
            this.delegate.e(progress);
        }

    }

    @Override
    public final void u() {
        this.delegate.u();
    }

    @Override
    public final void t() {
        this.delegate.t();
    }

    @Override
    public final void j(String url) {
        if (this.attached) {
            this.delegate.j(url);
        }

    }

    @Override
    public final String a(String url) {
        return this.delegate.a(url);
    }

    @Override
    public final void s() {
        this.delegate.s();
    }

    @Override
    public final void k() {
        this.delegate.k();
    }

    @Override
    public final void l() {
        if (this.attached) {
            org.chromium.android_webview.z1_2 client;
            if ((client = this.delegate) instanceof ContentsClientAdapter) {
                ((ContentsClientAdapter)client).l();
            }
        }

    }

    @Override
    public final void a() {
        this.delegate.a();
    }

    public final void suspend() {
        // Sets only the suspended flag; attached is unchanged, so while attached h(String) and
        // e(int) still forward.
        this.suspended = true;
    }

    public final void attachToWebView() {
        this.attached = true;
    }

    public final void detachFromWebView() {
        this.attached = false;
    }

    public final void detachAndResume() {
        // Clears both flags, so most gated callbacks stop but h(String) and e(int) still reach the
        // delegate.
        this.suspended = this.attached = false;
    }

    @Override
    public final void m() {
        // Afterwards attached is false and suspended is true, so h(String) and e(int) are dropped
        // as well; with the bridge gone, q() returns -1 and p() returns 0.
        this.delegate = new NullContentsClient(ThreadUtils.d());
        this.attached = false;
        this.suspended = true;
        this.urlBlocker = null;
    }

    @Override
    public final int q() {
        // Returns -1 when there is no bridge.
        return this.urlBlocker != null ? this.urlBlocker.getLastIndex() : -1;
    }

    @Override
    public final int p() {
        return this.urlBlocker != null ? this.urlBlocker.getCount() : 0;
    }

    @Override
    public final void v() {
        if (this.urlBlocker != null) {
            this.urlBlocker.reset();
        }

    }

    @Override
    public final boolean g() {
        return true;
    }

    /**
     * The "fvnep" marker is later used by reportHighAvailability, together with event 6, to choose
     * the fp value "-1".
     */
    @Override
    public final void n() {
        this.reportedEvents.add("fvnep");
        this.delegate.n();
    }

    @Override
    public final void a(Callback callback, SslError error) {
        this.delegate.a(callback, error);
    }

    @Override
    public final void b(Callback callback, SslError error) {
        this.delegate.b(callback, error);
    }

    @Override
    public final void b(AwPermissionRequest request) {
        if (this.attached) {
            this.delegate.b(request);
        }

    }

    @Override
    public final void a(AwPermissionRequest request) {
        if (this.attached) {
            this.delegate.a(request);
        }

    }

    @Override
    public final void a(String origin, org.chromium.android_webview.permission.b callback) {
        if (this.attached) {
            this.delegate.a(origin, callback);
        }

    }

    @Override
    public final boolean h() {
        return this.delegate.h();
    }

    @Override
    public final boolean b(org.chromium.android_webview.v1_2 request) {
        // Only logs when the bridge has block patterns and the URL starts with "http" (which
        // includes https); the override decision always comes from the delegate.
        if (this.urlBlocker != null && this.urlBlocker.getBlockPatterns() != null) {
            String url;
            if ((url = request.a) != null && url.startsWith("http")) {
                StringBuilder message = new StringBuilder();
                Object self = this;
                message.append("AwContentsClientWrapper.shouldOverrideUrlLoading, this:");
                message.append(self);
                message.append(", reset block patterns, url:");
                message.append(url);
                org.chromium.base.n0_2.b("test_block", message.toString());
            }
        }

        return this.delegate.b(request);
    }

    @Override
    public final WebResourceResponseInfo a(org.chromium.android_webview.v1_2 request) {
        return this.delegate.a(request);
    }

    @Override
    public final boolean b(KeyEvent event) {
        // While detached this answers false without asking the delegate.
        return this.attached ? this.delegate.b(event) : false;
    }

    @Override
    public final boolean a(org.chromium.android_webview.v1_2 request, org.chromium.content_public.common.a_2 navigation, Origin origin, boolean allowBlocking) {
        // Compares request.e with "POST"; requests that match skip the override callback but can
        // still be blocked by the bridge.
        boolean isPost = request.e.equals("POST");
        boolean handled = false;
        // When detached, a POST is never taken over and any other request falls back to the plain
        // override callback b(request); the bridge is not consulted.
        if (!this.attached) {
            if (isPost) {
                return false;
            }

            return this.b(request);
        }

        if (!isPost) {
            // Timing entries written before and after the override callback record how long the
            // delegate took, stored as millisecond strings in request.f.
            request.f.put(PageLoadTimingKeys.Helper.key(56398336), Long.toString(System.currentTimeMillis()));
            handled = this.b(request);
            request.f.put(PageLoadTimingKeys.Helper.key(43058228), Long.toString(System.currentTimeMillis()));
        }

        // The bridge is asked only when the delegate did not handle the request, the bridge
        // exists, the feature is enabled and the caller allows blocking.
        if (!handled && this.urlBlocker != null) {
            if (NavigationControllerBridge.isEnabled() && allowBlocking) {
                request.f.put(PageLoadTimingKeys.Helper.key(8972689), Long.toString(System.currentTimeMillis()));
                handled = this.urlBlocker.shouldBlockUrl(request.a, origin, request.f, navigation, isPost, this);
                // This stores false as well, so a navigation the bridge does not block also clears
                // any earlier pending block.
                this.blockPending = handled;
            }
        }

        return handled;
    }

    @Override
    public final void b(Callback callback) {
        // Answers the callback at once with a new safe_browsing.b object and never asks the
        // delegate.
        callback.onResult(new org.chromium.android_webview.safe_browsing.b());
    }

    @Override
    public final void a(Callback callback) {
        if (this.attached) {
            this.delegate.a(callback);
        }

    }

    @Override
    public final void a(Callback callback, org.chromium.android_webview.x1_2 params) {
        if (this.attached) {
            this.delegate.a(callback, params);
        }

    }

    @Override
    public final void a(String realm, String account, String args) {
        if (this.attached) {
            this.delegate.a(realm, account, args);
        }

    }

    @Override
    public final void a(KeyEvent event) {
        if (this.attached) {
            this.delegate.a(event);
        }

    }

    @Override
    public final void a(int first, int second, boolean flag) {
        if (this.attached) {
            this.delegate.a(first, second, flag);
        }

    }

    @Override
    public final void a(float oldScale, float newScale) {
        if (this.attached) {
            this.delegate.a(oldScale, newScale);
        }

    }

    @Override
    public final void c(String url) {
        if (this.attached) {
            this.delegate.c(url);
        }

    }

    @Override
    public final void d(String url) {
        if (this.attached) {
            this.delegate.d(url);
        }

    }

    @Override
    public final boolean a(org.chromium.android_webview.e_2 message) {
        return this.attached ? this.delegate.a(message) : false;
    }

    @Override
    public final void a(Picture picture) {
        if (this.attached) {
            this.delegate.a(picture);
        }

    }

    @Override
    public final boolean a(boolean first, boolean second) {
        org.chromium.android_webview.z1_2 client;
        // Returns false when detached or when the delegate is not a ContentsClientAdapter.
        if (this.attached && (client = this.delegate) instanceof ContentsClientAdapter) {
            return ((ContentsClientAdapter)client).a(first, second);
        } else {
            return false;
        }
    }

    @Override
    public final void a(org.chromium.android_webview.v1_2 request, WebResourceResponseInfo response) {
        this.delegate.a(request, response);
    }

    @Override
    public final void f(int value) {
        this.delegate.f(value);
    }

    @Override
    public final void a(View view, org.chromium.android_webview.w1_2 callback) {
        if (this.attached) {
            this.delegate.a(view, callback);
        }

    }

    @Override
    public final void d(int value) {
        // Binds this wrapper to the bridge before forwarding, but only while the feature is
        // enabled.
        if (this.urlBlocker != null && NavigationControllerBridge.isEnabled()) {
            this.urlBlocker.bindClient(this);
        }

        if (this.delegate != null) {
            this.delegate.d(value);
        }

    }

    @Override
    public final void c(int value) {
        if (this.delegate != null) {
            this.delegate.c(value);
        }

    }

    @Override
    public final void b(org.chromium.android_webview.v1_2 request, org.chromium.android_webview.u1_2 error) {
        // Forwards to the delegate's a(request, error) overload, not to b.
        this.delegate.a(request, error);
    }

    @Override
    public final void a(ClientEvent event) {
        this.delegate.a(event);
    }

    @Override
    public final void a(ClientEvent event, int value) {
        this.delegate.a(event, value);
    }

    @Override
    public final void a(Message dontResend, Message resend) {
        if (this.attached) {
            this.delegate.a(dontResend, resend);
        }

    }

    @Override
    public final String a(String first, int value, String second) {
        return this.delegate.a(first, value, second);
    }

    @Override
    public final boolean a(int value, ValueCallback callback) {
        return this.delegate.a(value, callback);
    }

    @Override
    public final String a(String first, String second, String[] values) {
        return this.delegate.a(first, second, values);
    }

    @Override
    public final PopupResult a(int first, int second, int third, String text, String[] labels, String[] values) {
        return this.delegate.a(first, second, third, text, labels, values);
    }

    @Override
    public final String a(String text, int value) {
        return this.delegate.a(text, value);
    }

    @Override
    public final Object a(int value, Object data, ValueCallback callback) {
        return this.delegate.a(value, data, callback);
    }

    @Override
    public final void a(ValueCallback callback, boolean flag, String first, String second, String third) {
        this.delegate.a(callback, flag, first, second, third);
    }

    @Override
    public final void a(ValueCallback callback, String[] first, String[] second) {
        this.delegate.a(callback, first, second);
    }

    @Override
    public final void a(int first, int second) {
        this.delegate.a(first, second);
    }

    @Override
    public final void a(String message, String sourceId, int lineNumber) {
        if (this.attached) {
            this.delegate.a(message, sourceId, lineNumber);
        }

    }

    @Override
    public final int f() {
        return this.delegate.f();
    }

    @Override
    public final void j() {
        this.delegate.j();
    }

    @Override
    public final void k(String url) {
        // Only URLs that start with "http" open a new measurement window: the recorded events are
        // cleared, the start time is taken and the page is marked as started. Other URLs leave the
        // state as it is.
        if (url.startsWith("http")) {
            this.reportedEvents.clear();
            this.lastNavigationTime = System.currentTimeMillis();
            this.pageStarted = true;
        }

    }

    // Collects page event codes and, on event 24, reports how long the page stayed without finishing.
    private void reportHighAvailability(int event, Object data) {
        // Nothing is recorded or reported unless the global setting e_2.t() returns true.
        if (org.chromium.base.global_settings.e_2.t()) {
            // Every event code is recorded, including 24 itself, before the report check.
            this.reportedEvents.add(String.valueOf(event));
            if (event == 24) {
                if (this.pageStarted || this.firstEvent) {
                    this.firstEvent = false;
                    String defaultRef = "";
                    String url;
                    // Data that is not a String becomes "", which then fails the http check and
                    // ends the report.
                    if (data != null && data instanceof String) {
                        url = (String)data;
                    } else {
                        url = "";
                    }

                    if (url.startsWith("http")) {
                        // No report is made if any of the events 8, 7, 17 or 11 was seen since the
                        // page started.
                        if (!this.reportedEvents.contains(String.valueOf(8)) && !this.reportedEvents.contains(String.valueOf(7)) && !this.reportedEvents.contains(String.valueOf(17)) && !this.reportedEvents.contains(String.valueOf(11))) {
                            // At least 10000 ms must have passed since the page start. For
                            // example, a start at 1000 and event 24 at 12000 gives 11000, so a
                            // report is made; with lastNavigationTime at -1 no report is made.
                            if (this.lastNavigationTime >= 0L && System.currentTimeMillis() - this.lastNavigationTime >= 10000L) {
                                HashMap stats = new HashMap();

                                try {
                                    URL parsedUrl = new URL(url);
                                    String query;
                                    // Only URLs whose query contains "uc_biz_str" are reported. A
                                    // parse error is swallowed, and the report goes on without the
                                    // url fields.
                                    if ((query = parsedUrl.getQuery()) == null || !query.contains("uc_biz_str")) {
                                        return;
                                    }

                                    stats.put("url", parsedUrl.getProtocol() + "://" + parsedUrl.getHost() + parsedUrl.getPath());
                                    query = parsedUrl.getQuery();
                                    stats.put("urlqry", query != null ? query : "");
                                    String ref = parsedUrl.getRef();
                                    stats.put("urlref", ref != null ? ref : defaultRef);
                                } catch (Throwable e) {
                                }

                                String fpValue;
                                // fp is "3" when event 5 was never seen, "-1" when event 5, the
                                // "fvnep" marker and event 6 were all seen, and "4" otherwise.
                                if (!this.reportedEvents.contains(String.valueOf(5))) {
                                    fpValue = "3";
                                } else if (this.reportedEvents.contains("fvnep") && this.reportedEvents.contains(String.valueOf(6))) {
                                    fpValue = "-1";
                                } else {
                                    fpValue = "4";
                                }

                                stats.put("fp", fpValue);
                                stats.put("bid", "wbkpgbid");
                                long stay = System.currentTimeMillis() - this.lastNavigationTime;
                                // Resetting to -1 lets each page start produce at most one report;
                                // a new one needs k(String) to set a fresh start time.
                                this.lastNavigationTime = -1L;
                                stats.put("stay", String.valueOf(stay));
                                StringBuilder message = new StringBuilder();
                                message.append("WebViewCallback.handleWebviewEventForHighAvailablity,  this:");
                                message.append(this.hashCode());
                                message.append(" fpValue:");
                                message.append(fpValue);
                                message.append(" stay:");
                                message.append(stay);
                                message.append(" url:");
                                message.append(url);
                                org.chromium.base.l0_2.a(message.toString());
                                // The map is handed to a StatsReportTask on the f_2.f executor, so
                                // the report is sent off the caller's thread.
                                org.chromium.base.task.f_2.f.execute(new StatsReportTask(stats));
                            }

                        }
                    }
                }
            }
        }
    }

    @Override
    public final void b(AwRenderProcess process) {
        this.delegate.b(process);
    }

    @Override
    public final void a(AwRenderProcess process) {
        this.delegate.a(process);
    }

    @Override
    public final void a(org.chromium.android_webview.i2_2 request, String[] keyTypes, Principal[] principals, String host, int port) {
        this.delegate.a(request, keyTypes, principals, host, port);
    }

    @Override
    public final void a(int event, Object data) {
        // Any error in the statistics path is caught and logged, so the delegate still receives
        // the event below.
        try {
            this.reportHighAvailability(event, data);
        } catch (Throwable e) {
            org.chromium.base.l0_2.a("WebViewCallback.handleWebviewEventForHighAvailablity, err:" + e);
        }

        this.delegate.a(event, data);
    }

    @Override
    public final void a(String first, String second, String third, String fourth, String fifth, String sixth, String seventh, String eighth, String[] values, boolean firstFlag, boolean secondFlag, long value) {
        this.delegate.a(first, second, third, fourth, fifth, sixth, seventh, eighth, values, firstFlag, secondFlag, value);
    }

    @Override
    public final void a(HashMap map) {
        this.delegate.a(map);
    }

    @Override
    public final void a(int first, int second, int third, int fourth) {
        this.delegate.a(first, second, third, fourth);
    }

    @Override
    public final String a(int type, String url) {
        // Logs the type and the attach state, then forwards whether or not the wrapper is
        // attached.
        KLogImpl.logMessage(1, "U4_INJECT_JS", "AwContentsClientWrapper#getInjectJSContent, type=" + type + ", mAttachedToWebView=" + this.attached);
        return this.delegate.a(type, url);
    }

    @Override
    public final void c(String url, String message, i8_2 result) {
        org.chromium.android_webview.z1_2 client;
        // These four callbacks with an i8_2 result reach only a ContentsClientAdapter delegate.
        // Any other delegate, such as the null client after m(), gets no call, and the result is
        // answered with a() here instead.
        if ((client = this.delegate) instanceof ContentsClientAdapter) {
            ((ContentsClientAdapter)client).c(url, message, result);
        } else {
            result.a();
        }
    }

    @Override
    public final void b(String url, String message, i8_2 result) {
        org.chromium.android_webview.z1_2 client;
        if ((client = this.delegate) instanceof ContentsClientAdapter) {
            ((ContentsClientAdapter)client).b(url, message, result);
        } else {
            result.a();
        }
    }

    @Override
    public final void a(String url, String message, i8_2 result) {
        org.chromium.android_webview.z1_2 client;
        if ((client = this.delegate) instanceof ContentsClientAdapter) {
            ((ContentsClientAdapter)client).a(url, message, result);
        } else {
            result.a();
        }
    }

    @Override
    public final void a(String url, String message, String defaultValue, i8_2 result) {
        org.chromium.android_webview.z1_2 client;
        if ((client = this.delegate) instanceof ContentsClientAdapter) {
            ((ContentsClientAdapter)client).a(url, message, defaultValue, result);
        } else {
            result.a();
        }
    }

    @Override
    public final void a(AwHttpAuthHandler handler, String host, String realm) {
        // Binds this wrapper to the bridge unless suspended, then forwards regardless of the
        // attach state.
        if (this.urlBlocker != null && !this.suspended) {
            this.urlBlocker.bindClient(this);
        }

        this.delegate.a(handler, host, realm);
    }

    @Override
    public final void b(String url) {
        this.delegate.b(url);
    }

    @Override
    public final boolean a(org.chromium.android_webview.v4_2 event) {
        if (this.urlBlocker != null) {
            // The bridge is told about the callback before the delegate sees the event.
            this.urlBlocker.onClientCallback();
        }

        return this.delegate.a(event);
    }

    @Override
    public final boolean a(String text, int value, ValueCallback callback) {
        return this.delegate.a(text, value, callback);
    }
}
