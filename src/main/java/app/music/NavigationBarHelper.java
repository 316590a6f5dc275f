package app.music;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.taobao.taopai.business.ColorRes;

public class NavigationBarHelper {
    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be added first, or setNavigationBarColor has no
     * visible effect. Both need API 21 or later.
     */
    public static void setNavigationBarColor(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(activity.getResources().getColor(ColorRes.drabelor_music_navigation_bar_color));
    }
}
