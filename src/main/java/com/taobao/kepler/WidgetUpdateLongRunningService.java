/*
 * Schedules a one-shot wakeup alarm that fires the widget notification broadcast one hour after
 * each start command.
 */
package com.taobao.kepler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.taobao.kepler.push.WidgetNotificationBroadcastReceiver;

public class WidgetUpdateLongRunningService extends Service {

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // 一小时后刷新桌面小部件
    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
    // 60 * 60 * 1000 is 3,600,000 ms; the elapsed-realtime clock keeps counting during sleep and
    // ignores wall-clock changes.
    long triggerAtTime = SystemClock.elapsedRealtime() + 60 * 60 * 1000;
    Intent newItent = WidgetNotificationBroadcastReceiver.getTriggerIntent();
    // A fixed request code with FLAG_UPDATE_CURRENT reuses the same pending broadcast, so a
    // repeated start replaces the alarm instead of adding another.
    PendingIntent pendingBroadcast = PendingIntent.getBroadcast(this, 20170213, newItent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pendingBroadcast);

    return super.onStartCommand(intent, flags, startId);
  }
}
