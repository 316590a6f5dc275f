/*
 * Adapts Chromium's AwContents to the y0_2, w0_2 and x0_2 view-provider interfaces, so a container
 * view can forward navigation, input, drawing, scrolling, settings and client calls to one web
 * contents. Setup has a fixed order: the constructor stores the context, target SDK level and
 * dispatcher; a(Map) builds the contents-client adapter and settings and then queues initForReal,
 * which creates the AwContents. Most public methods first ask the dispatcher whether the call must
 * be posted: void work is queued with factory.addTask, and value-returning work reruns itself
 * through runOnUiThreadBlocking. When NavigationControllerBridge is enabled, loading, history, URL
 * and size calls go to the bridge registered for the container view instead of to contents. Focus,
 * pause state, top controls and background color are kept in fields so setContents can replay them
 * onto a replacement AwContents.
 */
package com.uc.webkit.impl;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStructure;
import android.view.accessibility.AccessibilityNodeProvider;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.ValueCallback;
import android.widget.AbsoluteLayout;

import com.uc.aosp.android.webkit.f0_2;
import com.uc.aosp.android.webkit.h0_2;
import com.uc.aosp.android.webkit.j0_2;
import com.uc.aosp.android.webkit.k0_2;
import com.uc.aosp.android.webkit.m0_2;
import com.uc.aosp.android.webkit.s_2;
import com.uc.aosp.android.webkit.u_2;
import com.uc.aosp.android.webkit.w0_2;
import com.uc.aosp.android.webkit.w_2;
import com.uc.aosp.android.webkit.x0_2;
import com.uc.aosp.android.webkit.y0_2;
import com.uc.sdk_glue.extension.UCExtensionDispatcher;
import com.uc.sdk_glue.webkit.BackForwardListAdapter;
import com.uc.sdk_glue.webkit.DownloadListenerAdapter;
import com.uc.sdk_glue.webkit.WebChromeClientAdapter;
import com.uc.sdk_glue.webkit.WebMessageAdapter;
import com.uc.sdk_glue.webkit.WebViewClientAdapter;
import com.uc.webview.J.N;
import com.uc.webview.export.JavascriptInterface;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.chromium.android_webview.AwContents;
import org.chromium.android_webview.AwContentsStatics;
import org.chromium.android_webview.AwSettings;
import org.chromium.base.ThreadUtils;
import org.chromium.base.metrics.a_2;
import org.chromium.base.timing.PageLoadTimingKeys;
import org.chromium.components.content_capture.OnscreenContentProvider;
import org.chromium.content_public.browser.MessagePort;
import org.chromium.content_public.browser.SmartClipProvider;
import org.chromium.url.GURL;

/**
 * v() and l() return this instance, so one object serves as all three provider interfaces. It also
 * serves as the SmartClipProvider, whose calls go straight to contents after a UI-thread check.
 */
final class WebViewChromium implements y0_2, w0_2, x0_2, SmartClipProvider {
    private static final String TAG = "n5";
    /**
     * Shared by every instance and filled at most once, lazily, by addJavascriptInterface. It is
     * volatile so a thread that skips the lock still sees the value another thread published.
     */
    private static volatile Class javascriptInterfaceClass;
    /**
     * Created in a(Map) and passed to AwContents as its contents client. It is dereferenced
     * without a null check, so methods that use it, such as the client setters and destroy, need
     * a(Map) to have run first.
     */
    private WebViewContentsClientAdapter provider;
    private ContentSettingsAdapter settingsAdapter;
    /**
     * Null until initForReal or setContents assigns it. Only getContentHeight, getProgress,
     * setLayerType, setOverScrollMode, a(View, int) and setIsPreRender check it for null; most
     * other methods call it directly.
     */
    AwContents contents;
    /**
     * Holds meaningful data only when backgroundColorSet is true, which setBackgroundColor sets
     * after it applies the color.
     */
    private int backgroundColor;
    /**
     * Remembered, together with topControlsHeight, so setContents can hand the same top controls
     * to a new AwContents.
     */
    private View topControlsView;
    private int topControlsHeight;
    /**
     * While true, onPause does nothing at all, so a pre-rendered page is never marked paused by a
     * pause request.
     */
    boolean isPreRender;
    private boolean backgroundColorSet = false;
    /**
     * Replayed by setContents: a true value makes the new contents receive the pause call F0, a
     * false value the resume call H0.
     */
    private boolean paused = false;
    /**
     * Last focus state passed through a(boolean, int, Rect), replayed onto new contents by
     * setContents.
     */
    private boolean focused = false;
    /**
     * Replaced on every a(s_2) call. destroy disables the current adapter and installs an empty
     * one, so a listener held by the contents gets no further events.
     */
    ContentsListenerAdapter listenerAdapter = null;
    /**
     * Set once by destroy and never cleared. A second destroy call only logs an error.
     */
    boolean destroyed = false;
    m0_2 containerView;
    j0_2 viewDelegate;
    /**
     * A single result object reused by every n() call. Each call overwrites its fields, so a
     * caller holding an earlier result sees the new values.
     */
    private final h0_2 hitTestResult;
    private Context context;
    /**
     * Read once from the application info in the constructor. It picks the settings flags in
     * a(Map), the pre-Lollipop and Android P branches, and the thread rules for init.
     */
    private final int targetSdkVersion;
    protected WebViewChromiumFactoryProvider factory;
    /**
     * The constructor sets it to false. When true, the two JavaScript-evaluation methods may queue
     * instead of requiring the UI thread, and a(Map) clears the framework WebView's thread-check
     * flag.
     */
    private final boolean disableThreadChecking;
    /**
     * Decides for each call whether it must be posted. It also owns the WebView client, WebChrome
     * client, message channels and visual-state callbacks, and it is told of every contents switch
     * through setAwContents.
     */
    protected final WebViewDispatcher dispatcher;

    /**
     * Stores only plain state: the container view, the view delegate, the wrapped application
     * context, the target SDK level and a dispatcher built on the factory's run queue and init
     * object. No AwContents exists yet; a(Map) and initForReal must run before content methods are
     * used.
     */
    public WebViewChromium(WebViewChromiumFactoryProvider factory, m0_2 containerView, j0_2 viewDelegate) {
        // The trace scope opened here closes when the block exits, even if a step throws.
        try (a_2 scope = a_2.b("WebViewChromium.constructor")) {
            // Runs before any field is set, so if the storage check throws, no half-built fields
            // are left behind.
            WebViewChromiumFactoryProvider.checkStorageIsNotDeviceProtected(containerView.getContext());
            this.containerView = containerView;
            this.viewDelegate = viewDelegate;
            this.hitTestResult = new h0_2();
            this.context = org.chromium.components.embedder_support.application.b.a(containerView.getContext());
            this.targetSdkVersion = this.context.getApplicationInfo().targetSdkVersion;
            this.factory = factory;
            this.disableThreadChecking = false;
            // The dispatcher shares the factory's run queue, so tasks it posts and tasks added
            // with factory.addTask go to the same queue.
            this.dispatcher = new WebViewDispatcher(factory.getRunQueue(), this.factory.getAwInit());
        }
    }

    /**
     * Second stage of init, queued by a(Map) after provider and settingsAdapter exist, since both
     * are passed to the new AwContents here. With the bridge enabled, contents comes from
     * createContents and is also registered on the container's bridge; otherwise AwContents is
     * built inline with ContentsDependencyFactory. Either way the dispatcher is told of the new
     * contents last.
     */
    public static void initForReal(WebViewChromium chromium) {
        try (a_2 scope = a_2.b("WebViewChromium.initForReal")) {
            if (NavigationControllerBridge.isEnabled()) {
                try (a_2 contentsScope = a_2.b("WebViewChromium.initForReal.createNewContents")) {
                    chromium.contents = chromium.createContents(null, false);
                    // NavigationControllerBridge.get is not null-checked on this path, so the
                    // bridge must already exist for this container when the bridge is enabled.
                    NavigationControllerBridge.get(chromium.containerView).setContents(chromium.contents);
                    chromium.dispatcher.setAwContents(chromium.contents);
                }
            } else {
                // The flag passed here is true only for apps that target an SDK level below
                // Lollipop.
                AwContentsStatics.a(chromium.targetSdkVersion < Build.VERSION_CODES.LOLLIPOP);
                chromium.contents = new AwContents(chromium.factory.awInit.getBrowserContext(), chromium.containerView, chromium.context, new InternalAccessAdapter(chromium, 0), new NativeDrawFunctorFactory(chromium, 0), chromium.provider, chromium.settingsAdapter.getAwSettings(), new ContentsDependencyFactory(chromium), false);
                if (chromium.targetSdkVersion >= Build.VERSION_CODES.KITKAT) {
                    try {
                        // If the native symbol is not yet linked the same call is made once more;
                        // a second UnsatisfiedLinkError escapes to the caller.
                        N.Mbm7UXr0();
                    } catch (UnsatisfiedLinkError unused) {
                        N.Mbm7UXr0();
                    }
                }
                if (chromium.targetSdkVersion < Build.VERSION_CODES.LOLLIPOP) {
                    chromium.contents.x();
                }
                // Copies the container view's current layer type, with no paint, onto the new
                // contents. A setLayerType call made while contents was still null returned early,
                // and its layer type is picked up here.
                chromium.contents.a(chromium.containerView.getLayerType(), (Paint) null);
                chromium.dispatcher.setAwContents(chromium.contents);
            }
        }
    }

    /**
     * Switches the view to another AwContents and returns true, or returns false when the same
     * instance is passed. The dispatcher is told first, then container visibility, window
     * visibility, focus, pause state, top controls and their height are replayed, so the new
     * contents matches the view without the caller repeating those calls. For example, after
     * onPause the new contents receives F0 rather than H0.
     */
    public final boolean setContents(AwContents awContents) {
        if (awContents == this.contents) {
            return false;
        }
        this.contents = awContents;
        this.dispatcher.setAwContents(this.contents);
        this.contents.a(this.containerView, this.containerView.getVisibility());
        this.contents.e(this.containerView.getWindowVisibility());
        this.contents.a(this.focused, 130, (Rect) null);
        if (this.paused) {
            this.contents.F0();
        } else {
            this.contents.H0();
        }
        this.contents.b(this.topControlsView);
        this.contents.i(this.topControlsHeight);
        this.contents.S0();
        return true;
    }

    /**
     * Applies the remembered color to the passed contents, which may differ from this.contents. It
     * does nothing until setBackgroundColor has run and this.contents exists, and when posting is
     * needed it queues itself again with the same argument.
     */
    public final void applyBackgroundColor(AwContents awContents) {
        if (this.backgroundColorSet && this.contents != null) {
            if (this.dispatcher.checkNeedsPost()) {
                this.factory.addTask(() -> applyBackgroundColor(awContents));
                return;
            }
            awContents.g(this.backgroundColor);
        }
    }

    /**
     * Static accessor, so code that holds only a WebViewChromium reference can reach the settings
     * adapter; o() returns the same object.
     */
    public static ContentSettingsAdapter getSettingsAdapter(WebViewChromium chromium) {
        return chromium.settingsAdapter;
    }

    /**
     * Throws IllegalStateException in the calling thread when that thread is not the one
     * ThreadUtils treats as the UI thread. A second exception is posted to that thread's handler
     * and thrown there, so the violation surfaces on the UI thread too, not only in the caller
     * that may catch it.
     */
    private static void checkUiThread() {
        if (!ThreadUtils.f()) {
            IllegalStateException threadViolation = new IllegalStateException("Calling View methods on another thread than the UI thread.");
            ThreadUtils.c().post(() -> {
                throw threadViolation;
            });
            throw new IllegalStateException("Calling View methods on another thread than the UI thread.");
        }
    }

    /**
     * Bridge path for loadData. An empty or null data becomes "", an empty mime type becomes
     * "text/html", and only the exact string "base64" marks the data as base64 (for example
     * "BASE64" does not). It returns false when the bridge is disabled, absent for this container,
     * or refuses the load, so the caller can fall back to contents.
     */
    public static boolean loadDataImpl(WebViewChromium chromium, String data, String mimeType, String encoding) {
        boolean loaded;
        boolean result = false;
        if (NavigationControllerBridge.isEnabled()) {
            org.chromium.content_public.browser.o_2 params = org.chromium.content_public.browser.o_2.a(TextUtils.isEmpty(data) ? "" : data, TextUtils.isEmpty(mimeType) ? "text/html" : mimeType, "base64".equals(encoding), null);
            NavigationControllerBridge bridge = NavigationControllerBridge.get(chromium.containerView);
            if (bridge != null) {
                loaded = bridge.load(params);
            } else {
                loaded = false;
            }
            if (loaded) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Static form so queued lambdas can take the same bridge path as the direct call in
     * loadDataWithBaseURL.
     */
    public static boolean loadDataWithBaseUrlImpl(WebViewChromium chromium, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        return chromium.loadDataWithBaseUrlWithNavigation(baseUrl, data, mimeType, encoding, historyUrl);
    }

    /**
     * Static form of loadUrlWithNavigation, used from the queued branches of both loadUrl
     * overloads.
     */
    public static boolean loadUrlImpl(WebViewChromium chromium, String url, Map map) {
        return chromium.loadUrlWithNavigation(url, map);
    }

    /**
     * Bridge path for postUrl. The header map always carries Content-Type
     * application/x-www-form-urlencoded. False from a disabled, absent or refusing bridge makes
     * postUrl try contents instead.
     */
    public static boolean postUrlImpl(WebViewChromium chromium, String url, byte[] postData) {
        boolean loaded;
        boolean result = false;
        if (NavigationControllerBridge.isEnabled()) {
            org.chromium.content_public.browser.o_2 params = org.chromium.content_public.browser.o_2.a(url, postData);
            HashMap hashMap = new HashMap();
            hashMap.put("Content-Type", "application/x-www-form-urlencoded");
            params.a(hashMap);
            NavigationControllerBridge bridge = NavigationControllerBridge.get(chromium.containerView);
            if (bridge != null) {
                loaded = bridge.load(params);
            } else {
                loaded = false;
            }
            if (loaded) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public final void b(ViewStructure viewStructure) {
        this.factory.awInit.ensureStarted(false);
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.runVoidTaskOnUiThreadBlocking(() -> this.contents.a(viewStructure));
        } else {
            this.contents.a(viewStructure);
        }
    }

    /**
     * The height is stored first so setContents can replay it. contents and the bridge lookup are
     * used without null checks, so this needs initialized contents and, with the bridge enabled, a
     * registered bridge.
     */
    @Override
    public final void setTopControlsHeight(int height) {
        this.topControlsHeight = height;
        this.contents.i(height);
        if (NavigationControllerBridge.isEnabled()) {
            NavigationControllerBridge.get(this.containerView).setTopControlsHeight(height);
        }
    }

    @Override
    public final boolean canGoBackOrForward(int steps) {
        this.factory.awInit.ensureStarted(true);
        if (this.dispatcher.checkNeedsPost()) {
            return ((Boolean) this.factory.runOnUiThreadBlocking(() -> canGoBackOrForward(steps))).booleanValue();
        }
        if (NavigationControllerBridge.isEnabled()) {
            NavigationControllerBridge bridge = NavigationControllerBridge.get(this.containerView);
            if (bridge != null) {
                return bridge.canGoBackOrForward(steps);
            }
            return false;
        }
        return this.contents.a(steps);
    }

    @Override
    public final void loadUrl(String url) {
        this.factory.awInit.ensureStarted(true);
        HashMap hashMap = new HashMap();
        if (!url.startsWith("javascript:")) {
            long currentTimeMillis = System.currentTimeMillis();
            hashMap.put(PageLoadTimingKeys.Helper.key(27440108), Long.toString(currentTimeMillis));
        }
        if (this.dispatcher.checkNeedsPost()) {
            // The queued path is asserted to occur only for apps targeting an SDK level below
            // JELLY_BEAN_MR2; with assertions disabled the load is still queued.
            assert this.targetSdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR2;
            this.factory.addTask(() -> {
                if (!loadUrlImpl(this, url, hashMap)) {
                    this.contents.a(url, hashMap);
                }
            });
        } else if (!loadUrlWithNavigation(url, hashMap)) {
            this.contents.a(url, hashMap);
        }
    }

    @Override
    public final boolean canGoBack() {
        this.factory.awInit.ensureStarted(true);
        if (this.dispatcher.checkNeedsPost()) {
            return ((Boolean) this.factory.runOnUiThreadBlocking(() -> canGoBack())).booleanValue();
        }
        if (!NavigationControllerBridge.isEnabled()) {
            return this.contents.e();
        }
        NavigationControllerBridge bridge = NavigationControllerBridge.get(this.containerView);
        if (bridge != null) {
            return bridge.canGoBack();
        }
        return false;
    }

    @Override
    public final void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        this.factory.awInit.ensureStarted(true);
        if (this.dispatcher.checkNeedsPost()) {
            assert this.targetSdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR2;
            this.factory.addTask(() -> {
                if (!loadDataWithBaseUrlImpl(this, baseUrl, data, mimeType, encoding, historyUrl)) {
                    this.contents.a(baseUrl, data, mimeType, encoding, historyUrl);
                }
            });
        } else if (!loadDataWithBaseUrlWithNavigation(baseUrl, data, mimeType, encoding, historyUrl)) {
            this.contents.a(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    @Override
    public final void loadUrl(String url, Map map) {
        this.factory.awInit.ensureStarted(true);
        if (map == null) {
            map = new HashMap();
        }
        if (!url.startsWith("javascript:")) {
            long currentTimeMillis = System.currentTimeMillis();
            map.put(PageLoadTimingKeys.Helper.key(27440108), Long.toString(currentTimeMillis));
        }
        if (this.dispatcher.checkNeedsPost()) {
            assert this.targetSdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR2;
            // Copied into a separate local because a lambda may only capture a local that is
            // effectively final, and map may have been reassigned above.
            Map headers = map;
            this.factory.addTask(() -> {
                if (!loadUrlImpl(this, url, headers)) {
                    this.contents.a(url, headers);
                }
            });
        } else if (!loadUrlWithNavigation(url, map)) {
            this.contents.a(url, map);
        }
    }

    /**
     * Returns true only when the bridge accepted the load, letting the caller skip contents.
     * javascript: URLs always go to contents. A header "ignoreWebviewCache" equal to "1", in any
     * case such as "1" with no letters to vary, also skips the bridge: a map with that key set to
     * "1" makes this return false before the bridge is looked up.
     */
    private boolean loadUrlWithNavigation(String url, Map map) {
        boolean loaded = false;
        if (url.startsWith("javascript:")) {
            return false;
        }
        if (map != null && "1".equalsIgnoreCase((String) map.get("ignoreWebviewCache"))) {
            return false;
        }
        if (NavigationControllerBridge.isEnabled()) {
            // The headers, including the timing entry, become the load parameters' extra headers.
            org.chromium.content_public.browser.o_2 params = new org.chromium.content_public.browser.o_2(url, 0);
            if (map != null) {
                params.a(map);
            }
            NavigationControllerBridge bridge = NavigationControllerBridge.get(this.containerView);
            if (bridge != null) {
                loaded = bridge.load(params);
            }
            if (loaded) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void loadData(String data, String mimeType, String encoding) {
        this.factory.awInit.ensureStarted(true);
        if (this.dispatcher.checkNeedsPost()) {
            assert this.targetSdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR2;
            this.factory.addTask(() -> {
                if (!loadDataImpl(this, data, mimeType, encoding)) {
                    this.contents.a(data, mimeType, encoding);
                }
            });
            return;
        }
        boolean loaded;
        if (NavigationControllerBridge.isEnabled()) {
            org.chromium.content_public.browser.o_2 params = org.chromium.content_public.browser.o_2.a(TextUtils.isEmpty(data) ? "" : data, TextUtils.isEmpty(mimeType) ? "text/html" : mimeType, "base64".equals(encoding), null);
            NavigationControllerBridge bridge = NavigationControllerBridge.get(this.containerView);
            if (bridge != null) {
                loaded = bridge.load(params);
            } else {
                loaded = false;
            }
        } else {
            loaded = false;
        }
        if (!loaded) {
            this.contents.a(data, mimeType, encoding);
        }
    }

    /**
     * Builds bridge load parameters for loadDataWithBaseURL. Empty data becomes "", an empty mime
     * type "text/html", and an empty base or history URL "about:blank". A data: base URL keeps the
     * data as given, with a base64 flag only for encoding "base64" and the encoding passed on as
     * charset otherwise. Any other base URL, including the "about:blank" default, gets the data
     * re-encoded: for data "é" its UTF-8 bytes are base64-encoded, the base64 flag is set and the
     * charset is "utf-8".
     */
    private boolean loadDataWithBaseUrlWithNavigation(String requestedBaseUrl, String data, String mimeType, String encoding, String requestedHistoryUrl) {
        org.chromium.content_public.browser.o_2 params;
        boolean loaded;
        boolean result = false;
        if (NavigationControllerBridge.isEnabled()) {
            if (TextUtils.isEmpty(data)) {
                data = "";
            }
            if (TextUtils.isEmpty(mimeType)) {
                mimeType = "text/html";
            }
            String baseUrl = TextUtils.isEmpty(requestedBaseUrl) ? "about:blank" : requestedBaseUrl;
            String historyUrl = TextUtils.isEmpty(requestedHistoryUrl) ? "about:blank" : requestedHistoryUrl;
            if (baseUrl.startsWith("data:")) {
                boolean isBase64 = "base64".equals(encoding);
                params = org.chromium.content_public.browser.o_2.a(data, mimeType, isBase64, baseUrl, historyUrl, isBase64 ? null : encoding);
            } else {
                try {
                    // The encoding name is fixed, so UnsupportedEncodingException only satisfies
                    // the checked signature. If it were thrown, the data is logged and the method
                    // returns false so contents loads it instead.
                    params = org.chromium.content_public.browser.o_2.a(Base64.encodeToString(data.getBytes("utf-8"), Base64.DEFAULT), mimeType, true, baseUrl, historyUrl, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    org.chromium.base.n0_2.a(TAG, new Object[]{data, e});
                    params = null;
                }
            }
            if (params == null) {
                return false;
            }
            NavigationControllerBridge bridge = NavigationControllerBridge.get(this.containerView);
            if (bridge != null) {
                loaded = bridge.load(params);
            } else {
                loaded = false;
            }
            if (loaded) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Builds a new AwContents on the container view. With the bridge enabled, a null wrapper means
     * a new AwContentsClientWrapper around provider; without the bridge a wrapper must be null and
     * provider is the client. A given wrapper gets a copy of the current AwSettings, and the
     * adapter is then pointed at the new contents' settings so later setter calls reach it. If
     * contents already exists, i0 is called on it with the new contents before the new one is
     * returned.
     */
    public final AwContents createContents(AwContentsClientWrapper awContentsClientWrapper, boolean z) {
        org.chromium.android_webview.z1_2 contentsClient;
        AwContentsStatics.a(this.targetSdkVersion < Build.VERSION_CODES.LOLLIPOP);
        if (NavigationControllerBridge.isEnabled()) {
            contentsClient = awContentsClientWrapper == null ? new AwContentsClientWrapper(this.provider, this.containerView) : awContentsClientWrapper;
        } else {
            assert awContentsClientWrapper == null;
            contentsClient = this.provider;
        }
        // The flag z is passed through to AwContents unchanged, and NewContentsDependencyFactory
        // is used here, where initForReal's non-bridge path uses ContentsDependencyFactory.
        AwContents awContents = new AwContents(this.factory.awInit.getBrowserContext(), this.containerView, this.context, new InternalAccessAdapter(this, 0), new NativeDrawFunctorFactory(this, 0), contentsClient, awContentsClientWrapper == null ? this.settingsAdapter.getAwSettings() : new AwSettings(this.settingsAdapter.getAwSettings()), new NewContentsDependencyFactory(this), z);
        if (awContentsClientWrapper != null) {
            // Reads the settings back from the new contents, so the adapter holds the copy that
            // contents uses.
            this.settingsAdapter.setAwSettings(awContents.Y());
        }
        if (this.targetSdkVersion >= Build.VERSION_CODES.KITKAT) {
            try {
                // Same native call and single retry on UnsatisfiedLinkError as in initForReal.
                N.Mbm7UXr0();
            } catch (UnsatisfiedLinkError unused) {
                N.Mbm7UXr0();
            }
        }
        if (this.targetSdkVersion < Build.VERSION_CODES.LOLLIPOP) {
            awContents.x();
        }
        awContents.a(this.containerView.getLayerType(), (Paint) null);
        if (this.contents != null) {
            this.contents.i0(awContents);
        }
        return awContents;
    }

    @Override
    public final void resumeTimers() {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> resumeTimers());
        } else if (!this.contents.c(1)) {
            try {
                N.M556jcRe(false);
            } catch (UnsatisfiedLinkError unused) {
                N.M556jcRe(false);
            }
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        this.factory.awInit.ensureStarted(false);
        if (!this.dispatcher.checkNeedsPost()) {
            return this.contents.a(keyEvent);
        }
        return ((Boolean) this.factory.runOnUiThreadBlocking(() -> dispatchKeyEvent(keyEvent))).booleanValue();
    }

    @Override
    public final boolean isLoadFromCachedPage() {
        if (NavigationControllerBridge.isEnabled() && NavigationControllerBridge.get(this.containerView) != null) {
            return NavigationControllerBridge.get(this.containerView).isLoadFromCachedPage();
        }
        return false;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> onConfigurationChanged(configuration));
        } else {
            this.contents.a(configuration);
        }
    }

    @Override
    public final void c(String str, ValueCallback valueCallback) {
        if (!this.disableThreadChecking || !this.dispatcher.checkNeedsPost()) {
            checkUiThread();
            this.contents.b(str, ValueCallbackConverter.fromValueCallback(valueCallback));
            return;
        }
        this.factory.addTask(() -> c(str, valueCallback));
    }

    @Override
    public final void removeJavascriptInterface(String name) {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> removeJavascriptInterface(name));
        } else {
            this.contents.e(name);
        }
    }

    @Override
    public final boolean requestSnapshot(String str, Bitmap bitmap) {
        this.factory.awInit.ensureStarted(true);
        if (this.dispatcher.checkNeedsPost()) {
            return ((Boolean) this.factory.runOnUiThreadBlocking(() -> requestSnapshot(str, bitmap))).booleanValue();
        }
        if (NavigationControllerBridge.isEnabled() && NavigationControllerBridge.get(this.containerView) != null) {
            NavigationControllerBridge.requestSnapshot();
        }
        return false;
    }

    @Override
    public final void pauseTimers() {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> pauseTimers());
        } else if (!this.contents.c(1)) {
            try {
                N.M556jcRe(true);
            } catch (UnsatisfiedLinkError unused) {
                N.M556jcRe(true);
            }
        }
    }

    @Override
    public final void setScrollBarStyle(int style) {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> setScrollBarStyle(style));
        }
    }

    @Override
    public final void setSmartClipResultHandler(Handler handler) {
        checkUiThread();
        this.contents.setSmartClipResultHandler(handler);
    }

    @Override
    public final void b() {
        this.factory.awInit.ensureStarted(false);
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.runVoidTaskOnUiThreadBlocking(() -> this.contents.q());
        } else {
            this.contents.q();
        }
    }

    @Override
    public final boolean k() {
        this.factory.awInit.ensureStarted(false);
        if (this.dispatcher.checkNeedsPost()) {
            return ((Boolean) this.factory.runOnUiThreadBlocking(() -> k())).booleanValue();
        }
        return true;
    }

    @Override
    public final void stopLoading() {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> stopLoading());
        } else if (!NavigationControllerBridge.isEnabled()) {
            this.contents.U0();
        } else {
            NavigationControllerBridge bridge = NavigationControllerBridge.get(this.containerView);
            if (bridge != null) {
                bridge.stopLoading();
            }
        }
    }

    @Override
    public final void b(int i, int i2, int i3, int i4) {
        if (!this.dispatcher.checkNeedsPost()) {
            this.contents.a(i, i2, i3, i4);
        } else {
            this.factory.addTask(() -> b(i, i2, i3, i4));
        }
    }

    @Override
    public final void addJavascriptInterface(Object object, String name) {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> addJavascriptInterface(object, name));
        } else {
            if (javascriptInterfaceClass == null) {
                synchronized (WebViewChromium.class) {
                    try {
                        if (javascriptInterfaceClass == null) {
                            javascriptInterfaceClass = JavascriptInterface.class;
                        }
                    } catch (Exception unused) {
                    }
                }
            }
            Class cls = javascriptInterfaceClass;
            if (cls != null) {
                this.contents.a(object, name, cls);
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        if (!this.dispatcher.checkNeedsPost()) {
            this.contents.d(hasWindowFocus);
        } else {
            this.factory.addTask(() -> onWindowFocusChanged(hasWindowFocus));
        }
    }

    @Override
    public final void a(String str, ValueCallback valueCallback) {
        this.contents.c(str, ValueCallbackConverter.fromValueCallback(valueCallback));
    }

    @Override
    public final String[] getHttpAuthUsernamePassword(String host, String realm) {
        this.factory.awInit.ensureStarted(true);
        if (!this.dispatcher.checkNeedsPost()) {
            return ((HttpAuthDatabase) this.factory.awInit.getHttpAuthDatabase(this.context)).getHttpAuthUsernamePassword(host, realm);
        }
        return (String[]) this.factory.runOnUiThreadBlocking(() -> getHttpAuthUsernamePassword(host, realm));
    }

    @Override
    public final void onDetachedFromWindow() {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> onDetachedFromWindow());
        } else {
            this.contents.D0();
        }
    }

    @Override
    public final void a(boolean focused, int direction, Rect rect) {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> a(focused, direction, rect));
            return;
        }
        this.focused = focused;
        this.contents.a(focused, direction, rect);
    }

    @Override
    public final int d() {
        this.factory.awInit.ensureStarted(false);
        if (this.dispatcher.checkNeedsPost()) {
            return ((Integer) this.factory.runOnUiThreadBlocking(() -> d())).intValue();
        }
        return this.contents.o();
    }

    @Override
    public final int c() {
        this.factory.awInit.ensureStarted(false);
        if (this.dispatcher.checkNeedsPost()) {
            return ((Integer) this.factory.runOnUiThreadBlocking(() -> c())).intValue();
        }
        return this.contents.t();
    }

    @Override
    public final int h() {
        this.factory.awInit.ensureStarted(false);
        if (this.dispatcher.checkNeedsPost()) {
            return ((Integer) this.factory.runOnUiThreadBlocking(() -> h())).intValue();
        }
        return this.contents.s();
    }

    @Override
    public final int f() {
        this.factory.awInit.ensureStarted(false);
        if (this.dispatcher.checkNeedsPost()) {
            return ((Integer) this.factory.runOnUiThreadBlocking(() -> f())).intValue();
        }
        return this.contents.r();
    }

    @Override
    public final int g() {
        this.factory.awInit.ensureStarted(false);
        if (this.dispatcher.checkNeedsPost()) {
            return ((Integer) this.factory.runOnUiThreadBlocking(() -> g())).intValue();
        }
        return this.contents.p();
    }

    @Override
    public final boolean e() {
        this.factory.awInit.ensureStarted(false);
        if (this.dispatcher.checkNeedsPost()) {
            return ((Boolean) this.factory.runOnUiThreadBlocking(() -> e())).booleanValue();
        }
        return this.contents.A0();
    }

    @Override
    public final boolean i() {
        return !org.chromium.base.b0_2.b();
    }

    @Override
    public final boolean b(MotionEvent motionEvent) {
        this.factory.awInit.ensureStarted(false);
        if (this.dispatcher.checkNeedsPost()) {
            return ((Boolean) this.factory.runOnUiThreadBlocking(() -> b(motionEvent))).booleanValue();
        }
        return this.contents.b(motionEvent);
    }

    @Override
    public final boolean a(MotionEvent motionEvent) {
        this.factory.awInit.ensureStarted(false);
        if (this.dispatcher.checkNeedsPost()) {
            return ((Boolean) this.factory.runOnUiThreadBlocking(() -> a(motionEvent))).booleanValue();
        }
        return this.contents.c(motionEvent);
    }

    @Override
    public final boolean c(MotionEvent motionEvent) {
        this.factory.awInit.ensureStarted(false);
        if (this.dispatcher.checkNeedsPost()) {
            return ((Boolean) this.factory.runOnUiThreadBlocking(() -> c(motionEvent))).booleanValue();
        }
        return this.contents.a(motionEvent);
    }

    @Override
    public final int getContentHeight() {
        AwContents awContents = this.contents;
        if (awContents == null) {
            return 0;
        }
        return awContents.E();
    }

    @Override
    public final int getProgress() {
        AwContents awContents = this.contents;
        if (awContents == null) {
            return 100;
        }
        return awContents.O();
    }

    @Override
    public final boolean isDestroyed() {
        return this.destroyed;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        this.factory.awInit.ensureStarted(false);
        if (this.dispatcher.checkNeedsPost()) {
            return ((Boolean) this.factory.runOnUiThreadBlocking(() -> onKeyDown(keyCode, keyEvent))).booleanValue();
        }
        return false;
    }

    @Override
    public final boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent keyEvent) {
        this.factory.awInit.ensureStarted(false);
        if (this.dispatcher.checkNeedsPost()) {
            return ((Boolean) this.factory.runOnUiThreadBlocking(() -> onKeyMultiple(keyCode, repeatCount, keyEvent))).booleanValue();
        }
        return false;
    }

    @Override
    public final void a(Canvas canvas) {
        this.factory.awInit.ensureStarted(true);
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.runVoidTaskOnUiThreadBlocking(() -> this.contents.a(canvas));
        } else {
            this.contents.a(canvas);
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        this.factory.awInit.ensureStarted(false);
        if (this.dispatcher.checkNeedsPost()) {
            return ((Boolean) this.factory.runOnUiThreadBlocking(() -> onKeyUp(keyCode, keyEvent))).booleanValue();
        }
        return this.contents.b(keyCode, keyEvent);
    }

    @Override
    public final void onPause() {
        if (!this.isPreRender) {
            if (!this.dispatcher.checkNeedsPost()) {
                this.paused = true;
                this.contents.F0();
                return;
            }
            this.factory.addTask(() -> onPause());
        }
    }

    @Override
    public final void onResume() {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> onResume());
            return;
        }
        this.paused = false;
        this.contents.H0();
    }

    @Override
    public final void saveWebArchive(String basename, boolean autoname, ValueCallback valueCallback) {
        if (!this.dispatcher.checkNeedsPost()) {
            this.contents.a(basename, autoname, ValueCallbackConverter.fromValueCallback(valueCallback));
        } else {
            this.factory.addTask(() -> saveWebArchive(basename, autoname, valueCallback));
        }
    }

    @Override
    public final boolean saveWebPage(int i, boolean z, int i2, int i3, ValueCallback valueCallback) {
        if (this.dispatcher.checkNeedsPost()) {
            return ((Boolean) this.factory.runOnUiThreadBlocking(() -> saveWebPage(i, z, i2, i3, valueCallback))).booleanValue();
        }
        return this.contents.a(i, z, i2, i3, valueCallback);
    }

    @Override
    public final boolean selectText() {
        this.factory.awInit.ensureStarted(true);
        if (this.dispatcher.checkNeedsPost()) {
            return ((Boolean) this.factory.runOnUiThreadBlocking(() -> selectText())).booleanValue();
        }
        return this.contents.Q0();
    }

    @Override
    public final void setInitialScale(int scaleInPercent) {
        this.settingsAdapter.getAwSettings().a((float) scaleInPercent);
    }

    @Override
    public final void setInputEnhanceControllerHeight(int height) {
        this.contents.h(height);
    }

    @Override
    public final void setLayerType(int layerType, Paint paint) {
        if (this.contents == null) {
            return;
        }
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> setLayerType(layerType, paint));
        } else {
            this.contents.a(layerType, paint);
        }
    }

    @Override
    public final void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        this.factory.awInit.ensureStarted(false);
        checkUiThread();
        this.viewDelegate.a(layoutParams);
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.runVoidTaskOnUiThreadBlocking(() -> this.contents.a(layoutParams));
        } else {
            this.contents.a(layoutParams);
        }
    }

    @Override
    public final void p() {
        this.contents.E0();
    }

    @Override
    public final boolean requestChildRectangleOnScreen(View view, Rect rect, boolean immediate) {
        this.factory.awInit.ensureStarted(false);
        if (this.dispatcher.checkNeedsPost()) {
            return ((Boolean) this.factory.runOnUiThreadBlocking(() -> requestChildRectangleOnScreen(view, rect, immediate))).booleanValue();
        }
        return this.contents.a(view, rect, immediate);
    }

    @Override
    public final void requestImageByUrl(String str, int i, ValueCallback valueCallback) {
        this.contents.a(str, i, valueCallback);
    }

    @Override
    public final void setIsPreRender(boolean isPreRender) {
        int i;
        this.isPreRender = isPreRender;
        if (isPreRender) {
            i = 1;
            if (isPreRender) {
                i = 1;
            }
        } else {
            i = isPreRender ? 1 : 0;
        }
        if (this.contents != null) {
            this.contents.j(i);
            this.contents.i(isPreRender);
        }
    }

    @Override
    public final AccessibilityNodeProvider a() {
        this.factory.awInit.ensureStarted(false);
        if (this.dispatcher.checkNeedsPost()) {
            return (AccessibilityNodeProvider) this.factory.runOnUiThreadBlocking(() -> a());
        }
        return this.contents.B();
    }

    @Override
    public final void a(boolean z, boolean z2) {
        this.contents.c(z, z2);
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        this.factory.awInit.ensureStarted(false);
        if (this.dispatcher.checkNeedsPost()) {
            return null;
        }
        return this.contents.a(editorInfo);
    }

    @Override
    public final void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> setHttpAuthUsernamePassword(host, realm, username, password));
            return;
        }
        ((HttpAuthDatabase) this.factory.awInit.getHttpAuthDatabase(this.context)).setHttpAuthUsernamePassword(host, realm, username, password);
    }

    @Override
    public final void setOverScrollMode(int mode) {
        if (this.contents == null) {
            return;
        }
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> setOverScrollMode(mode));
        }
    }

    @Override
    public final void a(long requestId, k0_2 callback) {
        this.dispatcher.insertVisualStateCallback(requestId, new VisualStateCallbackAdapter(callback));
    }

    @Override
    public final Handler a(Handler handler) {
        return handler;
    }

    @Override
    public final View a(View view) {
        return view;
    }

    @Override
    public final void zoomBy(float zoomFactor) {
        this.factory.awInit.ensureStarted(true);
        checkUiThread();
        this.contents.a(zoomFactor);
    }

    @Override
    public final void clearCache(boolean includeDiskFiles) {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> clearCache(includeDiskFiles));
        } else {
            this.contents.a(includeDiskFiles);
        }
    }

    @Override
    public final void findNext(boolean forward) {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> findNext(forward));
        } else {
            this.contents.b(forward);
        }
    }

    @Override
    public final boolean zoomOut() {
        this.factory.awInit.ensureStarted(true);
        if (this.dispatcher.checkNeedsPost()) {
            return ((Boolean) this.factory.runOnUiThreadBlocking(() -> zoomOut())).booleanValue();
        }
        if (!this.contents.h()) {
            return false;
        }
        this.contents.a(0.8f);
        return true;
    }

    @Override
    public final boolean pageDown(boolean bottom) {
        this.factory.awInit.ensureStarted(true);
        if (this.dispatcher.checkNeedsPost()) {
            return ((Boolean) this.factory.runOnUiThreadBlocking(() -> pageDown(bottom))).booleanValue();
        }
        return this.contents.e(bottom);
    }

    @Override
    public final boolean pageUp(boolean top) {
        this.factory.awInit.ensureStarted(true);
        if (this.dispatcher.checkNeedsPost()) {
            return ((Boolean) this.factory.runOnUiThreadBlocking(() -> pageUp(top))).booleanValue();
        }
        return this.contents.f(top);
    }

    @Override
    public final void reload() {
        if (!this.dispatcher.checkNeedsPost()) {
            this.contents.M0();
        } else {
            this.factory.addTask(() -> reload());
        }
    }

    @Override
    public final void selectAll() {
        this.factory.awInit.ensureStarted(true);
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> selectAll());
        } else {
            this.contents.P0();
        }
    }

    @Override
    public final void selectionDone() {
        this.factory.awInit.ensureStarted(true);
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> selectionDone());
        } else {
            this.contents.R0();
        }
    }

    @Override
    public final void setBackgroundColor(int color) {
        this.factory.awInit.ensureStarted(false);
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> setBackgroundColor(color));
            return;
        }
        this.contents.g(color);
        this.backgroundColorSet = true;
        this.backgroundColor = color;
    }

    @Override
    public final void a(s_2 listener) {
        this.factory.awInit.ensureStarted(true);
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> a(listener));
            return;
        }
        this.listenerAdapter = new ContentsListenerAdapter(listener);
        this.contents.a(this.listenerAdapter);
    }

    @Override
    public final void setTopControls(View view) {
        if (this.topControlsView != view) {
            if (this.topControlsView != null) {
                this.containerView.removeView(this.topControlsView);
            }
            if (view != null) {
                this.containerView.addView(view, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0));
            }
            this.topControlsView = view;
            this.contents.b(view);
            if (NavigationControllerBridge.isEnabled()) {
                NavigationControllerBridge.get(this.containerView).setTopControls(view);
            }
        }
    }

    @Override
    public final boolean zoomIn() {
        this.factory.awInit.ensureStarted(true);
        if (this.dispatcher.checkNeedsPost()) {
            return ((Boolean) this.factory.runOnUiThreadBlocking(() -> zoomIn())).booleanValue();
        }
        if (!this.contents.g()) {
            return false;
        }
        this.contents.a(1.25f);
        return true;
    }

    @Override
    public final void flingScroll(int velocityX, int velocityY) {
        if (!this.dispatcher.checkNeedsPost()) {
            this.contents.a(velocityX, velocityY);
        } else {
            this.factory.addTask(() -> flingScroll(velocityX, velocityY));
        }
    }

    @Override
    public final void b(String str, ValueCallback valueCallback) {
        if (!this.disableThreadChecking || !this.dispatcher.checkNeedsPost()) {
            checkUiThread();
            this.contents.a(str, ValueCallbackConverter.fromValueCallback(valueCallback));
            return;
        }
        this.factory.addTask(() -> b(str, valueCallback));
    }

    @Override
    public final boolean b(View view) {
        return this.contents.a(view);
    }

    @Override
    public final void b(ValueCallback valueCallback) {
        if (!this.dispatcher.checkNeedsPost()) {
            this.contents.a(valueCallback);
        } else {
            this.factory.addTask(() -> b(valueCallback));
        }
    }

    @Override
    public final boolean m() {
        return this.contents.l0();
    }

    @Override
    public final Bitmap getFavicon() {
        this.factory.awInit.ensureStarted(true);
        if (this.dispatcher.checkNeedsPost()) {
            return (Bitmap) this.factory.runOnUiThreadBlocking(() -> getFavicon());
        }
        return this.contents.J();
    }

    @Override
    public final float getScale() {
        this.factory.awInit.ensureStarted(true);
        return this.contents.V();
    }

    @Override
    public final String getSelection() {
        this.factory.awInit.ensureStarted(true);
        if (this.dispatcher.checkNeedsPost()) {
            return (String) this.factory.runOnUiThreadBlocking(() -> getSelection());
        }
        return this.contents.X();
    }

    @Override
    public final String getTitle() {
        this.factory.awInit.ensureStarted(true);
        if (this.dispatcher.checkNeedsPost()) {
            return (String) this.factory.runOnUiThreadBlocking(() -> getTitle());
        }
        return this.contents.Z();
    }

    @Override
    public final String getUrl() {
        this.factory.awInit.ensureStarted(true);
        if (this.dispatcher.checkNeedsPost()) {
            return (String) this.factory.runOnUiThreadBlocking(() -> getUrl());
        }
        GURL gurl = this.contents.a0();
        if ((gurl == null || gurl.g().startsWith("data:")) && NavigationControllerBridge.isEnabled()) {
            NavigationControllerBridge bridge = NavigationControllerBridge.get(this.containerView);
            if (bridge != null) {
                return bridge.getUrl();
            }
        }
        if (gurl != null) {
            return gurl.g();
        }
        return null;
    }

    @Override
    public final String getOriginalUrl() {
        this.factory.awInit.ensureStarted(true);
        if (this.dispatcher.checkNeedsPost()) {
            return (String) this.factory.runOnUiThreadBlocking(() -> getOriginalUrl());
        }
        String originalUrl = this.contents.S();
        if ((originalUrl == null || originalUrl.startsWith("data:")) && NavigationControllerBridge.isEnabled()) {
            NavigationControllerBridge bridge = NavigationControllerBridge.get(this.containerView);
            if (bridge != null) {
                originalUrl = bridge.getUrl();
            }
        }
        return originalUrl;
    }

    @Override
    public final String getForwardUrl() {
        if (!NavigationControllerBridge.isEnabled() || NavigationControllerBridge.get(this.containerView) == null) {
            return this.contents.P().getForwardUrl();
        }
        return NavigationControllerBridge.get(this.containerView).getForwardUrl();
    }

    @Override
    public final String getBackUrl() {
        if (!NavigationControllerBridge.isEnabled() || NavigationControllerBridge.get(this.containerView) == null) {
            return this.contents.P().getBackUrl();
        }
        return NavigationControllerBridge.get(this.containerView).getBackUrl();
    }

    @Override
    public final SslCertificate getCertificate() {
        this.factory.awInit.ensureStarted(true);
        if (this.dispatcher.checkNeedsPost()) {
            return (SslCertificate) this.factory.runOnUiThreadBlocking(() -> getCertificate());
        }
        return this.contents.C();
    }

    @Override
    public final void setNetworkAvailable(boolean networkUp) {
        if (!this.dispatcher.checkNeedsPost()) {
            this.contents.j(networkUp);
        } else {
            this.factory.addTask(() -> setNetworkAvailable(networkUp));
        }
    }

    @Override
    public final void requestImageRef(Message message) {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> requestImageRef(message));
            return;
        }
        this.contents.c(message);
    }

    @Override
    public final void requestFocusNodeHref(Message message) {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> requestFocusNodeHref(message));
            return;
        }
        this.contents.b(message);
    }

    @Override
    public final void documentHasImages(Message message) {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> documentHasImages(message));
            return;
        }
        this.contents.a(message);
    }

    @Override
    public final void postUrl(String url, byte[] postData) {
        this.factory.awInit.ensureStarted(true);
        if (this.dispatcher.checkNeedsPost()) {
            assert this.targetSdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR2;
            this.factory.addTask(() -> postUrl(url, postData));
        } else if (!postUrlImpl(this, url, postData)) {
            if (!this.contents.c(1)) {
                org.chromium.content_public.browser.o_2 params = org.chromium.content_public.browser.o_2.a(url, postData);
                HashMap hashMap = new HashMap();
                hashMap.put("Content-Type", "application/x-www-form-urlencoded");
                params.a(hashMap);
                this.contents.a(params);
            }
        }
    }

    @Override
    public final void saveWebArchive(String filename) {
        saveWebArchive(filename, false, null);
    }

    @Override
    public final void extractSmartClipData(int x, int y, int width, int height) {
        checkUiThread();
        this.contents.extractSmartClipData(x, y, width, height);
    }

    @Override
    public final w0_2 v() {
        return this;
    }

    @Override
    public final x0_2 l() {
        return this;
    }

    @Override
    public final BackForwardListAdapter a(Bundle bundle) {
        this.factory.awInit.ensureStarted(true);
        if (this.dispatcher.checkNeedsPost()) {
            return (BackForwardListAdapter) this.factory.runOnUiThreadBlocking(() -> a(bundle));
        }
        if (bundle == null) {
            return null;
        }
        if (NavigationControllerBridge.isEnabled()) {
            NavigationControllerBridge bridge = NavigationControllerBridge.get(this.containerView);
            if (bridge != null) {
                return bridge.restoreState(bundle);
            }
            return null;
        } else if (!this.contents.a(bundle)) {
            return null;
        } else {
            return s();
        }
    }

    @Override
    public final BackForwardListAdapter b(Bundle bundle) {
        this.factory.awInit.ensureStarted(true);
        if (this.dispatcher.checkNeedsPost()) {
            return (BackForwardListAdapter) this.factory.runOnUiThreadBlocking(() -> b(bundle));
        }
        if (bundle == null) {
            return null;
        }
        if (NavigationControllerBridge.isEnabled()) {
            NavigationControllerBridge bridge = NavigationControllerBridge.get(this.containerView);
            if (bridge != null) {
                return bridge.saveState(bundle);
            }
            return null;
        } else if (!this.contents.b(bundle)) {
            return null;
        } else {
            return s();
        }
    }

    @Override
    public final BackForwardListAdapter s() {
        this.factory.awInit.ensureStarted(true);
        if (this.dispatcher.checkNeedsPost()) {
            return (BackForwardListAdapter) this.factory.runOnUiThreadBlocking(() -> s());
        }
        if (!NavigationControllerBridge.isEnabled()) {
            org.chromium.content_public.browser.r_2 history = this.contents.Q();
            if (history == null) {
                history = new org.chromium.content_public.browser.r_2();
            }
            return new BackForwardListAdapter(toBackForwardList(history));
        }
        NavigationControllerBridge bridge = NavigationControllerBridge.get(this.containerView);
        if (bridge != null) {
            return bridge.copyBackForwardList();
        }
        return new BackForwardListAdapter(toBackForwardList(new org.chromium.content_public.browser.r_2()));
    }

    /**
     * Empty on purpose: the interface method has no work here.
     */
    @Override
    public final void t() {
    }

    @Override
    public final boolean u() {
        return this.containerView.getParent() != null ? this.viewDelegate.b() : false;
    }

    @Override
    public final boolean a(Bitmap bitmap) {
        if (NavigationControllerBridge.isEnabled() && NavigationControllerBridge.get(this.containerView) != null) {
            return NavigationControllerBridge.get(this.containerView).captureSnapshot(bitmap);
        }
        return this.contents.a(bitmap);
    }

    @Override
    public final void a(Object obj, ValueCallback valueCallback, int i, int i2, int i3, int i4) {
        this.contents.a(obj, valueCallback, i, i2, i3, i4);
    }

    @Override
    public final void a(Object obj) {
        this.contents.a(obj);
    }

    @Override
    public final void a(SparseArray sparseArray) {
        this.factory.awInit.ensureStarted(false);
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.runVoidTaskOnUiThreadBlocking(() -> this.contents.a(sparseArray));
            return;
        }
        this.contents.a(sparseArray);
    }

    @Override
    public final void a(ViewStructure viewStructure, int i) {
        this.factory.awInit.ensureStarted(false);
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.runVoidTaskOnUiThreadBlocking(() -> a(viewStructure, i));
        }
    }

    @Override
    public final void a(ViewStructure viewStructure) {
        org.chromium.components.content_capture.c_2.a();
        this.contents.a(new OnscreenContentProvider(org.chromium.components.embedder_support.application.b.a(this.containerView.getContext()), this.containerView, viewStructure, this.contents.f0()));
    }

    @Override
    public final void a(ValueCallback valueCallback) {
        this.contents.b(valueCallback);
    }

    @Override
    public final boolean a(Boolean bool, Bitmap bitmap) {
        boolean captured;
        boolean result = false;
        if (NavigationControllerBridge.isEnabled()) {
            NavigationControllerBridge bridge = NavigationControllerBridge.get(this.containerView);
            if (bridge != null) {
                captured = bridge.captureSnapshot(bool, bitmap);
            } else {
                captured = false;
            }
            if (captured) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public final void a(boolean z) {
        if (NavigationControllerBridge.isEnabled() && NavigationControllerBridge.get(this.containerView) != null) {
            NavigationControllerBridge.get(this.containerView).reset();
        }
        this.contents.g(z);
    }

    @Override
    public final void forceUpdateTopControlsOffset(boolean z) {
        this.contents.c(z);
    }

    @Override
    public final org.chromium.android_webview.q4_2 createPrintDocumentAdapter(String documentName) {
        checkUiThread();
        return new org.chromium.android_webview.q4_2(this.contents.U(), documentName);
    }

    @Override
    public final boolean canGoForward() {
        this.factory.awInit.ensureStarted(true);
        if (this.dispatcher.checkNeedsPost()) {
            return ((Boolean) this.factory.runOnUiThreadBlocking(() -> canGoForward())).booleanValue();
        }
        if (NavigationControllerBridge.isEnabled()) {
            NavigationControllerBridge bridge = NavigationControllerBridge.get(this.containerView);
            return bridge != null ? bridge.canGoForward() : false;
        }
        return this.contents.f();
    }

    @Override
    public final boolean canZoomIn() {
        if (this.dispatcher.checkNeedsPost()) {
            return false;
        }
        return this.contents.g();
    }

    @Override
    public final boolean canZoomOut() {
        if (this.dispatcher.checkNeedsPost()) {
            return false;
        }
        return this.contents.h();
    }

    @Override
    public final Picture capturePicture() {
        this.factory.awInit.ensureStarted(true);
        if (this.dispatcher.checkNeedsPost()) {
            return (Picture) this.factory.runOnUiThreadBlocking(() -> capturePicture());
        }
        return this.contents.i();
    }

    @Override
    public final void clearFormData() {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> clearFormData());
            return;
        }
        this.contents.k0();
    }

    @Override
    public final void clearHistory() {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> clearHistory());
            return;
        }
        if (NavigationControllerBridge.isEnabled()) {
            NavigationControllerBridge bridge = NavigationControllerBridge.get(this.containerView);
            if (bridge != null) {
                bridge.clearHistory();
            }
        } else {
            this.contents.k();
        }
    }

    @Override
    public final void clearMatches() {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> clearMatches());
            return;
        }
        this.contents.l();
    }

    @Override
    public final void clearSslPreferences() {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> clearSslPreferences());
            return;
        }
        this.contents.m();
    }

    @Override
    public final void destroy() {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> destroy());
            return;
        }
        if (this.destroyed) {
            Log.e(TAG, "WebViewChromium.destroy: is already destroyed and call destroy() again");
            return;
        }
        this.destroyed = true;
        this.settingsAdapter.release();
        ContentsListenerAdapter adapter = this.listenerAdapter;
        if (adapter != null) {
            adapter.setEnabled(false);
            // An adapter around a null listener is installed, so contents keeps a listener object
            // but forwards nothing.
            this.listenerAdapter = new ContentsListenerAdapter(null);
            this.contents.a(this.listenerAdapter);
        }
        if (NavigationControllerBridge.isEnabled()) {
            NavigationControllerBridge.remove(this.containerView);
        }
        // The casts pick the overloads; the WebChrome client is cleared first, which also turns
        // off custom-view support in the settings.
        a((WebChromeClientAdapter) null);
        a((WebViewClientAdapter) null);
        this.provider.reset();
        this.provider.setFindListener(null);
        this.provider.setDownloadListener(null);
        this.contents.v();
    }

    @Override
    public final void expandSelection() {
        this.factory.awInit.ensureStarted(true);
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> expandSelection());
            return;
        }
        this.contents.A();
    }

    @Override
    public final void findAllAsync(String find) {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> findAllAsync(find));
            return;
        }
        this.contents.b(find);
    }

    @Override
    public final boolean getCurrentPageFullSnapshot(Bitmap.Config config, int i, int i2, ValueCallback valueCallback) {
        if (this.dispatcher.checkNeedsPost()) {
            return ((Boolean) this.factory.runOnUiThreadBlocking(() -> getCurrentPageFullSnapshot(config, i, i2, valueCallback))).booleanValue();
        }
        return this.contents.a(config, i, i2, valueCallback);
    }

    @Override
    public final boolean getDomSnapshot(String str, Bitmap.Config config, ValueCallback valueCallback) {
        if (this.dispatcher.checkNeedsPost()) {
            return ((Boolean) this.factory.runOnUiThreadBlocking(() -> getDomSnapshot(str, config, valueCallback))).booleanValue();
        }
        return this.contents.a(str, config, valueCallback);
    }

    @Override
    public final void goBack() {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> goBack());
            return;
        }
        if (NavigationControllerBridge.isEnabled()) {
            NavigationControllerBridge bridge = NavigationControllerBridge.get(this.containerView);
            if (bridge != null) {
                bridge.goBack();
            }
        } else {
            this.contents.h0();
        }
    }

    @Override
    public final void goBackOrForward(int steps) {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> goBackOrForward(steps));
            return;
        }
        if (NavigationControllerBridge.isEnabled()) {
            NavigationControllerBridge bridge = NavigationControllerBridge.get(this.containerView);
            if (bridge != null) {
                bridge.goBackOrForward(steps);
            }
        } else {
            this.contents.b(steps);
        }
    }

    @Override
    public final void goForward() {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> goForward());
            return;
        }
        if (NavigationControllerBridge.isEnabled()) {
            NavigationControllerBridge bridge = NavigationControllerBridge.get(this.containerView);
            if (bridge != null) {
                bridge.goForward();
            }
        } else {
            this.contents.i0();
        }
    }

    @Override
    public final void invokeZoomPicker() {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> invokeZoomPicker());
            return;
        }
        this.contents.m0();
    }

    @Override
    public final h0_2 n() {
        this.factory.awInit.ensureStarted(true);
        if (this.dispatcher.checkNeedsPost()) {
            return (h0_2) this.factory.runOnUiThreadBlocking(() -> n());
        }
        org.chromium.android_webview.f1_2 hitTestData = this.contents.N();
        if (hitTestData == null) {
            return this.hitTestResult;
        }
        this.hitTestResult.a(hitTestData.a);
        this.hitTestResult.b(hitTestData.b);
        this.hitTestResult.c(hitTestData.c);
        this.hitTestResult.d(hitTestData.e);
        this.hitTestResult.a(hitTestData.d);
        this.hitTestResult.d(Boolean.valueOf(hitTestData.f));
        this.hitTestResult.c(Boolean.valueOf(hitTestData.g));
        this.hitTestResult.b(Boolean.valueOf(hitTestData.h));
        this.hitTestResult.a(Boolean.valueOf(hitTestData.i));
        this.hitTestResult.a(new Rect(hitTestData.j, hitTestData.k, hitTestData.l, hitTestData.m));
        return this.hitTestResult;
    }

    @Override
    public final void onAttachedToWindow() {
        this.factory.awInit.ensureStarted(false);
        checkUiThread();
        this.contents.z0();
    }

    @Override
    public final void paste(String text) {
        this.factory.awInit.ensureStarted(true);
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> paste(text));
            return;
        }
        this.contents.d(text);
    }

    @Override
    public final void pruneForwardHistory() {
        if (NavigationControllerBridge.isEnabled()) {
            NavigationControllerBridge bridge = NavigationControllerBridge.get(this.containerView);
            if (bridge != null) {
                bridge.pruneForwardHistory();
            }
        } else {
            this.contents.L0();
        }
    }

    @Override
    public final MessagePortImpl[] r() {
        MessagePort[] ports = this.dispatcher.createWebMessageChannel();
        MessagePortImpl[] portAdapters;
        if (ports == null) {
            portAdapters = null;
        } else {
            portAdapters = new MessagePortImpl[ports.length];
            for (int i = 0; i < ports.length; i++) {
                portAdapters[i] = new MessagePortImpl(ports[i]);
            }
        }
        return portAdapters;
    }

    @Override
    public final void a(Map map) {
        SystemClock.uptimeMillis();
        boolean needsStart = !this.factory.awInit.isStarted();
        try (a_2 scope = a_2.b("WebViewChromium.init")) {
            if (this.targetSdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                this.factory.awInit.ensureStarted(false);
                checkUiThread();
            } else {
                this.factory.awInit.ensureStarted(true);
            }
            int sdkVersion = this.targetSdkVersion;
            // For target level 23, isPreJellyBean and isPreKitKat are false and isPreNougat is
            // true; for 24 all three are false. The last flag is passed three times to AwSettings.
            boolean isPreJellyBean = sdkVersion < 16;
            boolean isPreKitKat = sdkVersion < 19;
            boolean isPreNougat = sdkVersion <= 23;
            this.provider = this.factory.createContentsClientAdapter(this.containerView, this.context);
            try (a_2 settingsScope = a_2.b("WebViewChromium.ContentSettingsAdapter")) {
                AwSettings settings = new AwSettings(this.context, isPreJellyBean, isPreKitKat, isPreNougat, isPreNougat, isPreNougat, map);
                this.settingsAdapter = new ContentSettingsAdapter(settings);
            }
            this.settingsAdapter.setInitialized(true);
            // Apps targeting below Lollipop get mixed-content mode 0, third-party cookies enabled,
            // and b0 on the settings.
            if (this.targetSdkVersion < Build.VERSION_CODES.LOLLIPOP) {
                this.settingsAdapter.setMixedContentMode(0);
                this.settingsAdapter.setAcceptThirdPartyCookies(true);
                this.settingsAdapter.getAwSettings().b0();
            }
            // Apps targeting P or later get Z and a0 on the settings.
            if (this.targetSdkVersion >= Build.VERSION_CODES.P) {
                this.settingsAdapter.getAwSettings().Z();
                this.settingsAdapter.getAwSettings().a0();
            }
            if (this.disableThreadChecking) {
                // Turns off the framework WebView's own thread checks.
                try {
                    // Reflection failures of every listed kind are swallowed, so init continues
                    // with the framework flag unchanged.
                    Field declaredField = Class.forName("android.webkit.WebView")
                            .getDeclaredField("sEnforceThreadChecking");
                    declaredField.setAccessible(true);
                    declaredField.setBoolean(null, false);
                    declaredField.setAccessible(false);
                } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
                }
            }
            // Queued last, so initForReal sees the finished provider and settings.
            this.factory.addTask(() -> initForReal(this));
        }
        if (this.factory.awInit.isStarted()) {
            if (needsStart) {
                SystemClock.uptimeMillis();
            } else {
                SystemClock.uptimeMillis();
            }
        }
    }

    @Override
    public final void a(int visibility) {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> a(visibility));
            return;
        }
        if (NavigationControllerBridge.isEnabled()) {
            NavigationControllerBridge bridge = NavigationControllerBridge.get(this.containerView);
            if (bridge != null) {
                bridge.onWindowVisibilityChanged(visibility);
            }
        }
        this.contents.e(visibility);
    }

    @Override
    public final void a(int width, int height, int oldWidth, int oldHeight) {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> a(width, height, oldWidth, oldHeight));
            return;
        }
        if (NavigationControllerBridge.isEnabled()) {
            NavigationControllerBridge bridge = NavigationControllerBridge.get(this.containerView);
            if (bridge != null) {
                bridge.onSizeChanged(width, height, oldWidth, oldHeight);
            }
        } else {
            this.contents.b(width, height, oldWidth, oldHeight);
        }
    }

    @Override
    public final void a(int i, int i2, boolean z, boolean z2) {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> a(i, i2, z, z2));
            return;
        }
        this.contents.a(i, i2, z, z2);
    }

    @Override
    public final void a(boolean z, int i, int i2, int i3, int i4) {
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> a(z, i, i2, i3, i4));
            return;
        }
        this.contents.a(z, i, i2, i3, i4);
    }

    @Override
    public final void a(f0_2 listener) {
        this.provider.setFindListener(listener);
    }

    @Override
    public final void a(WebViewClientAdapter client) {
        this.dispatcher.setWebViewClient(client);
        this.provider.webViewClient = this.dispatcher.getWebViewClient();
    }

    @Override
    public final void a(DownloadListenerAdapter listener) {
        this.provider.setDownloadListener(listener);
    }

    @Override
    public final void a(WebChromeClientAdapter adapter) {
        AwSettings settings = this.settingsAdapter.getAwSettings();
        boolean supportsCustomView = false;
        if (adapter != null) {
            // Fullscreen custom views are only enabled when the client overrides both callbacks.
            Class cls = adapter.getClass();
            boolean hasShowCustomView = false;
            boolean hasHideCustomView = false;
            for (; cls != w_2.class && (!hasShowCustomView || !hasHideCustomView); cls = cls.getSuperclass()) {
                if (!hasShowCustomView) {
                    try {
                        cls.getDeclaredMethod("onShowCustomView", View.class, u_2.class);
                        hasShowCustomView = true;
                    } catch (NoSuchMethodException e) {
                    }
                }
                if (!hasHideCustomView) {
                    try {
                        cls.getDeclaredMethod("onHideCustomView");
                        hasHideCustomView = true;
                    } catch (NoSuchMethodException e) {
                    }
                }
            }
            if (hasShowCustomView && hasHideCustomView) {
                supportsCustomView = true;
            }
        }
        settings.n(supportsCustomView);
        this.dispatcher.setWebChromeClient(adapter);
        this.provider.setWebChromeClient(this.dispatcher.getWebChromeClient());
    }

    @Override
    public final void a(WebMessageAdapter message, Uri uri) {
        this.dispatcher.postMessageToMainFrame(message.a(), uri.toString(), MessagePortImpl.toMessagePorts(message.b()));
    }

    @Override
    public final boolean a(DragEvent dragEvent) {
        this.factory.awInit.ensureStarted(false);
        if (this.dispatcher.checkNeedsPost()) {
            return ((Boolean) this.factory.runOnUiThreadBlocking(() -> a(dragEvent))).booleanValue();
        }
        return this.contents.a(dragEvent);
    }

    @Override
    public final void a(View view, int i) {
        if (this.contents == null) {
            return;
        }
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.addTask(() -> a(view, i));
            return;
        }
        this.contents.a(view, i);
    }

    @Override
    public final boolean a(int i, Rect rect) {
        this.factory.awInit.ensureStarted(false);
        if (this.dispatcher.checkNeedsPost()) {
            return ((Boolean) this.factory.runOnUiThreadBlocking(() -> a(i, rect))).booleanValue();
        }
        this.contents.O0();
        return this.viewDelegate.a(i, rect);
    }

    @Override
    public final void a(int i, int i2) {
        this.factory.awInit.ensureStarted(false);
        if (this.dispatcher.checkNeedsPost()) {
            this.factory.runVoidTaskOnUiThreadBlocking(() -> this.contents.b(i, i2));
            return;
        }
        this.contents.b(i, i2);
    }

    @Override
    public final void a(UCExtensionDispatcher extensionDispatcher) {
        this.provider.setExtensionDispatcher(extensionDispatcher);
    }

    @Override
    public final boolean a(int i, KeyEvent keyEvent) {
        return this.contents.a(i, keyEvent);
    }

    @Override
    public final boolean isMobileType() {
        return this.contents.o0();
    }

    @Override
    public final void j() {
        this.contents.J0();
    }

    @Override
    public final void markTnStart(long j, int i) {
        this.contents.a(j, i);
    }

    @Override
    public final ContentSettingsAdapter o() {
        return this.settingsAdapter;
    }

    @Override
    public final void placeRenderView(ViewGroup viewGroup) {
        this.contents.a(viewGroup);
    }

    @Override
    public final void q() {
        this.contents.V0();
    }

    @Override
    public final void updateContext(Context context) {
        this.contents.b(context);
    }

    public final WebViewContentsClientAdapter getContentsClientAdapter() {
        return this.provider;
    }

    public final int getBackgroundColor() {
        // Holds the last color set, or 0 if none was set, whatever backgroundColorSet says.
        return this.backgroundColor;
    }

    /**
     * Copies each entry's URL spec in index order and keeps the current index: a history of three
     * entries with the middle one current gives a list of three URLs with current index 1. An
     * empty history gives an empty list.
     */
    private static BackForwardListImpl toBackForwardList(org.chromium.content_public.browser.r_2 history) {
        java.util.List<String> urls = new java.util.ArrayList<>();
        for (int i = 0; i < history.getEntryCount(); i++) {
            urls.add(history.getEntryAtIndex(i).getUrl().getSpec());
        }
        return new BackForwardListImpl(urls, history.getCurrentEntryIndex());
    }
}
