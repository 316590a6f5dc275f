// Stand-in for the mini-app kit's close-button contract of a title-bar action: the title bar hands it the
// listener that closes the mini-app.
package actions;

import android.view.View;

public interface CloseAction {
    void setOnCloseClickListener(View.OnClickListener listener);
}
