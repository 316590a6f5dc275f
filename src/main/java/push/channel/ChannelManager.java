/*
 * Creates the app's default notification channel on Android 8.0 (API 26) and later. The work runs
 * on a background executor. ChannelStatus records whether the channel was created, and a later
 * call returns early once that flag is set.
 */
package push.channel;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import push.res.ResourceIds;
import push.utils.BackgroundExecutor;
import push.utils.ChannelStatus;

public class ChannelManager {

    public void createDefaultChannel(final Context context) {
        int sdkVersion = Build.VERSION.SDK_INT;
        // Notification channels only exist from API 26, so older devices skip the work entirely.
        if (sdkVersion < 26) {
            return;
        }
        BackgroundExecutor.execute(new Runnable() {
            public void run() {

                // This check runs on the background thread, before any system call, so the channel
                // is created at most once per recorded success.
                if (ChannelStatus.isChannelCreated(context)) {
                    return;
                }

                String name = context.getString(ResourceIds.system_default_channel);
                // If the resource string is empty, a fixed English name is used instead.
                if (TextUtils.isEmpty(name)) {
                    name = "System Default Channel";
                }

                boolean createSuccess = createNotificationChannel(context, "Heytap PUSH", name, NotificationManager.IMPORTANCE_DEFAULT);
                // The stored flag is the success result, so it is false when the context or the
                // notification manager was missing.
                ChannelStatus.setChannelCreated(context, createSuccess);
            }
        });

    }

    @TargetApi(Build.VERSION_CODES.O)
    public final boolean createNotificationChannel(Context context, String channelId, String channelName, int channelImportance) {

        // True only means the channel was handed to the NotificationManager. False covers a null
        // context and a missing system service.
        if (context == null) return false;
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return false;
        }
        NotificationChannel channel = new NotificationChannel(channelId, channelName, channelImportance);
        notificationManager.createNotificationChannel(channel);
        return true;
    }

}
