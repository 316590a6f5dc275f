// Stand-in for the UC web core's view extension contract
// (com.uc.webview.internal.interfaces.IWebViewExtension): the extension members the core's view adapter implements.
package com.uc.webview.internal.interfaces;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import com.uc.webview.export.extension.IBackForwardListListener;
import com.uc.webview.export.extension.ISoftKeyboardListener;
import com.uc.webview.export.extension.OnSoftKeyboardListener;
import com.uc.webview.export.extension.TextSelectionExtension;
import com.uc.webview.export.extension.UCClient;
import com.uc.webview.export.extension.UCExtension;
import com.uc.webview.internal.interfaces.IImageInfoListener;
import com.uc.webview.internal.interfaces.ISnapshotRequestResult;
import com.uc.webview.internal.interfaces.ITopControlsListener;
import com.uc.webview.internal.interfaces.IWebSettingsExtension;
import java.util.Map;

public interface IWebViewExtension extends IPrerenderHandler {
    IWebSettingsExtension getSettingsExtension();
    Object invoke(int method, Object[] args);
    void setSoftKeyboardListener(ISoftKeyboardListener iSoftKeyboardListener);
    void setBackForwardListListener(IBackForwardListListener iBackForwardListListener);
    void setInjectJSProvider(UCExtension.InjectJSProvider injectJSProvider, int i);
    void setIsPreRender(boolean preRender);
    void markTnStart(long j, int i);
    boolean saveWebPage(int i, boolean z, int i2, int i3, ValueCallback<byte[]> valueCallback);
    void selectionDone();
    void requestImageByUrl(String str, int i, ValueCallback<byte[]> valueCallback);
    void loadRequest(String str, String str2, Map<String, String> map, Map<String, String> map2, Map<String, Object> map3, byte[] bArr);
    void evaluateJavascriptInAllFrame(String script, ValueCallback<String[]> valueCallback);
    void evaluateJavascriptInIsolateContext(String script, ValueCallback<String> valueCallback);
    void setClient(UCClient uCClient);
    IPrerenderHandler getPrerenderHandler();
    void setTopControlsListener(ITopControlsListener iTopControlsListener);
    void setTopControlsHeight(int height);
    void setTopControls(View view);
    void setEmbeddedTitleBar(View view);
    void forceUpdateTopControlsOffset(boolean z);
    ISnapshotRequestResult requestSnapshot(int i, boolean z, boolean z2, Rect rect, Bitmap bitmap, ValueCallback<Boolean> valueCallback);
    boolean getCurrentPageFullSnapshot(Bitmap.Config config, ValueCallback<byte[]> valueCallback);
    boolean getCurrentPageFullSnapshot(Bitmap.Config config, int i, int i2, ValueCallback<byte[]> valueCallback);
    boolean requestSnapshot(String str, Bitmap bitmap);
    boolean getCurrentPageSnapshot(Rect rect, Rect rect2, Bitmap bitmap, boolean z, int i);
    boolean getDomSnapshot(String str, Bitmap.Config config, ValueCallback valueCallback);
    void setTextSelectionClient(TextSelectionExtension.TextSelectionClient textSelectionClient);
    void expandSelection();
    void paste(String text);
    void placeRenderView(ViewGroup viewGroup);
    void setImageInfoListener(IImageInfoListener iImageInfoListener, int i, int i2, int i3, int i4);
    void removeImageInfoListener(IImageInfoListener iImageInfoListener);
    void updateContext(Context context);
    void setSoftKeyboardListener(OnSoftKeyboardListener onSoftKeyboardListener);
    String getForwardUrl();
    String getBackUrl();
    void pruneForwardHistory();
    boolean selectText();
    boolean isLoadFromCachedPage();
    boolean isMobileType();
    void setInputEnhanceControllerHeight(int height);
    void serializeFirstScreenTimings(ValueCallback<Map<String, Double>> valueCallback);
}
