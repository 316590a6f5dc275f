// Stand-in for the mini-app kit's title-bar role "follows the bar's background drawable".
package actions;

import android.graphics.drawable.Drawable;

public interface BackgroundAction {
    void setTitleBarBgDrawable(Drawable drawable);
}
