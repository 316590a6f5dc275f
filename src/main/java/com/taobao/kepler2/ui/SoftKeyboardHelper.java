package com.taobao.kepler2.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Keeps a page's content above the soft keyboard when the window draws under the status bar,
 * where adjustResize has no effect: the content view's height follows the visible part of the
 * window.
 */
public class SoftKeyboardHelper {

    private final View content;
    private int lastUsableHeight;

    public static void assistActivity(Activity activity) {
        new SoftKeyboardHelper(activity);
    }

    private SoftKeyboardHelper(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        if (content != null) {
            content.getViewTreeObserver().addOnGlobalLayoutListener(this::resizeToVisible);
        }
    }

    private void resizeToVisible() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom;
        if (usableHeight == lastUsableHeight) {
            return;
        }
        int fullHeight = content.getRootView().getHeight();
        ViewGroup.LayoutParams params = content.getLayoutParams();
        // A covered part of more than a quarter of the window is taken as the keyboard.
        params.height = fullHeight - usableHeight > fullHeight / 4 ? usableHeight : ViewGroup.LayoutParams.MATCH_PARENT;
        content.requestLayout();
        lastUsableHeight = usableHeight;
    }
}
