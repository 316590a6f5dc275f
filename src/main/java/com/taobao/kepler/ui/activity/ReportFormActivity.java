/*
 * Shows a report form screen whose whole content is a ReportFormPage built in onCreate. Static
 * helpers start it with explicit intents carrying either a select_key or a report_type of
 * report_history or report_realtime.
 */
package com.taobao.kepler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.taobao.kepler.ui.view.report.ReportFormPage;

public class ReportFormActivity extends BaseActivity {

    @Autowired(name = "isfromfloatwindow")
    boolean isFromFloatWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent() != null) {
            // Records the select_key extra as the page property targetId; getStringExtra gives
            // null when the activity was started by the history or realtime helper.
            pageProperties("targetId", getIntent().getStringExtra("select_key"));
        }
        setContentView(new ReportFormPage(this));
    }

    public static void launchActivity(Context from, String key){
        Intent target = new Intent();
        target.putExtra("select_key", key);
        target.setClass(from, ReportFormActivity.class);
        from.startActivity(target);
    }

    public static void launchActivityHistory(Context from){
        Intent target = new Intent();
        target.putExtra("report_type", "report_history");
        target.setClass(from, ReportFormActivity.class);
        from.startActivity(target);
    }

    public static void launchActivityRealtime(Context from){
        Intent target = new Intent();
        target.putExtra("report_type", "report_realtime");
        target.setClass(from, ReportFormActivity.class);
        from.startActivity(target);
    }
}
