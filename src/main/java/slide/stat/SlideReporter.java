/*
 * Keeps one shared counter per point and argument for the life of the process, and logs its new
 * value on each commit.
 */
package slide.stat;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts slide events by point and argument, and logs each count.
 */
public class SlideReporter {
    private static final Map<String, AtomicInteger> COUNTS = new ConcurrentHashMap<>();

    public static void commitCount(String point, String arg) {
        // Point "swipe" with a null arg gives key "swipe/null".
        String key = point + "/" + arg;
        AtomicInteger count = COUNTS.get(key);
        if (count == null) {
            // putIfAbsent then get, so callers racing on a new key all end up with the one stored
            // counter.
            COUNTS.putIfAbsent(key, new AtomicInteger());
            count = COUNTS.get(key);
        }
        Log.d("SlideReporter", key + " = " + count.incrementAndGet());
    }
}
