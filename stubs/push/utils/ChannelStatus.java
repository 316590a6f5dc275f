// Stand-in for the vendor push SDK's channel-status store (push.utils.ChannelStatus): whether the default
// notification channel was created, kept in the SDK's preferences.
package push.utils;

import android.content.Context;

public class ChannelStatus {
    private static final String PREFS = "push_channel_status";
    private static final String KEY = "channel_created";

    public static boolean isChannelCreated(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, false);
    }

    public static void setChannelCreated(Context context, boolean created) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, created).apply();
    }
}
