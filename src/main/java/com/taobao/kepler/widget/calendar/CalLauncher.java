/*
 * Opens the calendar screen for a type. TYPE_ZTC goes to KCalWidgetActivity with only the date,
 * while TYPE_ZZ packs a LaunchParams and hands it to the base activity's launchDTO for
 * ZzCalWidgetActivity, which reads it back. A null date becomes the current time, and any other
 * type launches nothing.
 */
package com.taobao.kepler.widget.calendar;

import android.app.Activity;

import com.taobao.kepler.widget.base.ActivityUtils2;

import java.util.Date;

public class CalLauncher {
    /**
     * Carries launch settings to ZzCalWidgetActivity, which passes hashCode to the widget so it
     * comes back in the DateRangeEvent.
     */
    public static class LaunchParams {
        public int type;
        public int calStyle;
        public int hashCode;
        public boolean before;
        public int count;
        public Date now;
    }

    private static CalLauncher instance;

    /**
     * Created on the first call and reused after that.
     */
    public static CalLauncher getInstance() {
        if (instance == null) {
            instance = new CalLauncher();
        }
        return instance;
    }

    public void launch(Activity activity, int type, int calStyle, Date now) {
        if (now == null) {
            now = new Date();
        }

        LaunchParams param = new LaunchParams();
        param.type = type;
        param.calStyle = calStyle;
        param.now = now;
        param.before = true;
        param.count = 89;
        param.hashCode = activity.hashCode();

        if (type == CalConfig.TYPE_ZTC) {
            KCalWidgetActivity.launchActivity(activity, now);
        } else if (type == CalConfig.TYPE_ZZ) {
            ActivityUtils2.getBaseActivity(activity).launchDTO(ZzCalWidgetActivity.class, param);
        }
    }

    /**
     * Same as the four-argument launch, except that before comes from the caller instead of being
     * fixed at true.
     */
    public void launch(Activity activity, int type, int calStyle, Date now, boolean before) {
        if (now == null) {
            now = new Date();
        }

        LaunchParams param = new LaunchParams();
        param.type = type;
        param.calStyle = calStyle;
        param.now = now;
        param.before = before;
        param.count = 89;
        param.hashCode = activity.hashCode();

        if (type == CalConfig.TYPE_ZTC) {
            KCalWidgetActivity.launchActivity(activity, now);
        } else if (type == CalConfig.TYPE_ZZ) {
            ActivityUtils2.getBaseActivity(activity).launchDTO(ZzCalWidgetActivity.class, param);
        }
    }

}
