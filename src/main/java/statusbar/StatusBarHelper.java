package statusbar;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Styles the status bar of an activity (or of a dialog shown over it) in one chained call:
 * colour, dark or light icons, full screen, whether the content fits below the bar, and whether
 * the window resizes for the keyboard. Nothing changes until init().
 */
public class StatusBarHelper {
    private final Activity activity;
    private final Window window;
    private int colorRes;
    private boolean darkFont;
    private boolean fullScreen;
    private boolean fitsSystemWindows;
    private boolean keyboardEnable;

    private StatusBarHelper(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(activity, activity.getWindow());
    }

    public static StatusBarHelper with(Fragment fragment) {
        return with(fragment.requireActivity());
    }

    public static StatusBarHelper with(Activity activity, Dialog dialog) {
        return new StatusBarHelper(activity, dialog.getWindow() != null ? dialog.getWindow() : activity.getWindow());
    }

    /**
     * Gives the activity's status bar back to the activity once the dialog that styled it is gone.
     */
    public static void destroy(Activity activity, Dialog dialog) {
        if (activity != null && !activity.isFinishing()) {
            activity.getWindow().getDecorView().requestApplyInsets();
        }
    }

    public StatusBarHelper statusBarColor(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    public StatusBarHelper statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public StatusBarHelper fullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public StatusBarHelper fitsSystemWindows(boolean fitsSystemWindows) {
        this.fitsSystemWindows = fitsSystemWindows;
        return this;
    }

    public StatusBarHelper keyboardEnable(boolean keyboardEnable) {
        this.keyboardEnable = keyboardEnable;
        return this;
    }

    /** Back to a transparent bar with light icons and nothing else set. */
    public StatusBarHelper reset() {
        colorRes = 0;
        darkFont = false;
        fitsSystemWindows = false;
        keyboardEnable = false;
        return this;
    }

    public void init() {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(colorRes != 0 ? ContextCompat.getColor(activity, colorRes) : 0);
        View decor = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        ViewGroup content = decor.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows && !fullScreen);
        }
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
