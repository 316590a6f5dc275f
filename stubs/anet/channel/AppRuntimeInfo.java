// Stand-in for the network channel SDK's runtime state (anet.channel.AppRuntimeInfo): the app context
// and the foreground/background flag that SessionCenter switches.
package anet.channel;

import android.content.Context;

public class AppRuntimeInfo {
    public static volatile boolean isBackground = true;
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context c) {
        context = c;
    }
}
