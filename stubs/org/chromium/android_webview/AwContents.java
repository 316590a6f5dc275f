// Stand-in for the web engine's page contents (org.chromium.android_webview.AwContents), a renderer: no engine
// runs here. Where a page must show, it hands on to an android.webkit.WebView placed in the container view: loads,
// script evaluation, title, urls, history and its saved state, reload/stop, zoom, find, pause/resume, javascript
// interfaces. The other calls do nothing or answer as a page-less view would (no hit-test data, no snapshot, no
// input connection, events not consumed). P() is its navigation controller (its history urls; the
// navigation-controller client id given to it is not kept). A message channel is an in-process port pair; a message to the
// main frame has no page to reach; a visual-state callback is answered at once (nothing is drawn).
package org.chromium.android_webview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

import org.chromium.base.Callback;
import org.chromium.components.content_capture.OnscreenContentProvider;
import org.chromium.content_public.browser.MessagePort;
import org.chromium.content_public.browser.NavigationEntry;
import org.chromium.content_public.browser.r_2;
import org.chromium.url.GURL;

import java.util.Map;

public class AwContents {
    public interface VisualStateCallback {
        void onComplete(long requestId);
    }

    // What the contents may call back on its web view (its View super calls).
    public interface InternalAccess {
    }

    // Makes the functor that draws the contents into the view's canvas.
    public interface NativeDrawFunctorFactory {
    }

    // Makes the helpers a new contents needs.
    public interface DependencyFactory {
    }

    // Told of page-contents events.
    public interface ContentsListener {
    }

    private final Navigation navigation = new Navigation();
    private final AwSettings settings;
    private WebView webView;
    private boolean destroyed;

    public AwContents() {
        this.settings = null;
    }

    public AwContents(AwBrowserContext browserContext, ViewGroup containerView, Context context, InternalAccess internalAccess,
            NativeDrawFunctorFactory drawFunctorFactory, z1_2 contentsClient, AwSettings settings,
            DependencyFactory dependencyFactory, boolean isPopup) {
        this.settings = settings;
        // The real contents draws the page itself inside the container view; here a platform
        // WebView is made instead and added to fill the container, and the calls that are handed
        // on go to it.
        this.webView = new WebView(context);
        containerView.addView(this.webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Navigation P() {
        return navigation;
    }

    public class Navigation {
        public String getBackUrl() {
            return historyUrl(-1);
        }

        public String getForwardUrl() {
            return historyUrl(1);
        }

        public void a(long clientId) {
        }
    }

    private String historyUrl(int step) {
        if (webView == null) {
            return null;
        }
        WebBackForwardList list = webView.copyBackForwardList();
        int index = list.getCurrentIndex() + step;
        return index >= 0 && index < list.getSize() ? list.getItemAtIndex(index).getUrl() : null;
    }

    /**
     * The real contents hands these load params to its navigation controller as one load; here
     * they are split back into three platform WebView loads: POST data first, then a data URL with
     * a base URL, else a plain load with the headers.
     */
    public void a(org.chromium.content_public.browser.o_2 params) {
        if (params.getPostData() != null) {
            webView.postUrl(params.getUrl(), params.getPostData());
        } else if (params.getBaseUrl() != null) {
            // The data URL is unpacked by hand: for data:text/plain,hi the header is text/plain,
            // so the mime type is text/plain, no base64 encoding is passed and the data is hi.
            String url = params.getUrl();
            int comma = url.indexOf(',');
            String header = url.substring("data:".length(), comma);
            boolean base64 = header.endsWith(";base64");
            String mimeType = header.split(";")[0];
            webView.loadDataWithBaseURL(params.getBaseUrl(), url.substring(comma + 1), mimeType, base64 ? "base64" : null, params.getHistoryUrl());
        } else {
            webView.loadUrl(params.getUrl(), params.getHeaders());
        }
    }

    public MessagePort[] createMessageChannel() {
        return MessagePort.createPair();
    }

    public void postMessageToMainFrame(String message, String targetOrigin, MessagePort[] sentPorts) {
    }

    public void insertVisualStateCallback(long requestId, VisualStateCallback callback) {
        callback.onComplete(requestId);
    }

    public AwSettings Y() {
        return settings;
    }

    // Loads, history and page state, handed to the platform WebView.
    public void a(String url, Map headers) {
        webView.loadUrl(url, headers);
    }

    public void a(String data, String mimeType, String encoding) {
        webView.loadData(data, mimeType, encoding);
    }

    public void a(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void b(String script, Callback<String> callback) {
        webView.evaluateJavascript(script, callback == null ? null : callback::onResult);
    }

    public void a(String script, Callback<String> callback) {
    }

    public void c(String script, Callback<String> callback) {
    }

    public void a(String basename, boolean autoname, Callback<String> callback) {
        webView.saveWebArchive(basename, autoname, callback == null ? null : callback::onResult);
    }

    /**
     * The requiredAnnotation class is ignored: the real contents exposes only methods that carry
     * that annotation, while here the platform WebView applies its own JavascriptInterface rule.
     */
    public void a(Object object, String name, Class requiredAnnotation) {
        webView.addJavascriptInterface(object, name);
    }

    public void e(String name) {
        webView.removeJavascriptInterface(name);
    }

    public String Z() {
        return webView.getTitle();
    }

    public GURL a0() {
        String url = webView.getUrl();
        return url == null ? null : new GURL(url);
    }

    public String S() {
        return webView.getOriginalUrl();
    }

    public Bitmap J() {
        return webView.getFavicon();
    }

    public SslCertificate C() {
        return webView.getCertificate();
    }

    public int E() {
        return webView.getContentHeight();
    }

    public int O() {
        return webView.getProgress();
    }

    public float V() {
        return webView.getScale();
    }

    public void M0() {
        webView.reload();
    }

    public void U0() {
        webView.stopLoading();
    }

    public boolean e() {
        return webView.canGoBack();
    }

    public boolean f() {
        return webView.canGoForward();
    }

    public boolean a(int steps) {
        return webView.canGoBackOrForward(steps);
    }

    public void h0() {
        webView.goBack();
    }

    public void i0() {
        webView.goForward();
    }

    public void b(int steps) {
        webView.goBackOrForward(steps);
    }

    public void k() {
        webView.clearHistory();
    }

    /**
     * The history is rebuilt from the platform WebView's back-forward list rather than read from
     * the engine's navigation controller. Each item's url, original url, title and favicon are
     * copied, and then the current index.
     */
    public r_2 Q() {
        WebBackForwardList list = webView.copyBackForwardList();
        r_2 history = new r_2();
        for (int i = 0; i < list.getSize(); i++) {
            WebHistoryItem item = list.getItemAtIndex(i);
            history.addEntry(new NavigationEntry(new GURL(item.getUrl()), new GURL(item.getOriginalUrl()), item.getTitle(), item.getFavicon(), false));
        }
        history.setCurrentEntryIndex(list.getCurrentIndex());
        return history;
    }

    public boolean a(Bundle inState) {
        // The bundle holds the platform WebView's own saved state, not the engine's navigation
        // state; the result is true when the platform call returns a list, which it gives only
        // when it succeeds.
        return webView.restoreState(inState) != null;
    }

    public boolean b(Bundle outState) {
        return webView.saveState(outState) != null;
    }

    public boolean g() {
        return webView.zoomIn();
    }

    public boolean h() {
        return webView.zoomOut();
    }

    public void a(float factor) {
        webView.zoomBy(factor);
    }

    public boolean e(boolean bottom) {
        return webView.pageDown(bottom);
    }

    public boolean f(boolean top) {
        return webView.pageUp(top);
    }

    public void a(int velocityX, int velocityY) {
        webView.flingScroll(velocityX, velocityY);
    }

    public Picture i() {
        return webView.capturePicture();
    }

    public void a(boolean includeDiskFiles) {
        webView.clearCache(includeDiskFiles);
    }

    public void b(String find) {
        webView.findAllAsync(find);
    }

    public void b(boolean forward) {
        webView.findNext(forward);
    }

    public void l() {
        webView.clearMatches();
    }

    public void k0() {
        webView.clearFormData();
    }

    public void m() {
        webView.clearSslPreferences();
    }

    public void j(boolean networkUp) {
        webView.setNetworkAvailable(networkUp);
    }

    public void F0() {
        webView.onPause();
    }

    public void H0() {
        webView.onResume();
    }

    public void g(int color) {
        webView.setBackgroundColor(color);
    }

    public void v() {
        if (!destroyed) {
            destroyed = true;
            webView.destroy();
        }
    }

    public void a(ContentsListener listener) {
    }

    public void a(OnscreenContentProvider provider) {
    }

    // No renderer: nothing to report, draw, select or consume.
    public f1_2 N() {
        return null;
    }

    public AccessibilityNodeProvider B() {
        return null;
    }

    public InputConnection a(EditorInfo outAttrs) {
        return null;
    }

    public Object U() {
        return null;
    }

    public Object f0() {
        return null;
    }

    public boolean A0() {
        return false;
    }

    public boolean Q0() {
        return false;
    }

    public String X() {
        return null;
    }

    public boolean l0() {
        return false;
    }

    public boolean o0() {
        return false;
    }

    public boolean c(int flags) {
        return false;
    }

    public int o() {
        return 0;
    }

    public int p() {
        return 0;
    }

    public int r() {
        return 0;
    }

    public int s() {
        return 0;
    }

    public int t() {
        return 0;
    }

    public boolean a(Bitmap bitmap) {
        return false;
    }

    public boolean a(Bitmap.Config config, int width, int height, ValueCallback callback) {
        return false;
    }

    public boolean a(String selector, Bitmap.Config config, ValueCallback callback) {
        return false;
    }

    public boolean a(int format, boolean autoname, int width, int height, ValueCallback callback) {
        return false;
    }

    public boolean a(DragEvent event) {
        return false;
    }

    public boolean a(KeyEvent event) {
        return false;
    }

    public boolean a(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean b(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean a(MotionEvent event) {
        return false;
    }

    public boolean b(MotionEvent event) {
        return false;
    }

    public boolean c(MotionEvent event) {
        return false;
    }

    public boolean a(View view) {
        return false;
    }

    public boolean a(View child, Rect rect, boolean immediate) {
        return false;
    }

    public void A() {
    }

    public void D0() {
    }

    public void E0() {
    }

    public void J0() {
    }

    public void L0() {
    }

    public void O0() {
    }

    public void P0() {
    }

    public void R0() {
    }

    public void S0() {
    }

    public void V0() {
    }

    public void m0() {
    }

    public void q() {
    }

    public void x() {
    }

    public void z0() {
    }

    public void a(Canvas canvas) {
    }

    public void a(Configuration configuration) {
    }

    public void a(ViewGroup.LayoutParams layoutParams) {
    }

    public void a(Message message) {
    }

    public void b(Message message) {
    }

    public void c(Message message) {
    }

    public void a(Object object) {
    }

    public void a(Object object, ValueCallback callback, int x, int y, int width, int height) {
    }

    public void a(SparseArray values) {
    }

    public void a(String url, int type, ValueCallback callback) {
    }

    public void a(ValueCallback callback) {
    }

    public void b(ValueCallback callback) {
    }

    public void a(View view, int visibility) {
    }

    public void a(ViewGroup renderParent) {
    }

    public void a(ViewStructure structure) {
    }

    public void a(boolean focused, int direction, Rect previouslyFocusedRect) {
    }

    public void a(boolean changed, int left, int top, int right, int bottom) {
    }

    public void a(int layerType, Paint paint) {
    }

    public void a(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
    }

    public void a(int left, int top, int right, int bottom) {
    }

    public void b(int width, int height, int oldWidth, int oldHeight) {
    }

    public void a(long time, int type) {
    }

    public void b(Context context) {
    }

    public void b(View topControls) {
    }

    public void b(int x, int y) {
    }

    public void c(boolean animate) {
    }

    public void c(boolean first, boolean second) {
    }

    public void d(String text) {
    }

    public void d(boolean hasWindowFocus) {
    }

    public void e(int windowVisibility) {
    }

    public void g(boolean value) {
    }

    public void h(int height) {
    }

    public void i(boolean preRender) {
    }

    public void i(int topControlsHeight) {
    }

    public void j(int value) {
    }

    public void i0(AwContents successor) {
    }

    public void setSmartClipResultHandler(Handler handler) {
    }

    public void extractSmartClipData(int x, int y, int width, int height) {
    }
}
