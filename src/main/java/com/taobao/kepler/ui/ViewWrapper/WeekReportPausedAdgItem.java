/*
 * One row in the weekly report's paused ad-group list. applyData lets the base class fill the
 * shared fields and shows dto.message after an analysis label. It also makes a row tap open the
 * ad-group detail, which logs the click with tab type "pause".
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.network.model.AdgDTO;
import com.taobao.kepler.ui.activity.MgrAdgActivity;
import com.taobao.kepler.ui.activity.WeekReportActivity;
import com.taobao.kepler.usertrack.KeplerUtWidget;

public class WeekReportPausedAdgItem extends WeekReportAdgAnalysisBaseWrapper {

    @BindView(R.id.analysis_info)  TextView analysisInfo;

    protected WeekReportPausedAdgItem(View view) {
        super(view);
    }

    @Override
    protected WeekReportAdgAnalysisBaseWrapper applyData(AdgDTO dto) {
        super.applyData(dto);

        // A new lambda per bind captures this dto, so a rebound row opens the ad group it now
        // shows.
        getView().setOnClickListener(v -> openAdgDetail(dto));
        analysisInfo.setText("分析："+dto.message);
        return this;
    }

    void openAdgDetail(AdgDTO dto){
        Intent intent = MgrAdgActivity.makeInvokeIntent(getContext(), dto.campaignId, dto.adgroupId);
        getContext().startActivity(intent);
        KeplerUtWidget.utWidget(WeekReportActivity.class, KeplerUtWidget.TargetEvents.Unscramble_Adgroup_Click,
                "宝贝ID", String.valueOf(dto.adgroupId),
                "Tab类型", "pause"
                );
    }

    public static WeekReportPausedAdgItem create(Context context, ViewGroup parent) {
        // attachToRoot is false, so the caller must add the returned view to parent.
        return new WeekReportPausedAdgItem(LayoutInflater.from(context).inflate(R.layout.week_report_data_analysis_top_paused, parent, false));
    }
}
