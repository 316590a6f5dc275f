/*
 * Two-button dialog contract: show, cancel, and negative and positive click listeners.
 */
package app.authorize;

import android.view.View;

public interface ButtonDialog {
    void show();

    void cancel();

    void setNegativeListener(View.OnClickListener listener);

    void setPositiveListener(View.OnClickListener listener);
}
