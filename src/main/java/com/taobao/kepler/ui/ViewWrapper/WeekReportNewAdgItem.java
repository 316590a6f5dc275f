/*
 * One row in the weekly report's new ad-group list, with an optional selection mode. setMode shows
 * or hides a checkbox and shifts the content frame. applyData reads that mode to choose the tap
 * action: toggle the selection, or open and log the detail. So setMode must be called before
 * applyData for a change of mode to reach the tap handling.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.network.model.AdgDTO;
import com.taobao.kepler.ui.activity.MgrAdgActivity;
import com.taobao.kepler.ui.activity.WeekReportActivity;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.DisplayUtils;

public class WeekReportNewAdgItem extends WeekReportAdgAnalysisBaseWrapper {

    private boolean modeEnabled;
    @BindView(R.id.week_report_adg_new_check_view) CheckBox checkBox;
    @BindView(R.id.week_report_adg_new_item_frame) View itemFrame;
    public AdgDTO mDto;
    private CheckListener checkListener;

    protected WeekReportNewAdgItem(View view) {
        super(view);
    }

    @Override
    public WeekReportAdgAnalysisBaseWrapper applyData(AdgDTO dto) {
        super.applyData(dto);

        getView().setOnClickListener(v -> openAdgDetail(dto));

        if(modeEnabled){
            // The checkbox is made non-clickable, so only the row's listener toggles it, keeping
            // the background and the CheckListener in step with its state.
            checkBox.setClickable(false);
            getView().setOnClickListener(v -> toggleChecked());
        } else {
            getView().setOnClickListener(v -> openAdgDetailTracked(dto));
        }
        mDto=dto;
        return this;
    }

    void openAdgDetailTracked(AdgDTO dto){
        Intent intent = MgrAdgActivity.makeInvokeIntent(getContext(), dto.campaignId, dto.adgroupId);
        getContext().startActivity(intent);
        KeplerUtWidget.utWidget(WeekReportActivity.class, KeplerUtWidget.TargetEvents.Unscramble_Adgroup_Click,
                "宝贝ID", String.valueOf(dto.adgroupId),
                "Tab类型", "add"
        );
    }

    void toggleChecked() {
        if(checkListener!=null){
            // Unchecking is always allowed, but checking needs allowChecked() to return true.
            // Example: an unchecked box with allowChecked() false returns early, with no toggle,
            // no callback and no background change.
            if(checkBox.isChecked() || checkListener.allowChecked()){
                checkBox.toggle();
                checkListener.onCheckeChanged(this, checkBox.isChecked());
            } else {
                return;
            }
        } else {
            // Without a CheckListener every tap toggles the box and nothing is notified.
            checkBox.toggle();
        }

        // The background tracks the box after every toggle: rgb(FF,FA,F5) when checked, white when
        // unchecked.
        if(checkBox.isChecked()){
            getView().setBackgroundColor(Color.rgb(0xFF, 0xFA, 0xF5 ));
        } else {
            getView().setBackgroundColor(Color.WHITE);
        }
    }

    void openAdgDetail(AdgDTO dto){
        Intent intent = MgrAdgActivity.makeInvokeIntent(getContext(), dto.campaignId, dto.adgroupId);
        getContext().startActivity(intent);
    }

    public WeekReportNewAdgItem setMode(boolean modeChecked){
        // A 38dp left margin makes room for the visible checkbox. Editing the LayoutParams in
        // place does not re-layout the view, so requestLayout is needed.
        if(modeChecked){
            ((ViewGroup.MarginLayoutParams)itemFrame.getLayoutParams()).leftMargin = DisplayUtils.dp2px(38f);
            itemFrame.requestLayout();
            checkBox.setVisibility(View.VISIBLE);
        } else {
            ((ViewGroup.MarginLayoutParams)itemFrame.getLayoutParams()).leftMargin = DisplayUtils.dp2px(0f);
            itemFrame.requestLayout();
            checkBox.setVisibility(View.GONE);
        }
        this.modeEnabled = modeChecked;
        return this;
    }

    public boolean isChecked() {
        // Outside selection mode this returns false, even if the checkbox was left checked.
        return modeEnabled && checkBox.isChecked();
    }

    public static WeekReportNewAdgItem create(Context context, ViewGroup parent) {
        return new WeekReportNewAdgItem(LayoutInflater.from(context).inflate(R.layout.week_report_data_analysis_top_new, parent, false));
    }

    public AdgDTO getDto() {
        return mDto;
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public interface CheckListener {
        boolean allowChecked();
        void onCheckeChanged(WeekReportNewAdgItem item, boolean checked);
    }
}
