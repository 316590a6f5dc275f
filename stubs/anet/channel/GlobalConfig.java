// Stand-in for the network channel SDK's global settings (anet.channel.GlobalConfig): the app context
// and the foreground/background flag that SessionCenter switches.
package anet.channel;

import android.content.Context;

import anet.channel.util.ProxyConfig;

public class GlobalConfig {
    public static volatile boolean isBackground = true;
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context c) {
        context = c;
    }

    public static ProxyConfig getProxySetting() {
        // The stand-in sets up no proxy for the channel.
        return null;
    }
}
