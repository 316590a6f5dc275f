/*
 * Starts the widget update service twice and inspects the shadow alarm manager. The two starts
 * must leave exactly one alarm. It must be of the elapsed-realtime wake-up type and due at least
 * an hour after a clock reading taken before the starts. Its pending intent must carry the widget
 * receiver's TRIGGER action.
 */
package com.taobao.kepler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.taobao.kepler.push.WidgetNotificationBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.robolectric.Shadows.shadowOf;

/** k-3: each start (re)schedules one wake-up alarm an hour ahead that fires the widget TRIGGER broadcast. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WidgetUpdateLongRunningServiceTest {

    @Test
    public void startSchedulesOneHourlyTriggerAlarm() {
        Context app = RuntimeEnvironment.getApplication();
        WidgetUpdateLongRunningService service = Robolectric.buildService(WidgetUpdateLongRunningService.class).create().get();
        // Read before the starts, so any alarm set one hour after a later clock reading meets the
        // bound of before plus 3,600,000 ms.
        long before = SystemClock.elapsedRealtime();
        service.onStartCommand(new Intent(app, WidgetUpdateLongRunningService.class), 0, 1);
        // The second start, with start id 2, must replace the first alarm rather than add one, so
        // the count stays 1.
        service.onStartCommand(new Intent(app, WidgetUpdateLongRunningService.class), 0, 2);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        assertTrue(alarm.getTriggerAtMs() >= before + 60 * 60 * 1000);
        // getSavedIntent reads the broadcast intent wrapped in the alarm's PendingIntent.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(WidgetNotificationBroadcastReceiver.TRIGGER, fired.getAction());
    }
}
