/*
 * Hosts the weekly report screen, whose whole content is a WeekReportPage built in code rather
 * than from a layout. Two static launchers start it with a slide-left transition. The second
 * launcher also puts the pass flag, a compared-week type and start and end time strings into the
 * intent. The annotated fields take the flag and the two strings by the key constants declared at
 * the bottom.
 */
package com.taobao.kepler.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.weekreport.WeekReportPage;

@Route(path = "/kepler/weekreport")
public class WeekReportActivity extends ZtcBaseActivity {

    /**
     * Puts no extras, so injection from this intent leaves the flag false and the time strings
     * null.
     */
    public static void launchActivity(Activity host) {
        Intent intent = new Intent();
        intent.setClass(host, WeekReportActivity.class);
        host.startActivity(intent);
        host.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public static void launchActivity(Activity host, boolean isPass, long comparedWeeklyType, String startTimeStr, String endTimeStr) {
        Intent intent = new Intent();
        intent.putExtra(IsFromPass, isPass);
        intent.putExtra(StartTimeStr, startTimeStr);
        intent.putExtra(EndTimeStr, endTimeStr);
        intent.putExtra(ComparedWeeklyType, comparedWeeklyType);
        intent.setClass(host, WeekReportActivity.class);
        host.startActivity(intent);
        host.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new WeekReportPage(this));
    }


    @Autowired(name = IsFromPass)
    public boolean mIsFromPass;

    @Autowired(name = StartTimeStr)
    public String mStartTimeStr;

    @Autowired(name = EndTimeStr)
    public String mEndTimeStr;

    /**
     * These literals must match the keys hard-coded in the generated injector ("isFromPass",
     * "StartTimeStr", "EndTimeStr"), or the fields stop receiving values.
     */
    public static final String IsFromPass = "isFromPass";
    public static final String StartTimeStr = "StartTimeStr";
    public static final String EndTimeStr = "EndTimeStr";
    public static final String ComparedWeeklyType = "ComparedWeeklyType";

}
