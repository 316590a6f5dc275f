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
