/*
 * Writes a trace id and its expiry into the "apm" preferences, runs the loader, and reads the
 * static TraceIdState fields it sets.
 */
package app.apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import app.trace.TraceIdState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The realtime trace id from the "apm" preferences: an expired id is dropped, a live one switches off the config-centre lookup. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApmPrefsLoaderTest {

    @Test
    public void expiredTraceIdIsDroppedAndLiveOneKept() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("apm", Context.MODE_PRIVATE);

        // A valid time of 1000 ms after the epoch is long past, so this id counts as expired.
        prefs.edit().putString("realtime_display_trace_id", "old").putLong("realtime_trace_valid_time", 1000).commit();
        // needOrange is set true first, so the first case can show that expiry leaves it alone and
        // the second that a live id turns it off.
        TraceIdState.needOrange = true;
        ApmPrefsLoader.loadRealtimeTraceId(prefs);
        assertEquals("", TraceIdState.sRealtimeTraceId);
        assertFalse(prefs.contains("realtime_display_trace_id"));
        assertTrue(TraceIdState.needOrange);

        // The id stays valid for another 60 seconds from now, so it is live when loaded.
        prefs.edit().putString("realtime_display_trace_id", "live").putLong("realtime_trace_valid_time", System.currentTimeMillis() + 60_000).commit();
        ApmPrefsLoader.loadRealtimeTraceId(prefs);
        assertEquals("live", TraceIdState.sRealtimeTraceId);
        assertEquals("scan", TraceIdState.sRealtimeTraceIdSource);
        assertFalse(TraceIdState.needOrange);
    }
}
