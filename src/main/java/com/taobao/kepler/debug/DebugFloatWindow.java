/*
 * Keeps one floating debug panel, a DebugControlView, in a system overlay window drawn above other
 * windows. getInstance creates the shared object lazily. init must run before show, hide or the
 * updateBayWinLoc methods, because it fetches the WindowManager and builds the single layoutParams
 * and view they all use. show and hide first check whether the view is attached, and every
 * WindowManager call catches and prints its exceptions instead of throwing. The position methods
 * edit the shared layoutParams and push it to the window.
 */
package com.taobao.kepler.debug;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import appinfo.AppConfig;
import com.taobao.kepler.utils.DisplayUtils;

public class DebugFloatWindow {
    /**
     * Mode values for mDebugMode. The field starts at DEBUG_MENU, and this class never changes it.
     */
    public final static int DEBUG_MENU = 1;
    public final static int DEBUG_SELECT = 2;
    public final static int DEBUG_LEFT_SELECT = 3;
    public final static int DEBUG_TOP_SELECT = 4;

    public int mDebugMode = DEBUG_MENU;

    private static DebugFloatWindow instance;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private Context context;
    private FrameLayout debugView;

    /**
     * 单例模式
     */
    public static DebugFloatWindow getInstance() {
        if (instance != null)
            return instance;
        else {
            instance = new DebugFloatWindow();
            return instance;
        }

    }


    private DebugFloatWindow() {

    }

    /**
     * 初始化
     */
    public void init() {
        context = AppConfig.getApplication();
        layoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // From API 26 on, the application overlay type is used; API 19 to 25 use the toast window
        // type; older versions use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= 26) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= 19) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;

        // RGBA_8888 keeps the panel's transparency when it is drawn over other windows.
        layoutParams.format = PixelFormat.RGBA_8888;

        // The flags stop the panel from taking key focus, and let touches outside its bounds reach
        // the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        // With LEFT|TOP gravity, x and y are pixel offsets from the screen's top-left corner.
        layoutParams.gravity = Gravity.LEFT
                | Gravity.TOP;

        DisplayMetrics dm = AppConfig.getApplication().getResources()
                .getDisplayMetrics();

        int screenWidth = dm.widthPixels;
        // The panel starts 120dp in from the right edge and 20dp down. For example, on a
        // 1080-pixel-wide screen where 120dp converts to 360px, x is 720.
        int x = screenWidth - DisplayUtils.dp2px(120);
        int y = DisplayUtils.dp2px(20);

        layoutParams.x = x;
        layoutParams.y = y;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        debugView = new DebugControlView(context);

    }

    public void show() {
        try {
            // A view that already has a parent is attached, so repeated calls to show do not add
            // it twice.
            if (debugView.getParent() == null) {
                windowManager.addView(debugView, layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void hide() {
        try {
            // Removes the view only while it is attached, so calling hide when the view is already
            // hidden does nothing.
            if (debugView.getParent() != null) {
                windowManager.removeView(debugView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateBayWinLoc(View view, float x, float y) {

        // The float coordinates are truncated toward zero, so 15.9 becomes 15.
        layoutParams.x = (int) x;
        layoutParams.y = (int) y;
        updateLayout(view, layoutParams);
    }

    public void updateBayWinLoc(float x, float y) {
        updateBayWinLoc(debugView, x, y);
    }

    // -1 keeps the current coordinate
    public void updateBayWinLoc(float x, float y, int width, int height) {
        // The -1 sentinel is compared as a float, so only an exact -1 keeps the old coordinate.
        // Width and height are always overwritten.
        if (x != -1)
            layoutParams.x = (int) x;
        if (y != -1)
            layoutParams.y = (int) y;
        layoutParams.width = width;
        layoutParams.height = height;
        updateLayout(debugView, layoutParams);
    }

    private void updateLayout(View view, WindowManager.LayoutParams layoutParams) {
        try {
            // updateViewLayout throws when the view is not attached, for example after hide; the
            // catch keeps that from crashing the caller.
            windowManager.updateViewLayout(view, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
