// Stand-in for the mini-app kit's title-bar role "the back button" (the host sets what a back click does).
package actions;

import android.view.View;

public interface BackNavigationAction {
    void setOnBackClickListener(View.OnClickListener listener);
}
