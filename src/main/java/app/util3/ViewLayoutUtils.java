/*
 * Helpers for window bars and ConstraintLayout sizing: sticky immersive mode, aspect ratios
 * written as dimensionRatio strings, and the status bar height with a fallback. The View overloads
 * read the view's layout params, delegate to the LayoutParams versions and set the params back so
 * the change takes effect.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taobao.kepler.utils.DimenUtils;
import drabelor.picker.UtStatHelper;

public class ViewLayoutUtils {
    public static void setImmersiveSticky(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // Sticky immersive mode hides both the navigation and status bars. A swipe shows them only
        // briefly and does not clear these flags.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;


        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * 通过方向约束适应宽高。
     */
    public static void setConstraintRatio(ConstraintLayout.LayoutParams layoutParams, int width, int height, int direction) {
        // The prefix picks which side the ratio drives. FILL_HORIZONTAL writes W,16:9 for 16 by 9,
        // and FILL_VERTICAL writes H,16:9. Any other value, including the 0 passed by the short
        // overloads, writes plain 16:9.
        switch (direction) {
            case Gravity.FILL_HORIZONTAL:
                layoutParams.dimensionRatio = "W," + width + ':' + height;
                break;
            case Gravity.FILL_VERTICAL:

                layoutParams.dimensionRatio = "H," + width + ':' + height;
                break;
            default:
                layoutParams.dimensionRatio = width + ":" + height;
        }


    }

    public static void setConstraintRatio(ConstraintLayout.LayoutParams layoutParams, int width, int height) {
        setConstraintRatio(layoutParams, width, height, 0);
    }

    public static void setConstraintRatio(View view, int width, int height, int direction) {
        // Throws ClassCastException unless the view's layout params are
        // ConstraintLayout.LayoutParams.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        setConstraintRatio(layoutParams, width, height, direction);
        view.setLayoutParams(layoutParams);
    }

    public static void setConstraintRatio(View view, int width, int height) {
        setConstraintRatio(view, width, height, 0);
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimen status_bar_height. When it is absent or not positive, the
        // method falls back to 38dp in pixels and reports the event through UtStatHelper.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        if (result <= 0) {
            result = DimenUtils.dp2px(38.0F, context);
            UtStatHelper.custom("get_status_height_error", null);
        }
        return result;
    }

}
