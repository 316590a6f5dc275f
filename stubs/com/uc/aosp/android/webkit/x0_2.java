// Stand-in for the web core's view delegate interface (com.uc.aosp.android.webkit.x0_2): the view callbacks a
// core web view hands on to its provider.
package com.uc.aosp.android.webkit;

import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public interface x0_2 {
    boolean dispatchKeyEvent(KeyEvent keyEvent);
    void onConfigurationChanged(Configuration configuration);
    void setScrollBarStyle(int style);
    void onWindowFocusChanged(boolean hasWindowFocus);
    void onDetachedFromWindow();
    boolean onKeyDown(int keyCode, KeyEvent keyEvent);
    boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent keyEvent);
    boolean onKeyUp(int keyCode, KeyEvent keyEvent);
    void setLayerType(int layerType, Paint paint);
    void setLayoutParams(ViewGroup.LayoutParams layoutParams);
    boolean requestChildRectangleOnScreen(View view, Rect rect, boolean immediate);
    InputConnection onCreateInputConnection(EditorInfo editorInfo);
    void setOverScrollMode(int mode);
    void setBackgroundColor(int color);
    void onAttachedToWindow();
}
