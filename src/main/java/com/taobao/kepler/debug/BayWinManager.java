/*
 * Keeps one floating overlay window for debugging. The constructor prepares a FrameLayout root and
 * its window parameters. debug() toggles between adding the root to the WindowManager with a fresh
 * BaywinView inside and removing both. The updateBayWinLoc overloads move or resize the window
 * through updateViewLayout, and mDebugMode is shared state that BaywinView reads and writes as
 * taps and clicks change mode. Each WindowManager call is wrapped so that an add, remove or update
 * in the wrong state only prints a stack trace.
 */
package com.taobao.kepler.debug;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.taobao.kepler.ApplicationHelper;
import com.taobao.kepler.utils.DensityUtils;

public class BayWinManager {

    public static final int DEBUG_SELECT = 2;
    public static final int DEBUG_MENU = 1;
    public static final int DEBUG_LEFT_SELECT = 3;
    public static final int DEBUG_TOP_SELECT = 4;
    /**
     * Public so BaywinView can switch it; starts in menu mode.
     */
    public int mDebugMode = DEBUG_MENU;

    private Context context;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private FrameLayout rootLayout;

    private static BayWinManager instance;

    /**
     * True while the window is hidden, so the first debug() call shows it.
     */
    public boolean DEBUG = true;

    private BayWinManager() {
        initWindow();
    }

    public static BayWinManager getInstance() {
        if (instance == null) {
            instance = new BayWinManager();
        }
        return instance;
    }

    public void setActivity(Context activity) {
        this.context = activity;
    }

    private void initWindow() {
        // The constructor runs this before anyone can reach setActivity, so the window manager and
        // root layout always use the application context; a context from setActivity only reaches
        // attachView.
        if (context == null) {
            context = ApplicationHelper.getApplication();
        }
        layoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // The overlay type depends on platform level: application overlay from Android O, toast
        // type from KitKat up to that, and phone type below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Touches outside the window pass to the app beneath, and key input never goes to it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        // With LEFT|TOP gravity, x and y are offsets from the top-left corner, so this starts the
        // window 160dp in from the right and bottom edges; on a 1080px-wide screen where
        // dp2px(160f) is 480, x = 600.
        int x = ApplicationHelper.getApplication().getResources().getDisplayMetrics().widthPixels
                - DensityUtils.dp2px(160f);
        int y = ApplicationHelper.getApplication().getResources().getDisplayMetrics().heightPixels
                - DensityUtils.dp2px(160f);

        layoutParams.x = x;
        layoutParams.y = y;
        layoutParams.width = DensityUtils.dp2px(70f, ApplicationHelper.getApplication());
        layoutParams.height = DensityUtils.dp2px(70f, ApplicationHelper.getApplication());

        rootLayout = new FrameLayout(context);
    }

    public void debug() {
        if (DEBUG) {
            DEBUG = false;
            showBayWin();
            attachView();
        } else {
            DEBUG = true;
            hideBayWin();
            dettachView();
        }
    }

    public void showBayWin() {
        try {
            windowManager.addView(rootLayout, layoutParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideBayWin() {
        try {
            windowManager.removeView(rootLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void attachView() {
        BaywinView baywinView = new BaywinView(context);
        rootLayout.removeView(baywinView);
        rootLayout.addView(baywinView);
    }

    public void dettachView() {
        rootLayout.removeAllViews();
    }

    public void updateBayWinLoc(View view, float x, float y) {
        layoutParams.x = (int) x;
        layoutParams.y = (int) y;
        applyLayout(view, layoutParams);
    }

    public void updateBayWinLoc(float x, float y) {
        updateBayWinLoc(rootLayout, x, y);
    }

    /**
     * Resizes the floating window; a coordinate of -1 keeps its current position.
     */
    public void updateBayWinLoc(float x, float y, int w, int h) {
        if (x != -1) {
            layoutParams.x = (int) x;
        }
        if (y != -1) {
            layoutParams.y = (int) y;
        }
        // Size is always replaced, even when both coordinates are -1.
        layoutParams.width = w;
        layoutParams.height = h;
        applyLayout(rootLayout, layoutParams);
    }

    private void applyLayout(View view, WindowManager.LayoutParams layoutParams) {
        try {
            // Throws if the view is not currently added, for example before showBayWin or after
            // hideBayWin.
            windowManager.updateViewLayout(view, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
