/*
 * Starts activities from a Context and does nothing when the Context is null.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityLauncher implements Launcher {
    @Override
    public void open(Context context, Intent intent, int resultCode) {
        if (null != context) {
            ((Activity) context).startActivityForResult(intent, resultCode);
        }
    }

    @Override
    public void open(Context context, Intent intent) {
        if (null != context) {
            context.startActivity(intent);
        }
    }
}
