/*
 * Opens the Zz calendar screen. onCreate first asks BaseActivity.parserDTO for a
 * CalLauncher.LaunchParams; when there is none but a DATE extra exists, it fills one from the
 * separate extras with fixed defaults, and with neither it finishes at once. The back key posts
 * ResetEvent just as the widget's close button does.
 */
package com.taobao.kepler.widget.calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.common.AppResources;
import com.taobao.kepler.event.AdEvents;
import com.taobao.kepler.ui.activity.BaseActivity;

import java.util.Date;

/**
 * Hosts ZzCalWidget, built from the CalLauncher.LaunchParams delivered with the intent, or from
 * the extras that launchActivity writes.
 */
public class ZzCalWidgetActivity extends BaseActivity {
    /**
     * Extra keys written by launchActivity and read back in onCreate's fallback.
     */
    public static String DATE = "DATE";
    public static String CAL_STYLE = "CAL_STYLE";
    public static String LAUNCH_HASH = "LAUNCH_HASH";
    public static String LAUNCH_BEFORE = "LAUNCH_BEFORE";
    public static String LAUNCH_COUNT = "LAUNCH_COUNT";

    public int mHashCode;
    public Date mNowDate;

    /**
     * Writes no LAUNCH_BEFORE or LAUNCH_COUNT, so onCreate falls back to true and 89 for them.
     */
    public static void launchActivity(Activity activity, Date date, Integer calStyle) {
        Intent intent = new Intent();
        intent.setClass(activity, ZzCalWidgetActivity.class);
        // The date travels as a fastjson string and is parsed back with Date.class.
        intent.putExtra(ZzCalWidgetActivity.DATE, JSON.toJSONString(date));
        intent.putExtra(ZzCalWidgetActivity.CAL_STYLE, calStyle);
        intent.putExtra(ZzCalWidgetActivity.LAUNCH_HASH, activity.hashCode());

        activity.startActivity(intent);
        activity.overridePendingTransition(AppResources.AnimRes.push_left_in,
                AppResources.AnimRes.push_left_out);
    }

    public static void launchActivity(Activity activity, Date date, Integer calStyle, Boolean before, Integer count) {
        Intent intent = new Intent();
        intent.setClass(activity, ZzCalWidgetActivity.class);
        intent.putExtra(ZzCalWidgetActivity.DATE, JSON.toJSONString(date));
        intent.putExtra(ZzCalWidgetActivity.CAL_STYLE, calStyle);
        intent.putExtra(ZzCalWidgetActivity.LAUNCH_HASH, activity.hashCode());
        intent.putExtra(ZzCalWidgetActivity.LAUNCH_BEFORE, before);
        intent.putExtra(ZzCalWidgetActivity.LAUNCH_COUNT, count);

        activity.startActivity(intent);
        activity.overridePendingTransition(AppResources.AnimRes.push_left_in,
                AppResources.AnimRes.push_left_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // CalLauncher delivers LaunchParams; launchActivity writes separate extras, read into the
        // same params.
        CalLauncher.LaunchParams params = (CalLauncher.LaunchParams) this.parserDTO(CalLauncher.LaunchParams.class.getName());
        // The fallback type is always TYPE_ZZ; the count default of 89 matches CalLauncher, as
        // does before=true from its four-argument launch.
        if (params == null && getIntent().hasExtra(DATE)) {
            params = new CalLauncher.LaunchParams();
            params.type = CalConfig.TYPE_ZZ;
            params.calStyle = getIntent().getIntExtra(CAL_STYLE, CalConfig.STYLE_SEL_LINE);
            params.hashCode = getIntent().getIntExtra(LAUNCH_HASH, 0);
            params.before = getIntent().getBooleanExtra(LAUNCH_BEFORE, true);
            params.count = getIntent().getIntExtra(LAUNCH_COUNT, 89);
            params.now = JSON.parseObject(getIntent().getStringExtra(DATE), Date.class);
        }
        // setNowDate runs before setStyle, and init comes last because it reads the style and
        // clears the selection.
        if (params != null) {
            ZzCalWidget calWidget = new ZzCalWidget(this)
                    .setHashCode(params.hashCode)
                    .setNowDate(params.now, params.before, params.count)
                    .setStyle(params.type, params.calStyle)
                    .init();
            setContentView(calWidget);
        } else {
            // With neither LaunchParams nor a DATE extra, the activity closes without showing
            // anything.
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Posts the same ResetEvent as the close button, then leaves the key to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RxEventBus.getDefault().post(new AdEvents.ResetEvent());
        }
        return super.onKeyDown(keyCode, event);
    }
}
