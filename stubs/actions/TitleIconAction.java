// Stand-in for the mini-app kit's title-bar role "shows an image in place of the title text".
package actions;

import android.graphics.drawable.Drawable;

public interface TitleIconAction {
    void setTitleIcon(String url);

    void setTitleIcon(Drawable drawable);
}
