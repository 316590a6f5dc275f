/*
 * Shows a KCalWidget for a date passed as a JSON string extra, and launchActivity starts it with a
 * slide-in transition.
 */
package com.taobao.kepler.widget.calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.taobao.kepler.common.AppResources;
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.utils.CalUtils;

import java.util.Date;

public class KCalWidgetActivity extends BaseActivity {
    public static String DATE = "DATE";
    public static String LAUNCH_HASH = "LAUNCH_HASH";
    public Date mNowDate;

    public static void launchActivity(Activity activity, Date date) {
        Intent intent = new Intent();
        intent.setClass(activity, KCalWidgetActivity.class);
        // fastjson turns the Date into a string so it fits a string extra; onCreate parses it back
        // with Date.class.
        intent.putExtra(KCalWidgetActivity.DATE, JSON.toJSONString(date));
        intent.putExtra(KCalWidgetActivity.LAUNCH_HASH, activity.hashCode());

        activity.startActivity(intent);
        activity.overridePendingTransition(AppResources.AnimRes.push_left_in,
                AppResources.AnimRes.push_left_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            // mNowDate stays null if the intent is missing or parsing gives null, and that null
            // still goes to setNowDate; otherwise it passes through CalUtils.toDateYMD first.
            mNowDate = JSON.parseObject(getIntent().getStringExtra(DATE), Date.class);
            if (mNowDate != null) {
                mNowDate = CalUtils.toDateYMD(mNowDate);
            }
        }

        KCalWidget calWidget = new KCalWidget(this).setNowDate(mNowDate);
        setContentView(calWidget);
    }
}
