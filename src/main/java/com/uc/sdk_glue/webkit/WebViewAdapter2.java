package com.uc.sdk_glue.webkit;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.print.PrintDocumentAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.ValueCallback;

import com.uc.aosp.android.webkit.CoreHitTestResult;
import com.uc.aosp.android.webkit.PrerenderPolicy;
import com.uc.sdk_glue.extension.SnapshotRequester;
import com.uc.sdk_glue.extension.StartupController;
import com.uc.sdk_glue.extension.UCExtensionDispatcher;
import com.uc.sdk_glue.extension.WebViewRegistry;
import com.uc.webkit.impl.BackForwardListImpl;
import com.uc.webkit.impl.MessagePortImpl;
import com.uc.webview.export.DownloadListener;
import com.uc.webview.export.WebBackForwardList;
import com.uc.webview.export.WebChromeClient;
import com.uc.webview.export.WebMessage;
import com.uc.webview.export.WebSettings;
import com.uc.webview.export.WebView;
import com.uc.webview.export.WebViewClient;
import com.uc.webview.export.extension.IBackForwardListListener;
import com.uc.webview.export.extension.ISoftKeyboardListener;
import com.uc.webview.export.extension.OnSoftKeyboardListener;
import com.uc.webview.export.extension.PrerenderHandler;
import com.uc.webview.export.extension.TextSelectionExtension;
import com.uc.webview.export.extension.UCClient;
import com.uc.webview.export.extension.UCExtension;
import com.uc.webview.internal.interfaces.IImageInfoListener;
import com.uc.webview.internal.interfaces.IPrerenderHandler;
import com.uc.webview.internal.interfaces.ISnapshotRequestResult;
import com.uc.webview.internal.interfaces.ITopControlsListener;
import com.uc.webview.internal.interfaces.IWebSettingsExtension;
import com.uc.webview.internal.interfaces.IWebView;
import com.uc.webview.internal.interfaces.IWebViewExtension;
import com.uc.webview.internal.interfaces.IWebViewOverride;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.chromium.base.timing.PageLoadTimingKeys;

public final class WebViewAdapter2 implements IWebView, IWebViewExtension {
    /**
     * Created by the first getMainHandler call, bound to the main looper, and then shared by every
     * instance in the process.
     */
    private static Handler mainHandler = null;
    /**
     * The engine view that almost every method forwards to. It is assigned once in the constructor
     * and never reassigned here.
     */
    private WebViewAdapter webViewImpl = null;
    /**
     * Null until the first getSettingsInner or getSettingsExtension call, so peekSettings can
     * return null before either has run.
     */
    private WebSettingsAdapter settings = null;
    /**
     * Set only through setOverrideObject. setWebViewClient and setWebChromeClient cast it to
     * WebView when they build their adapters.
     */
    private IWebViewOverride overrideObject = null;
    /**
     * Created by the first setClient call and reused after that. Until then the soft keyboard,
     * back-forward list and inject-JS setters do nothing.
     */
    private UCExtensionDispatcher extensionDispatcher = null;
    /**
     * Built around the engine view by the first requestSnapshot(int, ...) call and reused for
     * later requests.
     */
    private SnapshotRequester snapshotRequester = null;
    /**
     * Kept so that getWebChromeClient can return the client wrapped by the latest non-null
     * setWebChromeClient call.
     */
    private WebChromeClientAdapter chromeClientAdapter = null;
    /**
     * This class only stores this listener. It is read back solely through peekTopControlsListener
     * and is never passed to the engine here.
     */
    private ITopControlsListener topControlsListener = null;
    /**
     * Process-wide flag that stays false until a constructor reaches its end. In normal flow this
     * makes the first constructed instance the only one that runs the two StartupController calls.
     */
    private static boolean initialized = false;
    /**
     * Lowercase prefixes that prepareUrl accepts as an existing scheme. Index 0 must stay
     * "javascript:" because prepareUrl reads SCHEME_PREFIXES[0] directly in its last check.
     */
    private static final String[] SCHEME_PREFIXES = {
        "javascript:", "data:", "ext:", "content:", "local:", "about:", "mail:"
    };

    /**
     * Gives callers the engine view directly, so calls made on it skip this adapter's URL
     * normalization and tracing.
     */
    public final WebViewAdapter getImpl() {
        return this.webViewImpl;
    }

    /**
     * Static read of another instance's private settings field. It returns null until that
     * instance has created its settings.
     */
    public static WebSettingsAdapter peekSettings(WebViewAdapter2 webViewAdapter2) {
        return webViewAdapter2.settings;
    }

    /**
     * Static read of the override object, which is null until setOverrideObject has run on that
     * instance.
     */
    public static IWebViewOverride peekOverrideObject(WebViewAdapter2 webViewAdapter2) {
        return webViewAdapter2.overrideObject;
    }

    public static ITopControlsListener peekTopControlsListener(WebViewAdapter2 webViewAdapter2) {
        return webViewAdapter2.topControlsListener;
    }

    /**
     * Creates a ForegroundMessageHandler on the main looper the first time it is called and
     * returns that same handler on every later call.
     */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new ForegroundMessageHandler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Builds the engine view with this adapter passed in, then registers with WebViewRegistry. The
     * first construction calls markInitFinished before the engine is built and markInitStarted
     * after it. If the engine constructor throws, initialized stays false, so the next
     * construction runs both calls again.
     */
    public WebViewAdapter2(Context context, AttributeSet attributeSet, Map<String, Object> map) {
        // The start time is taken first, so the cost string at the end covers engine construction,
        // registration and the e0_2.b call.
        long currentTimeMillis = System.currentTimeMillis();
        if (!initialized) {
            StartupController.getInstance().markInitFinished();
        }
        org.chromium.base.e0_2.b("begin create WebView: adapter: " + hashCode());
        // The try-with-resources closes the scope object once the engine view exists, and also
        // when its constructor throws.
        try (org.chromium.base.metrics.a_2 scope = org.chromium.base.metrics.a_2.c(70209870)) {
            this.webViewImpl = new WebViewAdapter(this, context, attributeSet, map);
        }
        // Registration happens only after the engine exists, so from this path the registry never
        // holds an adapter whose webViewImpl is null.
        WebViewRegistry.getInstance().register(this);
        org.chromium.base.e0_2.b("end create WebView: adapter: " + hashCode() + ", WebView: " + this.webViewImpl.hashCode());
        org.chromium.base.l0_2.a("WebViewAdapter.constructor, cost:" + (System.currentTimeMillis() - currentTimeMillis) + ", this:" + this + ", mWebViewImpl:" + this.webViewImpl);
        if (!initialized) {
            initialized = true;
            StartupController.getInstance().markInitStarted();
        }
    }

    @Override
    public final WebSettings getSettingsInner() {
        // Wraps the engine's settings on first use. getSettingsExtension makes the same check, so
        // both methods work from one shared WebSettingsAdapter.
        if (this.settings == null) {
            this.settings = new WebSettingsAdapter(this.webViewImpl.getSettingsImpl());
        }
        return this.settings;
    }

    @Override
    public final IWebSettingsExtension getSettingsExtension() {
        // Whichever of the two settings getters runs first creates the adapter, and this one
        // returns only its extension part.
        if (this.settings == null) {
            this.settings = new WebSettingsAdapter(this.webViewImpl.getSettingsImpl());
        }
        return this.settings.getExtension();
    }

    @Override
    public final Object invoke(int method, Object[] objArr) {
        if (method == 1) {
            if (objArr != null) {
                this.webViewImpl.invokeWithCallback((ValueCallback<byte[]>) objArr[0]);
            }
            return null;
        } else if (method == 3) {
            return Boolean.TRUE;
        } else {
            return null;
        }
    }

    @Override
    public final void setSoftKeyboardListener(ISoftKeyboardListener iSoftKeyboardListener) {
        // The dispatcher is read into a local before the null check. Before setClient has run
        // there is no dispatcher, and the listener is dropped rather than kept for later.
        UCExtensionDispatcher uCExtensionDispatcher = this.extensionDispatcher;
        if (uCExtensionDispatcher != null) {
            uCExtensionDispatcher.setSoftKeyboardListener(iSoftKeyboardListener);
        }
    }

    @Override
    public final void setBackForwardListListener(IBackForwardListListener iBackForwardListListener) {
        // Dropped in the same way when setClient has not yet created the dispatcher.
        UCExtensionDispatcher uCExtensionDispatcher = this.extensionDispatcher;
        if (uCExtensionDispatcher != null) {
            uCExtensionDispatcher.setBackForwardListListener(iBackForwardListListener);
        }
    }

    @Override
    public final void setInjectJSProvider(UCExtension.InjectJSProvider injectJSProvider, int i) {
        // The provider and its int argument reach the dispatcher only after setClient has run;
        // before that the call does nothing.
        UCExtensionDispatcher uCExtensionDispatcher = this.extensionDispatcher;
        if (uCExtensionDispatcher != null) {
            uCExtensionDispatcher.setInjectJSProvider(injectJSProvider, i);
        }
    }

    @Override
    public final void requestFocusNodeHref(Message message) {
        this.webViewImpl.requestFocusNodeHref(message);
    }

    @Override
    public final void requestImageRef(Message message) {
        this.webViewImpl.requestImageRef(message);
    }

    @Override
    public final String getUrl() {
        return this.webViewImpl.getUrl();
    }

    @Override
    public final String getOriginalUrl() {
        return this.webViewImpl.getOriginalUrl();
    }

    @Override
    public final String getTitle() {
        return this.webViewImpl.getTitle();
    }

    @Override
    public final Bitmap getFavicon() {
        return this.webViewImpl.getFavicon();
    }

    @Override
    public final int getProgress() {
        return this.webViewImpl.getProgress();
    }

    @Override
    public final int getContentHeight() {
        return this.webViewImpl.getContentHeight();
    }

    @Override
    public final void setIsPreRender(boolean isPreRender) {
        org.chromium.base.l0_2.a("WebViewAdapter.setIsPreRender, this:" + this + ", isPreRender:" + isPreRender);
        this.webViewImpl.setIsPreRender(isPreRender);
    }

    @Override
    public final void resumeTimers() {
        this.webViewImpl.resumeTimers();
    }

    @Override
    public final void pauseTimers() {
        this.webViewImpl.pauseTimers();
    }

    @Override
    public final void onResume() {
        org.chromium.base.l0_2.a("WebViewAdapter.onResume, this:" + this);
        this.webViewImpl.onResume();
    }

    @Override
    public final void onPause() {
        org.chromium.base.l0_2.a("WebViewAdapter.onPause, this:" + this);
        this.webViewImpl.onPause();
    }

    @Override
    public final void destroy() {
        org.chromium.base.l0_2.a("WebViewAdapter.destroy, this:" + this);
        org.chromium.base.e0_2.b("destroy WebView: adapter: " + hashCode() + ", WebView: " + this.webViewImpl.hashCode());
        // The engine's hash code is captured before it is destroyed, so the comparison below uses
        // the value from before teardown.
        int hashCode = this.webViewImpl.hashCode();
        // The adapter leaves the registry before the engine is destroyed.
        WebViewRegistry.getInstance().unregister(this);
        this.webViewImpl.destroy();
        // reportVisibleUrl(false) runs only when the captured hash equals the value returned by
        // e0_2.a().
        if (hashCode == org.chromium.base.e0_2.a()) {
            WebViewRegistry.getInstance().reportVisibleUrl(false);
        }
    }

    @Override
    public final void markTnStart(long j, int i) {
        this.webViewImpl.markTnStart(j, i);
        org.chromium.base.l0_2.a("WebViewAdapter.markTnStart, ms=" + j + ", options=" + i);
    }

    @Override
    public final void stopLoading() {
        org.chromium.base.l0_2.a("WebViewAdapter.stopLoading, this:" + this);
        this.webViewImpl.stopLoading();
    }

    @Override
    public final void reload() {
        org.chromium.base.l0_2.a("WebViewAdapter.reload, this:" + this);
        this.webViewImpl.reload();
    }

    @Override
    public final boolean canGoBack() {
        return this.webViewImpl.canGoBack();
    }

    @Override
    public final void goBack() {
        org.chromium.base.l0_2.a("WebViewAdapter.goBack, this:" + this);
        this.webViewImpl.goBack();
    }

    @Override
    public final boolean canGoForward() {
        return this.webViewImpl.canGoForward();
    }

    @Override
    public final void goForward() {
        org.chromium.base.l0_2.a("WebViewAdapter.goForward, this:" + this);
        this.webViewImpl.goForward();
    }

    @Override
    public final boolean canGoBackOrForward(int steps) {
        return this.webViewImpl.canGoBackOrForward(steps);
    }

    @Override
    public final void goBackOrForward(int steps) {
        org.chromium.base.l0_2.a("WebViewAdapter.goBackOrForward, this:" + this + ", steps:" + steps);
        this.webViewImpl.goBackOrForward(steps);
    }

    @Override
    public final void setVerticalScrollbarOverlay(boolean overlay) {
        this.webViewImpl.getClass();
    }

    @Override
    public final void setHorizontalScrollBarEnabled(boolean enabled) {
        this.webViewImpl.setHorizontalScrollBarEnabled(enabled);
    }

    @Override
    public final void setVerticalScrollBarEnabled(boolean enabled) {
        this.webViewImpl.setVerticalScrollBarEnabled(enabled);
    }

    @Override
    public final void clearSslPreferences() {
        this.webViewImpl.clearSslPreferences();
    }

    @Override
    public final void setNetworkAvailable(boolean networkUp) {
        this.webViewImpl.setNetworkAvailable(networkUp);
    }

    @Override
    public final boolean saveWebPage(int i, boolean z, int i2, int i3, ValueCallback<byte[]> valueCallback) {
        return this.webViewImpl.saveWebPage(i, z, i2, i3, valueCallback);
    }

    @Override
    public final void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
        this.webViewImpl.setHttpAuthUsernamePassword(host, realm, username, password);
    }

    @Override
    public final String[] getHttpAuthUsernamePassword(String host, String realm) {
        return this.webViewImpl.getHttpAuthUsernamePassword(host, realm);
    }

    @Override
    public final void selectionDone() {
        this.webViewImpl.selectionDone();
    }

    @Override
    public final void requestImageByUrl(String str, int i, ValueCallback<byte[]> valueCallback) {
        this.webViewImpl.requestImageByUrl(str, i, valueCallback);
    }

    @Override
    public final void onInitializeAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        this.webViewImpl.onInitializeAccessibilityEvent(accessibilityEvent);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        this.webViewImpl.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
    }

    @Override
    public final boolean performAccessibilityAction(int action, Bundle bundle) {
        return this.webViewImpl.performAccessibilityAction(action, bundle);
    }

    @Override
    public final void saveWebArchive(String filename) {
        this.webViewImpl.saveWebArchive(filename);
    }

    @Override
    public final void saveWebArchive(String basename, boolean autoname, ValueCallback<String> valueCallback) {
        this.webViewImpl.saveWebArchive(basename, autoname, valueCallback);
    }

    @Override
    public final void loadUrl(String url) {
        String prepareUrl = prepareUrl("loadUrl", url, null);
        this.webViewImpl.loadUrl(prepareUrl);
    }

    @Override
    public final void loadUrl(String url, Map<String, Object> map) {
        // The apiName string is spelled exactly as written here, and that spelling is the text
        // that appears in the traced lines for this overload.
        String prepareUrl = prepareUrl("loadUrlWihtHeaders", url, null);
        this.webViewImpl.loadUrl(prepareUrl, map);
    }

    @Override
    public final void loadRequest(String url, String str2, Map<String, String> headers, Map<String, String> map2, Map<String, Object> map3, byte[] bArr) {
        // This check runs only when assertions are enabled. Without them a null or javascript: URL
        // continues into prepareUrl.
        assert url != null && !url.startsWith("javascript:");
        // A null header headers is replaced with a new one. A non-null headers belongs to the caller and
        // is modified in place by the put below.
        if (headers == null) {
            headers = new HashMap<>();
        }
        String joinedEntries = null;
        // Each entry becomes key^^value^^, joined in the headers's iteration order: {a=1, b=2}
        // iterated in that order gives "a^^1^^b^^2^^". An empty headers yields "" and still adds the
        // entry, while a null headers adds nothing.
        if (map2 != null) {
            // The loop reads map2. The headers map only receives the resulting joined string.
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : map2.entrySet()) {
                sb.append(entry.getKey());
                sb.append("^^");
                sb.append(entry.getValue());
                sb.append("^^");
            }
            joinedEntries = sb.toString();
        }
        if (joinedEntries != null) {
            // When the caller passed a headers map, this put changes that map and replaces any
            // value already under this key.
            headers.put(PageLoadTimingKeys.Helper.key(42502312), joinedEntries);
        }
        // Normalization happens after the headers are built, and the same map, now with the extra
        // entry, goes to the engine.
        String prepareUrl = prepareUrl("loadRequest", url, null);
        this.webViewImpl.loadUrl(prepareUrl, headers);
    }

    @Override
    public final void postUrl(String url, byte[] postData) {
        // Unlike the load methods, this path skips prepareUrl. The URL is not normalized or
        // traced, and neither checkSlowInterceptRequest nor scheduleCoolDown runs.
        this.webViewImpl.postUrl(url, postData);
    }

    @Override
    public final void loadData(String data, String mimeType, String encoding) {
        // Called with a null URL only for its side effects. hasScheme stays true, and the url null
        // check skips the e0_2.b call, so the data is never traced. checkSlowInterceptRequest and
        // scheduleCoolDown still run.
        prepareUrl("loadData", null, data);
        this.webViewImpl.loadData(data, mimeType, encoding);
    }

    @Override
    public final void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        // The normalized value is discarded, so the engine receives baseUrl as given. When baseUrl
        // is non-null and data is non-null, the traced text is the data clipped to 256 characters,
        // not the URL.
        prepareUrl("loadDataWithBaseURL", baseUrl, data);
        this.webViewImpl.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    /**
     * Normalizes a URL for loading and logs the request. apiName names the calling API in the logs,
     * and logData is optional data logged in place of the URL. A null or empty URL
     * comes back unchanged with no log lines, but the two startup calls at the end still run.
     */
    private String prepareUrl(String apiName, String url, String logData) {
        // Only the first 20 characters are checked for a known scheme; anything else is loaded as http.
        boolean hasScheme = true;
        if (!TextUtils.isEmpty(url)) {
            String head;
            if (url.length() > 20) {
                head = url.substring(0, 20);
            } else {
                head = url;
            }
            if (!head.contains("://")) {
                String lowerHead = head.trim().toLowerCase(Locale.ENGLISH);
                hasScheme = false;
                for (String scheme : SCHEME_PREFIXES) {
                    if (lowerHead.startsWith(scheme)) {
                        hasScheme = true;
                        break;
                    }
                }
            }
        }
        if (!hasScheme) {
            url = "http://" + url;
        }
        // This startsWith test is case-sensitive, while the prefix loop lowercases first. An empty
        // string passes the test, so an empty URL still reaches e0_2.b, with empty text unless
        // logData is given.
        if (url != null && !url.startsWith("javascript:")) {
            String logText = logData;
            if (logText == null) {
                logText = url;
            }
            // Text longer than 256 characters is cut and its full length appended. For example,
            // 300 characters become the first 256 followed by "(300B)...".
            String clippedLogText = logText.length() > 256 ? logText.substring(0, 256) + "(" + logText.length() + "B)..." : logText;
            org.chromium.base.e0_2.b(apiName + ": WebView: " + this.webViewImpl.hashCode() + ", url: " + clippedLogText);
        }
        // Skipped for empty URLs and for URLs starting with SCHEME_PREFIXES[0]. Here the full,
        // unclipped URL goes into the string along with the export hash code from the engine
        // settings.
        if (!TextUtils.isEmpty(url) && !url.startsWith(SCHEME_PREFIXES[0])) {
            org.chromium.base.l0_2.a("WebViewAdapter." + apiName + " this:" + this + ", ExportWebViewHashCode:" + this.webViewImpl.getSettingsImpl().getExportWebViewHashCode() + ", url:" + url);
        }
        // These two calls run on every prepareUrl call, including null and empty URLs and the
        // loadData path.
        WebViewClientAdapter.checkSlowInterceptRequest();
        StartupController.getInstance().scheduleCoolDown();
        return url;
    }

    @Override
    public final void evaluateJavascript(String script, ValueCallback<String> valueCallback) {
        this.webViewImpl.evaluateJavascript(script, valueCallback);
    }

    @Override
    public final void evaluateJavascriptInAllFrame(String script, ValueCallback<String[]> valueCallback) {
        this.webViewImpl.evaluateJavascriptInAllFrame(script, valueCallback);
    }

    @Override
    public final void evaluateJavascriptInIsolateContext(String script, ValueCallback<String> valueCallback) {
        this.webViewImpl.evaluateJavascriptInIsolateContext(script, valueCallback);
    }

    @Override
    public final Object createWebMessageChannelInner() {
        // Each engine port is wrapped in its own WebMessagePortAdapter in the engine's order. The
        // array is returned typed as Object.
        MessagePortImpl[] ports = this.webViewImpl.createWebMessageChannel();
        WebMessagePortAdapter[] portAdapters = new WebMessagePortAdapter[ports.length];
        for (int i = 0; i < ports.length; i++) {
            portAdapters[i] = new WebMessagePortAdapter(ports[i]);
        }
        return portAdapters;
    }

    @Override
    public final void postWebMessageInner(WebMessage webMessage, Uri uri) {
        // The export message is wrapped in a WebMessageAdapter before the engine sees it, and the
        // Uri is passed through unchanged.
        WebMessageAdapter webMessageAdapter = new WebMessageAdapter(webMessage);
        this.webViewImpl.postWebMessage(webMessageAdapter, uri);
    }

    @Override
    public final void setWebViewClient(WebViewClient webViewClient) {
        // A null client is ignored, so this method cannot clear a client set earlier.
        // overrideObject is read at this call: if it holds something that is not a WebView the
        // cast throws ClassCastException, and if it is unset the adapter receives null.
        if (webViewClient != null) {
            this.webViewImpl.setWebViewClient(new WebViewClientAdapter((WebView) this.overrideObject, webViewClient));
        }
    }

    @Override
    public final void setWebChromeClient(WebChromeClient webChromeClient) {
        // Follows the same null and cast rules as setWebViewClient. The adapter is also stored so
        // that getWebChromeClient can unwrap it.
        if (webChromeClient != null) {
            this.chromeClientAdapter = new WebChromeClientAdapter((WebView) this.overrideObject, webChromeClient);
            this.webViewImpl.setWebChromeClient(this.chromeClientAdapter);
        }
    }

    @Override
    public final WebChromeClient getWebChromeClient() {
        WebChromeClientAdapter webChromeClientAdapter = this.chromeClientAdapter;
        // Returns null until a non-null chrome client has been set, and otherwise the client that
        // was wrapped most recently.
        if (webChromeClientAdapter != null) {
            return webChromeClientAdapter.getClient();
        }
        return null;
    }

    @Override
    public final void setClient(UCClient uCClient) {
        // A null client is replaced by a default UCClient, so the dispatcher always holds one. The
        // dispatcher is built once per adapter; each call replaces its client and installs that
        // same dispatcher on the engine again.
        if (uCClient == null) {
            uCClient = new UCClient();
        }
        if (this.extensionDispatcher == null) {
            this.extensionDispatcher = new UCExtensionDispatcher(this);
        }
        this.extensionDispatcher.setClient(uCClient);
        this.webViewImpl.setExtensionClient(this.extensionDispatcher);
    }

    @Override
    public final void setOverrideObject(IWebViewOverride iWebViewOverride) {
        this.overrideObject = iWebViewOverride;
    }

    @Override
    public final IWebViewOverride getOverrideObject() {
        return this.overrideObject;
    }

    @Override
    public final void addJavascriptInterface(Object object, String name) {
        org.chromium.base.l0_2.a("WebViewAdapter.addJavascriptInterface, this:" + this + " ExportWebViewHashCode:" + this.webViewImpl.getSettingsImpl().getExportWebViewHashCode() + ", interfaceName:" + name + ", obj: " + object);
        this.webViewImpl.addJavascriptInterface(object, name);
    }

    @Override
    public final void removeJavascriptInterface(String name) {
        org.chromium.base.l0_2.a("WebViewAdapter.removeJavascriptInterface, this:" + this + ", interfaceName:" + name);
        this.webViewImpl.removeJavascriptInterface(name);
    }

    @Override
    public final View getView() {
        // The engine view itself is the View returned to callers.
        return this.webViewImpl;
    }

    @Override
    public final IWebViewExtension getExtension() {
        // This object serves as its own extension.
        return this;
    }

    @Override
    public final IPrerenderHandler getPrerenderHandler() {
        // This adapter also acts as the prerender handler, so prerender calls land on the methods
        // below.
        return this;
    }

    @Override
    public final WebBackForwardList restoreStateInner(Bundle bundle) {
        // A null result from the engine is returned as null instead of being wrapped.
        BackForwardListImpl backForwardList = this.webViewImpl.restoreState(bundle);
        if (backForwardList == null) {
            return null;
        }
        return new BackForwardListAdapter(backForwardList);
    }

    @Override
    public final WebBackForwardList saveStateInner(Bundle bundle) {
        // The engine's result is wrapped without a null check, unlike in restoreStateInner.
        return new BackForwardListAdapter(this.webViewImpl.saveState(bundle));
    }

    @Override
    public final WebBackForwardList copyBackForwardListInner() {
        // A new BackForwardListAdapter is built on every call.
        return new BackForwardListAdapter(this.webViewImpl.copyBackForwardList());
    }

    @Override
    public final void addPrerender(String url, String str2, Map<String, Object> map, int i, int i2) {
        // A URL that PrerenderPolicy rejects returns here without any engine call.
        if (!PrerenderPolicy.accepts(url)) {
            return;
        }
        this.webViewImpl.addPrerenderWithHeaders();
    }

    @Override
    public final void addPrerender(String url, String str2, int i, int i2) {
        // Applies the same policy gate as the overload with headers.
        if (!PrerenderPolicy.accepts(url)) {
            return;
        }
        this.webViewImpl.addPrerender();
    }

    @Override
    public final boolean commitPrerender(String str) {
        System.currentTimeMillis();
        this.webViewImpl.commitPrerender();
        return false;
    }

    @Override
    public final void cancelPrerender(String str) {
        this.webViewImpl.cancelPrerender();
    }

    @Override
    public final void notifyPreRenderLoadStart() {
    }

    @Override
    public final void setTopControlsListener(ITopControlsListener iTopControlsListener) {
        this.topControlsListener = iTopControlsListener;
    }

    @Override
    public final void setTopControlsHeight(int height) {
        this.webViewImpl.setTopControlsHeight(height);
    }

    @Override
    public final void setTopControls(View view) {
        // setTopControls and setEmbeddedTitleBar both install their view through the same
        // setTitleBarView call.
        this.webViewImpl.setTitleBarView(view);
    }

    @Override
    public final void setEmbeddedTitleBar(View view) {
        this.webViewImpl.setTitleBarView(view);
    }

    @Override
    public final void forceUpdateTopControlsOffset(boolean z) {
        this.webViewImpl.forceUpdateTopControlsOffset(z);
    }

    @Override
    public final void flingScroll(int velocityX, int velocityY) {
        this.webViewImpl.flingScroll(velocityX, velocityY);
    }

    @Override
    public final ISnapshotRequestResult requestSnapshot(int i, boolean z, boolean z2, Rect rect, Bitmap bitmap, ValueCallback<Boolean> valueCallback) {
        // The requester is created once around the engine view and reused for every later snapshot
        // request.
        if (this.snapshotRequester == null) {
            this.snapshotRequester = new SnapshotRequester(this.webViewImpl);
        }
        return this.snapshotRequester.requestSnapshot(z2, bitmap, valueCallback);
    }

    @Override
    public final boolean getCurrentPageFullSnapshot(Bitmap.Config config, ValueCallback<byte[]> valueCallback) {
        // Delegates to the same engine call as the four-argument overload, with -1 and 20000
        // filled in for its two int parameters.
        return this.webViewImpl.getCurrentPageFullSnapshot(config, -1, 20000, valueCallback);
    }

    @Override
    public final boolean getCurrentPageFullSnapshot(Bitmap.Config config, int i, int i2, ValueCallback<byte[]> valueCallback) {
        return this.webViewImpl.getCurrentPageFullSnapshot(config, i, i2, valueCallback);
    }

    @Override
    public final boolean requestSnapshot(String str, Bitmap bitmap) {
        return this.webViewImpl.requestSnapshot(str, bitmap);
    }

    @Override
    public final boolean getCurrentPageSnapshot(Rect rect, Rect rect2, Bitmap bitmap, boolean z, int i) {
        return this.webViewImpl.getCurrentPageSnapshot(bitmap);
    }

    @Override
    public final boolean getDomSnapshot(String str, Bitmap.Config config, ValueCallback valueCallback) {
        return this.webViewImpl.getDomSnapshot(str, config, valueCallback);
    }

    @Override
    public final void setOnKeyListener(View.OnKeyListener onKeyListener) {
        this.webViewImpl.setOnKeyListener(onKeyListener);
    }

    @Override
    public final void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.webViewImpl.setOnLongClickListener(onLongClickListener);
    }

    @Override
    public final void setOnTouchListener(View.OnTouchListener onTouchListener) {
        this.webViewImpl.setOnTouchListener(onTouchListener);
    }

    @Override
    public final void setDownloadListener(DownloadListener downloadListener) {
        // A new wrapper is made on every call, including around a null listener.
        DownloadListenerAdapter downloadListenerAdapter = new DownloadListenerAdapter(downloadListener);
        this.webViewImpl.setDownloadListener(downloadListenerAdapter);
    }

    @Override
    public final Picture capturePicture() {
        org.chromium.base.l0_2.a("WebViewAdapter.capturePicture, this:" + this);
        return this.webViewImpl.capturePicture();
    }

    @Override
    public final void postVisualStateCallback(long requestId, WebView.VisualStateCallback visualStateCallback) {
        // The requestId is passed through unchanged, and only the callback is wrapped.
        this.webViewImpl.postVisualStateCallback(requestId, new VisualStateCallbackAdapter(visualStateCallback));
    }

    @Override
    public final PrintDocumentAdapter createPrintDocumentAdapter(String documentName) {
        return this.webViewImpl.createPrintDocumentAdapter(documentName);
    }

    @Override
    public final void setTextSelectionClient(TextSelectionExtension.TextSelectionClient textSelectionClient) {
        TextSelectionClientAdapter textSelectionClientAdapter = new TextSelectionClientAdapter(textSelectionClient);
        // The selection client is wrapped in a new adapter on each call.
        this.webViewImpl.setTextSelectionClient(textSelectionClientAdapter);
    }

    @Override
    public final void setFindListener(WebView.FindListener findListener) {
        // A new FindListenerAdapter is made around the listener on each call.
        FindListenerAdapter findListenerAdapter = new FindListenerAdapter(findListener);
        this.webViewImpl.setFindListener(findListenerAdapter);
    }

    @Override
    public final void clearMatches() {
        this.webViewImpl.clearMatches();
    }

    @Override
    public final void findAllAsync(String find) {
        this.webViewImpl.findAllAsync(find);
    }

    @Override
    public final void findNext(boolean forward) {
        this.webViewImpl.findNext(forward);
    }

    @Override
    public final void documentHasImages(Message message) {
        this.webViewImpl.documentHasImages(message);
    }

    @Override
    public final void setScrollBarStyle(int style) {
        this.webViewImpl.setScrollBarStyle(style);
    }

    @Override
    public final void expandSelection() {
        this.webViewImpl.expandSelection();
    }

    @Override
    public final boolean zoomIn() {
        return this.webViewImpl.zoomIn();
    }

    @Override
    public final boolean zoomOut() {
        return this.webViewImpl.zoomOut();
    }

    @Override
    public final void zoomBy(float zoomFactor) {
        this.webViewImpl.zoomBy(zoomFactor);
    }

    @Override
    public final boolean canZoomIn() {
        return this.webViewImpl.canZoomIn();
    }

    @Override
    public final boolean canZoomOut() {
        return this.webViewImpl.canZoomOut();
    }

    @Override
    public final void invokeZoomPicker() {
        this.webViewImpl.invokeZoomPicker();
    }

    @Override
    public final IWebView.IHitTestResult getHitTestResultInner() {
        // A null engine result stays null. Otherwise the result is wrapped together with this
        // adapter.
        CoreHitTestResult hitTestResult = this.webViewImpl.getHitTestResult();
        if (hitTestResult != null) {
            return new HitTestResultAdapter(this, hitTestResult);
        }
        return null;
    }

    @Override
    public final boolean pageUp(boolean top) {
        return this.webViewImpl.pageUp(top);
    }

    @Override
    public final boolean pageDown(boolean bottom) {
        return this.webViewImpl.pageDown(bottom);
    }

    @Override
    public final void paste(String text) {
        this.webViewImpl.paste(text);
    }

    @Override
    public final void placeRenderView(ViewGroup viewGroup) {
        this.webViewImpl.placeRenderView(viewGroup);
    }

    @Override
    public final boolean isVerticalScrollBarEnabled() {
        return this.webViewImpl.isVerticalScrollBarEnabled();
    }

    @Override
    public final boolean isHorizontalScrollBarEnabled() {
        return this.webViewImpl.isHorizontalScrollBarEnabled();
    }

    @Override
    public final void setOverScrollMode(int mode) {
        this.webViewImpl.setOverScrollMode(mode);
    }

    @Override
    public final void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        this.webViewImpl.setLayoutParams(layoutParams);
    }

    @Override
    public final void setInitialScale(int scaleInPercent) {
        this.webViewImpl.setInitialScale(scaleInPercent);
    }

    @Override
    public final void setImageInfoListener(IImageInfoListener iImageInfoListener, int i, int i2, int i3, int i4) {
        // The engine receives both the raw listener and a new adapter around it, while
        // removeImageInfoListener passes only the raw listener.
        this.webViewImpl.setImageInfoListener(iImageInfoListener, new ImageInfoListenerAdapter(iImageInfoListener), i, i2, i3, i4);
    }

    @Override
    public final void removeImageInfoListener(IImageInfoListener iImageInfoListener) {
        this.webViewImpl.removeImageInfoListener(iImageInfoListener);
    }

    @Override
    public final void clearCache(boolean includeDiskFiles) {
        org.chromium.base.l0_2.a("WebViewAdapter.clearCache, this:" + this);
        this.webViewImpl.clearCache(includeDiskFiles);
    }

    @Override
    public final void setLayerType(int layerType, Paint paint) {
        org.chromium.base.l0_2.a("WebViewAdapter.setLayerType, this:" + this + ", layerType:" + layerType);
        this.webViewImpl.setLayerType(layerType, paint);
    }

    @Override
    public final void clearFormData() {
        this.webViewImpl.clearFormData();
    }

    @Override
    public final void clearHistory() {
        this.webViewImpl.clearHistory();
    }

    @Override
    public final SslCertificate getCertificate() {
        return this.webViewImpl.getCertificate();
    }

    @Override
    public final String getSelection() {
        return this.webViewImpl.getSelection();
    }

    @Override
    public final void selectAll() {
        this.webViewImpl.selectAll();
    }

    @Override
    public final void setBackgroundColor(int color) {
        org.chromium.base.l0_2.a("WebViewAdapter.setBackgroundColor, this:" + this + ", color:" + color);
        this.webViewImpl.setBackgroundColor(color);
    }

    @Override
    public final void updateContext(Context context) {
        this.webViewImpl.updateContext(context);
    }

    @Override
    public final void setSoftKeyboardListener(OnSoftKeyboardListener onSoftKeyboardListener) {
        // Wraps the public listener type and goes through the ISoftKeyboardListener overload, so
        // it is dropped in the same way when setClient has not yet run.
        setSoftKeyboardListener((ISoftKeyboardListener) new SoftKeyboardListenerAdapter(onSoftKeyboardListener));
    }

    @Override
    public final String getForwardUrl() {
        return this.webViewImpl.getForwardUrl();
    }

    @Override
    public final String getBackUrl() {
        return this.webViewImpl.getBackUrl();
    }

    @Override
    public final float getScale() {
        return this.webViewImpl.getScale();
    }

    @Override
    public final void pruneForwardHistory() {
        this.webViewImpl.pruneForwardHistory();
    }

    @Override
    public final boolean selectText() {
        return this.webViewImpl.selectText();
    }

    @Override
    public final boolean isLoadFromCachedPage() {
        return this.webViewImpl.isLoadFromCachedPage();
    }

    @Override
    public final boolean isMobileType() {
        return this.webViewImpl.isMobileType();
    }

    @Override
    public final void setPrerenderType(int i) {
        this.webViewImpl.setPrerenderType();
    }

    @Override
    public final void setPrerenderClient(PrerenderHandler.PrerenderClient prerenderClient) {
        this.webViewImpl.setPrerenderClient();
    }

    @Override
    public final void setInputEnhanceControllerHeight(int height) {
        this.webViewImpl.setInputEnhanceControllerHeight(height);
    }

    @Override
    public final void superOnVisibilityChanged(View view, int visibility) {
        // Each super method in this group forwards its arguments unchanged to the engine method of
        // the same name and returns that method's result where there is one.
        this.webViewImpl.superOnVisibilityChanged(view, visibility);
    }

    @Override
    public final void superOnConfigurationChanged(Configuration configuration) {
        this.webViewImpl.superOnConfigurationChanged(configuration);
    }

    @Override
    public final void superDraw(Canvas canvas) {
        this.webViewImpl.superDraw(canvas);
    }

    @Override
    public final void superRequestLayout() {
        this.webViewImpl.superRequestLayout();
    }

    @Override
    public final void superDestroy() {
        this.webViewImpl.superDestroy();
    }

    @Override
    public final void superSetVisibility(int visibility) {
        this.webViewImpl.superSetVisibility(visibility);
    }

    @Override
    public final void superComputeScroll() {
        this.webViewImpl.superComputeScroll();
    }

    @Override
    public final void superOnScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.webViewImpl.superOnScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
    }

    @Override
    public final boolean superOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return this.webViewImpl.superOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public final boolean superDispatchTouchEvent(MotionEvent motionEvent) {
        return this.webViewImpl.superDispatchTouchEvent(motionEvent);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        return this.webViewImpl.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        // The engine builds the InputConnection for the EditorInfo, and this adapter returns it
        // unwrapped.
        return this.webViewImpl.onCreateInputConnection(editorInfo);
    }

    @Override
    public final void serializeFirstScreenTimings(ValueCallback<Map<String, Double>> valueCallback) {
        // The callback is passed straight to the engine, and the timing map reaches it from there.
        this.webViewImpl.serializeFirstScreenTimings(valueCallback);
    }
}
