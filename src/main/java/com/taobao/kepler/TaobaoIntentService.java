/*
 * Receives push messages from the push base service and posts each one as a system notification.
 * onMessage parses the JSON body into a PushMessage and passes it to notify. notify builds a tap
 * intent via setNotificationIntent and a dismiss intent, both aimed at
 * NotificationBroadcastReceiver and sharing one random request code. It then creates the channel
 * on Android O and later and posts through NotificationCompat. Sound and vibration follow user
 * preferences, and texts longer than TEXT_LINE_LENGTH are shown as inbox-style lines. Registration
 * and unregistration are relayed as package-scoped broadcasts that carry a command extra.
 */
package com.taobao.kepler;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.taobao.agoo.TaobaoBaseIntentService;
import com.taobao.kepler.network.model.PushMessage;
import com.taobao.kepler.push.NotificationBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import appinfo.AppConfig;
import app.prefs.AppPreferences;

public class TaobaoIntentService extends TaobaoBaseIntentService {
    /**
     * Read when the class is initialised, so AppConfig must already hold the application by
     * then.
     */
    private static final String CHANNEL_ID =
        AppConfig.getApplication().getPackageName();
    private static final String CHANNEL_NAME = "AlimamaPush";

    private static final String TAG = "TaobaoIntentService";

    /**
     * Creates the channel and returns its id on API 26 and later; on older versions it returns
     * null, and the builder is then given a null channel id.
     */
    private String createNotificationChannel(String channelID, String channelNAME, int level) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(channelID, channelNAME, level);
            manager.createNotificationChannel(channel);
            return channelID;
        } else {
            return null;
        }
    }

    private Notification getNotification(PushMessage pushMessage) {
        Notification notification = new Notification(R.drawable.icon, pushMessage.title, System.currentTimeMillis());
        notification.defaults = 7;
        notification.ledARGB = Color.GREEN;
        notification.ledOnMS = 3000;
        notification.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;
        return notification;
    }

    /**
     * Both the threshold for the inbox layout and the chunk width: a 45-character text becomes
     * lines of 20, 20 and 5 characters.
     */
    private static final int TEXT_LINE_LENGTH = 20;

    private final void notify(final Context context,
                              final PushMessage pushMessage) {
        if (pushMessage == null) {
            return;
        }
        // A message with a negative id is dropped and no notification is posted.
        if (pushMessage.id < 0) {
            return;
        }
        // A fresh random id per message makes each push a separate notification rather than a
        // replacement of the last one; the same value is the request code for both PendingIntents.
        Random random = new Random();
        int notifyId = random.nextInt();
        NotificationManager notificationManager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final Intent intent = setNotificationIntent(pushMessage, context);
        // With no tap intent, for example when exts is null, nothing is posted.
        if (intent == null) {
            return;
        }
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, notifyId,
            intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Sent when the user dismisses the notification, carrying the push message id;
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        final Intent deleteIntent = new Intent(this, NotificationBroadcastReceiver.class);
        deleteIntent.putExtra("agooMsgId", pushMessage.agooMessageId);
        deleteIntent.setAction("notification_cancelled");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, notifyId,
            deleteIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder;
        String channelId = createNotificationChannel(CHANNEL_ID, CHANNEL_NAME,
            NotificationManager.IMPORTANCE_HIGH);
        builder = new NotificationCompat.Builder(context, channelId);
        // Lights are always set, and sound and vibration are OR-ed in from preferences: sound on
        // and vibrate off gives DEFAULT_LIGHTS | DEFAULT_SOUND.
        int defaults = NotificationCompat.DEFAULT_LIGHTS;
        if (AppPreferences.isPushSound()) {
            defaults = defaults | NotificationCompat.DEFAULT_SOUND;
        }
        if (AppPreferences.isPushVibrate()) {
            defaults = defaults | NotificationCompat.DEFAULT_VIBRATE;
        }
        builder
            .setContentTitle(pushMessage.title)
            .setContentText(pushMessage.text)
            .setContentIntent(contentIntent)
            .setTicker(pushMessage.title)
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(true)
            .setOngoing(false)
            .setDefaults(defaults)
            .setOnlyAlertOnce(true)
            .setSmallIcon(R.drawable.icon)
            .setPriority(Notification.PRIORITY_HIGH)
            .setDeleteIntent(pendingIntent);
        String text = pushMessage.text;
        Notification notification;
        // A longer text is split into 20-character lines for the expanded inbox view, while the
        // summary keeps the full text.
        if (text.length() > TEXT_LINE_LENGTH) {
            List<String> split = splitEqually(text, TEXT_LINE_LENGTH);
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle(builder);
            inboxStyle.setSummaryText(pushMessage.text);
            for (String line : split) {
                inboxStyle.addLine(line);
            }
            notification = inboxStyle
                .build();
        } else {
            notification = builder.build();
        }

        notificationManager.notify(notifyId,
            notification);
    }

    /**
     * Builds the broadcast fired when the notification is tapped, and returns null if the message,
     * the context or exts is null. navUrl is added only for a non-empty schema, so the receiver
     * may get the intent without it.
     */
    private Intent setNotificationIntent(PushMessage pushMessage, Context context) {
        if (pushMessage == null || context == null) {
            return null;
        }
        if (pushMessage.exts == null) {
            return null;
        }
        final Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
        intent.setAction("notification_jumped");
        intent.setPackage(AppConfig.getApplication().getPackageName());
        intent.putExtra("msgId", pushMessage.exts.msgId);
        intent.putExtra("isFromNotify", true);
        intent.putExtra("agooMsgId", pushMessage.agooMessageId);
        if (!TextUtils.isEmpty(pushMessage.exts.schema)) {
            intent.putExtra("navUrl", pushMessage.exts.schema);
        }
        return intent;
    }

    @Override
    public void onError(Context context, String errorCode) {

    }

    /**
     * Cuts text into consecutive chunks of size characters, the last possibly shorter. The
     * capacity is the rounded-up quotient, for example 41 characters with size 20 gives 3 chunks.
     * Empty text yields an empty list, and a size of zero throws ArithmeticException from the
     * capacity division.
     */
    public static List<String> splitEqually(String text, int size) {
        List<String> ret = new ArrayList<String>((text.length() + size - 1) / size);
        for (int start = 0; start < text.length(); start += size) {
            ret.add(text.substring(start, Math.min(text.length(), start + size)));
        }
        return ret;
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        // body is the JSON payload; id is the push-side message id, copied into agooMessageId so
        // both the tap and dismiss intents can report it.
        String message = intent.getStringExtra("body");
        String id = intent.getStringExtra("id");
        new StringBuilder()
            .append("[recv msg]")
            .append(message);
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            PushMessage pushMessage = null;
            // A parse failure is swallowed and leaves pushMessage null, so a malformed body posts
            // nothing; the outer catch logs anything thrown while the notification is built or
            // posted.
            try {
                pushMessage = JSON.parseObject(message, PushMessage.class);
                pushMessage.agooMessageId = id;
            } catch (Exception e) {
            }
            if (pushMessage != null) {
                notify(context, pushMessage);
            }
        } catch (Throwable e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onRegistered(Context context, String deviceToken) {
        new StringBuilder()
            .append("onRegistered()[current-thread-name:")
            .append(Thread.currentThread().getName())
            .append("][")
            .append(deviceToken)
            .append("]");
        // setPackage keeps the broadcast inside this app; listeners tell registration from
        // unregistration by the command extra.
        final Intent intent = new Intent("com.taobao.kepler");
        intent.putExtra("command", "registered");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public void onUnregistered(Context context, String deviceToken) {
        new StringBuilder()
            .append("onUnregistered()[current-thread-name:")
            .append(Thread.currentThread().getName())
            .append("][")
            .append(deviceToken)
            .append("]");
        final Intent intent = new Intent("com.taobao.kepler");
        intent.putExtra("command", "unregistered");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
