// Stand-in for the web core's view delegate interface (com.uc.aosp.android.webkit.x0_2): the view callbacks a
// core web view hands on to its provider.
package com.uc.aosp.android.webkit;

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

import com.uc.sdk_glue.extension.UCExtensionDispatcher;
import com.uc.sdk_glue.webkit.BackForwardListAdapter;
import com.uc.sdk_glue.webkit.DownloadListenerAdapter;
import com.uc.sdk_glue.webkit.WebChromeClientAdapter;
import com.uc.sdk_glue.webkit.WebMessageAdapter;
import com.uc.sdk_glue.webkit.WebViewClientAdapter;
import com.uc.webkit.impl.ContentSettingsAdapter;
import com.uc.webkit.impl.MessagePortImpl;

import java.util.Map;

public interface x0_2 {
    boolean dispatchKeyEvent(KeyEvent keyEvent);
    void onConfigurationChanged(Configuration configuration);
    void setScrollBarStyle(int i);
    void onWindowFocusChanged(boolean z);
    void onDetachedFromWindow();
    boolean onKeyDown(int i, KeyEvent keyEvent);
    boolean onKeyMultiple(int i, int i2, KeyEvent keyEvent);
    boolean onKeyUp(int i, KeyEvent keyEvent);
    void setLayerType(int i, Paint paint);
    void setLayoutParams(ViewGroup.LayoutParams layoutParams);
    boolean requestChildRectangleOnScreen(View view, Rect rect, boolean z);
    InputConnection onCreateInputConnection(EditorInfo editorInfo);
    void setOverScrollMode(int i);
    void setBackgroundColor(int i);
    void onAttachedToWindow();
}
