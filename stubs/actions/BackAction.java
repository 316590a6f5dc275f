// Stand-in for the mini-app kit's back-button contract of a title-bar action.
package actions;

import android.view.View;

public interface BackAction {
    void setOnBackClickListener(View.OnClickListener listener);
}
