/*
 * Opens the report screen, whose content is a ZzReportFormPage driven by a two-view pager adapter.
 * Callers use launchActivity, which stores the selected key, report type and origin as intent
 * extras. onCreate records the selected key as the targetId page property. The adapter's two pages
 * are built by this activity's getView1Impl and getView2Impl.
 */
package com.taobao.kepler.zuanzhan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.kepler.zuanzhan.ui.view.adapter.ZzEffectPageAdapter;
import com.taobao.kepler.zuanzhan.ui.view.report.ZzReportFormPage;

public class ZzReportFormActivity extends ZzBaseActivity{
    /**
     * The extras are read back by these key strings; onCreate here reads only select_key.
     */
    public static void launchActivity(Context context, int type, String selectKey, int from) {
        Intent intent = new Intent();
        intent.putExtra("select_key", selectKey);
        intent.putExtra("report_type", type);
        intent.putExtra("from", from);
        intent.setClass(context, ZzReportFormActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent() != null){
            // When the extra is absent, getStringExtra returns null and that null is recorded as
            // the property.
            pageProperties("targetId", getIntent().getStringExtra("select_key"));
        }
        ZzReportFormPage zzReport = new ZzReportFormPage(this);
        // The view returned by setPagerAdatper becomes the whole content view of the activity.
        setContentView(zzReport.setPagerAdatper(new ZzEffectPageAdapter() {
            @Override
            public View getView1(ViewGroup parent) {
                return getView1Impl(parent);
            }

            @Override
            public View getView2(ViewGroup parent) {
                return getView2Impl(parent);
            }
        }));
    }



}
