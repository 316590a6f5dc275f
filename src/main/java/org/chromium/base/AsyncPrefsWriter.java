/*
 * Runnable that persists one string to a named SharedPreferences file off the calling thread;
 * PrefsCache.putString queues it on the background executor. run either stores the key and value
 * or, when either is null, clears the whole file, and then calls apply. If there is no process
 * context, the write is skipped. Any Throwable is logged rather than propagated.
 */
package org.chromium.base;

import android.content.Context;
import android.content.SharedPreferences;

import org.chromium.base.utils.ProcessUtils2;

final class AsyncPrefsWriter implements Runnable {
    private final String key;
    private final String prefsName;
    private final String value;

    /**
     * The int argument is ignored; the fields come from the private constructor.
     */
    public AsyncPrefsWriter(String prefsName, String key, String value, int unused) {
        this(prefsName, key, value);
    }

    public final void run() {
        Context context = ProcessUtils2.getContext();
        if (context == null) {
            return;
        }

        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(this.prefsName, 0).edit();
            if (this.key != null && this.value != null) {
                editor.putString(this.key, this.value);
            } else {
                editor.clear();
            }
            editor.apply();
        } catch (Throwable e) {
            UcLog.logError("AsyncSharedPreferences", "update (%s, %s, %s)", this.prefsName, this.key, this.value, e);
        }
    }

    private AsyncPrefsWriter(String prefsName, String key, String value) {
        this.prefsName = prefsName;
        this.key = key;
        this.value = value;
    }
}
