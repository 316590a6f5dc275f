// Stand-in for the web core's view (com.uc.aosp.android.webkit.CoreWebView): the engine is a renderer, so this
// view hands its page on to a platform android.webkit.WebView it holds (loads, history, scripts, find, zoom,
// print), laid out to this view's size, drawn in its place and given its touches; its page start/finish,
// progress and title reach the core clients set on it. It is a plain View, not a ViewGroup: a ViewGroup asks
// for a layout while it is constructed, before a subclass's requestLayout() override can run. Core-only
// calls (prerender, top controls, title bar, image info, extension client) do nothing; reload() also counts
// the reloads asked for.
package com.uc.aosp.android.webkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.os.Message;
import android.print.PrintDocumentAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.uc.webkit.impl.BackForwardListImpl;
import com.uc.webkit.impl.CoreWebSettingsImpl;
import com.uc.webkit.impl.MessagePortImpl;

import org.chromium.content_public.browser.MessagePort;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoreWebView extends View {
    private int reloadCount;
    private final WebView page;
    private final CoreViewSettings settings;
    private CoreWebViewClient coreClient;
    private w_2 chromeClient;

    public CoreWebView(Context context, AttributeSet attributeSet, Map map) {
        super(context, attributeSet);
        page = new WebView(context);
        settings = new CoreViewSettings(page.getSettings());
        page.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (coreClient != null) {
                    coreClient.onPageStarted(CoreWebView.this, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (coreClient != null) {
                    coreClient.onPageFinished(CoreWebView.this, url);
                }
            }
        });
        page.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (chromeClient != null) {
                    chromeClient.a(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (chromeClient != null) {
                    chromeClient.a(title);
                }
            }
        });
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        page.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        page.layout(0, 0, width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        page.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return page.dispatchTouchEvent(event);
    }

    public CoreWebSettingsImpl getSettingsImpl() {
        return settings;
    }

    public void setWebViewClient(CoreWebViewClient client) {
        coreClient = client;
    }

    public void setWebChromeClient(w_2 client) {
        chromeClient = client;
    }

    public void setExtensionClient(Object client) {
    }

    public void loadUrl(String url) {
        page.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, ?> headers) {
        Map<String, String> extra = new HashMap<>();
        if (headers != null) {
            for (Map.Entry<String, ?> entry : headers.entrySet()) {
                extra.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        page.loadUrl(url, extra);
    }

    public void postUrl(String url, byte[] body) {
        page.postUrl(url, body);
    }

    public void loadData(String data, String mimeType, String encoding) {
        page.loadData(data, mimeType, encoding);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        page.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public String getUrl() {
        return page.getUrl();
    }

    public String getOriginalUrl() {
        return page.getOriginalUrl();
    }

    public String getTitle() {
        return page.getTitle();
    }

    public Bitmap getFavicon() {
        return page.getFavicon();
    }

    public int getProgress() {
        return page.getProgress();
    }

    public int getContentHeight() {
        return page.getContentHeight();
    }

    public void stopLoading() {
        page.stopLoading();
    }

    public void reload() {
        reloadCount++;
        page.reload();
    }

    // The engine lays its text out again with the newly installed fonts; the platform page has no such call,
    // so the view is only redrawn.
    public void reloadFonts(boolean force) {
        invalidate();
    }

    public int getReloadCount() {
        return reloadCount;
    }

    public boolean canGoBack() {
        return page.canGoBack();
    }

    public void goBack() {
        page.goBack();
    }

    public boolean canGoForward() {
        return page.canGoForward();
    }

    public void goForward() {
        page.goForward();
    }

    public boolean canGoBackOrForward(int steps) {
        return page.canGoBackOrForward(steps);
    }

    public void goBackOrForward(int steps) {
        page.goBackOrForward(steps);
    }

    public void resumeTimers() {
        page.resumeTimers();
    }

    public void pauseTimers() {
        page.pauseTimers();
    }

    public void onResume() {
        page.onResume();
    }

    public void onPause() {
        page.onPause();
    }

    public void destroy() {
        page.destroy();
    }

    public void setIsPreRender(boolean preRender) {
    }

    public void markTnStart(long ms, int options) {
    }

    public void clearSslPreferences() {
        page.clearSslPreferences();
    }

    public void setNetworkAvailable(boolean available) {
        page.setNetworkAvailable(available);
    }

    public boolean saveWebPage(int type, boolean flag, int width, int height, ValueCallback<byte[]> callback) {
        return false;
    }

    public void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
        page.setHttpAuthUsernamePassword(host, realm, username, password);
    }

    public String[] getHttpAuthUsernamePassword(String host, String realm) {
        return page.getHttpAuthUsernamePassword(host, realm);
    }

    public void selectionDone() {
    }

    public void requestImageByUrl(String url, int type, ValueCallback<byte[]> callback) {
    }

    public void invokeWithCallback(ValueCallback<byte[]> callback) {
    }

    public void saveWebArchive(String filename) {
        page.saveWebArchive(filename);
    }

    public void saveWebArchive(String basename, boolean autoname, ValueCallback<String> callback) {
        page.saveWebArchive(basename, autoname, callback);
    }

    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        page.evaluateJavascript(script, callback);
    }

    /** The platform page runs scripts in its main frame only: the answer holds that frame's result. */
    public void evaluateJavascriptInAllFrame(String script, ValueCallback<String[]> callback) {
        page.evaluateJavascript(script, callback == null ? null : value -> callback.onReceiveValue(new String[] {value}));
    }

    public void evaluateJavascriptInIsolateContext(String script, ValueCallback<String> callback) {
        page.evaluateJavascript(script, callback);
    }

    public MessagePortImpl[] createWebMessageChannel() {
        return MessagePortImpl.fromMessagePorts(MessagePort.createPair());
    }

    public void postWebMessage(x_2 message, Uri targetOrigin) {
        page.postWebMessage(new android.webkit.WebMessage(message.a()), targetOrigin);
    }

    public void addJavascriptInterface(Object object, String name) {
        page.addJavascriptInterface(object, name);
    }

    public void removeJavascriptInterface(String name) {
        page.removeJavascriptInterface(name);
    }

    public void requestFocusNodeHref(Message message) {
        page.requestFocusNodeHref(message);
    }

    public void requestImageRef(Message message) {
        page.requestImageRef(message);
    }

    public BackForwardListImpl restoreState(Bundle bundle) {
        return toImpl(page.restoreState(bundle));
    }

    public BackForwardListImpl saveState(Bundle bundle) {
        return toImpl(page.saveState(bundle));
    }

    public BackForwardListImpl copyBackForwardList() {
        return toImpl(page.copyBackForwardList());
    }

    private static BackForwardListImpl toImpl(android.webkit.WebBackForwardList list) {
        if (list == null) {
            return null;
        }
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < list.getSize(); i++) {
            urls.add(list.getItemAtIndex(i).getUrl());
        }
        return new BackForwardListImpl(urls, list.getCurrentIndex());
    }

    public String getForwardUrl() {
        return historyUrl(1);
    }

    public String getBackUrl() {
        return historyUrl(-1);
    }

    private String historyUrl(int step) {
        android.webkit.WebBackForwardList list = page.copyBackForwardList();
        int index = list.getCurrentIndex() + step;
        return index >= 0 && index < list.getSize() ? list.getItemAtIndex(index).getUrl() : null;
    }

    public void addPrerender() {
    }

    public void addPrerenderWithHeaders() {
    }

    public void commitPrerender() {
    }

    public void cancelPrerender() {
    }

    public void setPrerenderType() {
    }

    public void setPrerenderClient() {
    }

    public void setTopControlsHeight(int height) {
    }

    public void setTitleBarView(View view) {
    }

    public void forceUpdateTopControlsOffset(boolean animate) {
    }

    public void flingScroll(int vx, int vy) {
        page.flingScroll(vx, vy);
    }

    /** Draws the view as shown into the bitmap; false when there is nothing laid out to draw. */
    public boolean getCurrentPageSnapshot(Bitmap bitmap) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        draw(new Canvas(bitmap));
        return true;
    }

    public boolean requestSnapshot(String url, Bitmap bitmap) {
        return getCurrentPageSnapshot(bitmap);
    }

    /** Answers the shown page as PNG bytes, at most maxHeight high when that is positive. */
    public boolean getCurrentPageFullSnapshot(Bitmap.Config config, int maxHeight, int timeoutMs, ValueCallback<byte[]> callback) {
        int height = maxHeight > 0 ? Math.min(getHeight(), maxHeight) : getHeight();
        if (getWidth() == 0 || height == 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), height, config);
        draw(new Canvas(bitmap));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        callback.onReceiveValue(out.toByteArray());
        return true;
    }

    public boolean getDomSnapshot(String selector, Bitmap.Config config, ValueCallback callback) {
        return false;
    }

    public void setDownloadListener(DownloadListener listener) {
        page.setDownloadListener(listener);
    }

    public Picture capturePicture() {
        return page.capturePicture();
    }

    public void postVisualStateCallback(long requestId, WebView.VisualStateCallback callback) {
        page.postVisualStateCallback(requestId, callback);
    }

    public PrintDocumentAdapter createPrintDocumentAdapter(String documentName) {
        return page.createPrintDocumentAdapter(documentName);
    }

    public void setTextSelectionClient(Object client) {
    }

    public void setFindListener(WebView.FindListener listener) {
        page.setFindListener(listener);
    }

    public void clearMatches() {
        page.clearMatches();
    }

    public void findAllAsync(String find) {
        page.findAllAsync(find);
    }

    public void findNext(boolean forward) {
        page.findNext(forward);
    }

    public void documentHasImages(Message response) {
        page.documentHasImages(response);
    }

    public void expandSelection() {
    }

    public boolean zoomIn() {
        return page.zoomIn();
    }

    public boolean zoomOut() {
        return page.zoomOut();
    }

    public void zoomBy(float factor) {
        page.zoomBy(factor);
    }

    public boolean canZoomIn() {
        return page.canZoomIn();
    }

    public boolean canZoomOut() {
        return page.canZoomOut();
    }

    public void invokeZoomPicker() {
        page.invokeZoomPicker();
    }

    public CoreHitTestResult getHitTestResult() {
        WebView.HitTestResult result = page.getHitTestResult();
        return result == null ? null : new CoreHitTestResult(result.getType(), result.getExtra());
    }

    public boolean pageUp(boolean top) {
        return page.pageUp(top);
    }

    public boolean pageDown(boolean bottom) {
        return page.pageDown(bottom);
    }

    public void paste(String text) {
    }

    public void placeRenderView(ViewGroup parent) {
    }

    public void setInitialScale(int scaleInPercent) {
        page.setInitialScale(scaleInPercent);
    }

    public void setImageInfoListener(Object listener, Object coreListener, int minWidth, int minHeight, int maxWidth, int maxHeight) {
    }

    public void removeImageInfoListener(Object listener) {
    }

    public void clearCache(boolean includeDiskFiles) {
        page.clearCache(includeDiskFiles);
    }

    public void clearFormData() {
        page.clearFormData();
    }

    public void clearHistory() {
        page.clearHistory();
    }

    public SslCertificate getCertificate() {
        return page.getCertificate();
    }

    public String getSelection() {
        return null;
    }

    public void selectAll() {
    }

    public void updateContext(Context context) {
    }

    public float getScale() {
        return page.getScale();
    }

    public void pruneForwardHistory() {
    }

    public boolean selectText() {
        return false;
    }

    public boolean isLoadFromCachedPage() {
        return false;
    }

    public boolean isMobileType() {
        return true;
    }

    public void setInputEnhanceControllerHeight(int height) {
    }

    /** No first-screen timings are measured by the platform page: the answer is empty. */
    public void serializeFirstScreenTimings(ValueCallback<Map<String, Double>> callback) {
        callback.onReceiveValue(new HashMap<>());
    }

    public void onContentViewCoreDestroyed(int id) {
    }

    public void onViewAttached(View view) {
    }

    public void onTopControlsOffsetChanged(float offset, int height) {
    }

    public void onCoreWindowVisibilityChanged(int visibility) {
    }
}
