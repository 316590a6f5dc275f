// Stand-in for the mini-app kit's toast helper: a platform Toast.
package app.utils;

import android.content.Context;
import android.widget.Toast;

public class WidgetToastHelper {

    public static void showToast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLongToast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}
