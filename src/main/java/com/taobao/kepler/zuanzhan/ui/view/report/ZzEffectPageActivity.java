/*
 * Hosts a report screen that first reads a CrowdHmDTO from the launching intent's "JSON" string
 * extra and then builds its content view. That view is a ZzReportFormPage whose pager adapter
 * returns two ZzReportFormContent pages. Both pages override the report and form request methods
 * with empty bodies, so they issue no requests.
 */
package com.taobao.kepler.zuanzhan.ui.view.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO;
import com.taobao.kepler.zuanzhan.ui.view.adapter.ZzEffectPageAdapter;

public class ZzEffectPageActivity extends BaseActivity {



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the window exists when init sets the content view.
        init();
    }

    CrowdHmDTO mCrowdHmDTO;

    private void parserIntent() {
        if (getIntent() != null) {
            // If parsing throws, the trace is printed and the field keeps its prior value, which
            // is null on first creation.
            try {
                mCrowdHmDTO = JSON.parseObject(getIntent().getStringExtra("JSON"), CrowdHmDTO.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void init() {
        parserIntent();
        // Parsing runs before this, so the DTO field is settled before any page is built.
        setContentView(new ZzReportFormPage(getActivity()).setPagerAdatper(new ZzEffectPageAdapter() {
            @Override
            public View getView1(ViewGroup container) {
                return new ZzReportFormContent(ZzEffectPageActivity.this.getContext()) {
                    @Override
                    public void reqApiRpt(String start, boolean isIndex) {
                    }

                    @Override
                    public void reqApiForm(boolean isIndex, boolean isFirstLoad) {

                    }
                };
            }

            @Override
            public View getView2(ViewGroup container) {
                return new ZzReportFormContent(ZzEffectPageActivity.this.getContext()) {
                    @Override
                    public void reqApiRpt(String start, boolean isIndex) {

                    }

                    @Override
                    public void reqApiForm(boolean isIndex, boolean isFirstLoad) {

                    }
                };

            }


        }));
    }


    /**
     * Starts the intent the caller built, unchanged; parserIntent later reads its "JSON" extra.
     */
    public static void launchActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
