// Stand-in for the mini-app kit's title-bar role "shows the app logo".
package actions;

import android.graphics.drawable.Drawable;

public interface AppLogoAction {
    void setLogo(String url);

    void setLogo(Drawable drawable);

    void setAppLogoVisible(int visibility);
}
