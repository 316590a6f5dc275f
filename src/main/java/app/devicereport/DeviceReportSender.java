/*
 * Sends device reports to a tracker, skipping any key whose version string stored in private
 * shared preferences already matches. The report is built and sent on an AsyncTask, so callers
 * return at once.
 */
package app.devicereport;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;

import com.taobao.drabelor.tracking.AbstractTracker;

import java.util.Objects;
import java.util.concurrent.Callable;

public class DeviceReportSender {
    public static void sendReportOnce(
        final Context context,
        final AbstractTracker tracker,
        final String key,
        final String version,
        final Callable<String> task
    ) {
        final SharedPreferences prefs = context
            .getApplicationContext()
            .getSharedPreferences("tixel-device-report", Context.MODE_PRIVATE);

        final String prevVersion = prefs.getString(key, null);
        // The stored value joins a fixed prefix with the caller's version, so a change in either
        // one makes the report send again.
        final String newVersion = "6.20.3.122|" + version;
        if (Objects.equals(prevVersion, newVersion)) {
            return;
        }

        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                try {
                    final String report = task.call();
                    tracker.sendDeviceReport(key, report);
                    // The version is stored only after the send returns. A failing task or send
                    // therefore leaves the old value in place, so the next call retries, and the
                    // failure goes to tracker.sendError instead.
                    prefs.edit().putString(key, newVersion).apply();
                } catch (Throwable throwable) {
                    tracker.sendError(throwable);
                }
                return null;
            }
        }.execute();
    }

    /**
     * Uses the OS incremental build string as the version, so each key is re-sent when that build
     * string changes.
     */
    public static void sendReport(
        final Context context,
        final AbstractTracker tracker,
        final String key,
        final Callable<String> task
    ) {
        sendReportOnce(
            context,
            tracker,
            key,
            Build.VERSION.INCREMENTAL,
            task
        );
    }
}
