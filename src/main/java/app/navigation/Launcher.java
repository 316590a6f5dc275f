/*
 * Opens an Intent from a Context, either requesting a result or not.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface Launcher {
    void open(Context context, Intent intent, int resultCode);

    void open(Context context, Intent intent);
}
