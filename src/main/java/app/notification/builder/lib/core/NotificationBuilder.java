/*
 * with() wraps a context, and load() opens a Load that records options and view operations until
 * build() posts the notification. Each view setter is stored as an operation and replayed on every
 * RemoteViews that build() inflates, so the collapsed and expanded layouts get the same changes in
 * call order. cancel(identifier) removes whatever was posted under that id.
 */
package app.notification.builder.lib.core;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the custom-view notification (the realtime data widget): collapsed and expanded layouts
 * picked for a dark or bright system theme, view properties set on both, posted under one id.
 */
public class NotificationBuilder {
    private static final String CHANNEL_ID = "kepler_widget";

    private final Context context;

    private NotificationBuilder(Context context) {
        // Prefers the application context, so the builder does not hold an activity; it falls back
        // to the given context when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static NotificationBuilder with(Context context) {
        return new NotificationBuilder(context);
    }

    public Load load() {
        return new Load();
    }

    public void cancel(int identifier) {
        NotificationManagerCompat.from(context).cancel(identifier);
    }

    /**
     * One deferred change to a RemoteViews; ops are applied only once the layouts are known.
     */
    private interface ViewOp {
        void apply(RemoteViews views);
    }

    public class Load {
        private Class<? extends Activity> clickClass;
        private Bundle clickExtras;
        private int smallIcon;
        private int identifier;
        /**
         * Layout resource ids; 0 means that layout is not supplied.
         */
        private int collapseDark, collapseBright, expandDark, expandBright;
        /**
         * Kept in call order, so a later setter on the same view wins over an earlier one.
         */
        private final List<ViewOp> ops = new ArrayList<>();

        public Load click(Class<? extends Activity> activityClass) {
            return click(activityClass, null);
        }

        public Load click(Class<? extends Activity> activityClass, Bundle extras) {
            this.clickClass = activityClass;
            this.clickExtras = extras;
            return this;
        }

        public Load smallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Load identifier(int identifier) {
            this.identifier = identifier;
            return this;
        }

        public Load themeCompatCustom(int collapseDark, int collapseBright, int expandDark, int expandBright) {
            this.collapseDark = collapseDark;
            this.collapseBright = collapseBright;
            this.expandDark = expandDark;
            this.expandBright = expandBright;
            return this;
        }

        public Load setVisibility(final int viewId, final int visibility) {
            ops.add(views -> views.setViewVisibility(viewId, visibility));
            return this;
        }

        public Load setOnClick(final int viewId, final PendingIntent pendingIntent) {
            ops.add(views -> views.setOnClickPendingIntent(viewId, pendingIntent));
            return this;
        }

        public Load setTextViewProperty(final int viewId, final String text) {
            ops.add(views -> views.setTextViewText(viewId, text));
            return this;
        }

        /** A size of 0 or less keeps the layout's text size. */
        public Load setTextViewProperty(final int viewId, final String text, final float textSizePx) {
            ops.add(views -> {
                views.setTextViewText(viewId, text);
                if (textSizePx > 0) views.setTextViewTextSize(viewId, TypedValue.COMPLEX_UNIT_PX, textSizePx);
            });
            return this;
        }

        public Load setImageViewProperty(final int viewId, final int resId) {
            ops.add(views -> views.setImageViewResource(viewId, resId));
            return this;
        }

        private RemoteViews views(int layout) {
            // With no layout, null is handed to the builder, so no custom view of that kind is
            // set.
            if (layout == 0) return null;
            RemoteViews views = new RemoteViews(context.getPackageName(), layout);
            // Each layout gets its own RemoteViews, so every op runs once per built layout.
            for (ViewOp op : ops) op.apply(views);
            return views;
        }

        public void build() {
            // Night mode is read from the uiMode bits: with uiMode 0x21, masking with 0x30 gives
            // 0x20, which is UI_MODE_NIGHT_YES, so the dark layouts are used.
            boolean dark = (context.getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            // Channels exist only from API 26; creating one again on each build keeps an existing
            // channel with the same id.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "widget", NotificationManager.IMPORTANCE_LOW));
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(smallIcon)
                    .setCustomContentView(views(dark ? collapseDark : collapseBright))
                    .setCustomBigContentView(views(dark ? expandDark : expandBright));
            if (clickClass != null) {
                Intent intent = new Intent(context, clickClass);
                if (clickExtras != null) intent.putExtras(clickExtras);
                // Needed to start an activity from a non-activity context such as the application
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The identifier doubles as the request code, so each notification id has its own
                // PendingIntent; FLAG_UPDATE_CURRENT swaps in the new extras, and FLAG_IMMUTABLE
                // is required from API 31.
                builder.setContentIntent(PendingIntent.getActivity(context, identifier, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }
            // Posting again under the same identifier replaces the earlier notification instead of
            // adding one.
            NotificationManagerCompat.from(context).notify(identifier, builder.build());
        }
    }
}
