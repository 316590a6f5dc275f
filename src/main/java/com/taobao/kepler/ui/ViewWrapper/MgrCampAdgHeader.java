/*
 * Header for a campaign or ad group management page, with a title, up to three name/value field
 * cells that may be editable, a status row with a switch, and edit and report buttons. Which page
 * it sits on is decided at click time from PageTracker's page name, and the ids come from the
 * hosting context's intent extras. openEditor and openReport launch the matching editor or report
 * activity and log a widget event; on any other page they do nothing.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.taobao.kepler.R;
import com.taobao.kepler.editor.activity.AdgEditorActivity;
import com.taobao.kepler.editor.activity.CampEditorActivity;
import com.taobao.kepler.ui.activity.MgrReportActivity;
import com.taobao.kepler.ui.view.AdvanceSwitchCompat;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import analytics.PageTracker;
import com.taobao.kepler.video.util.ContextHelper;
import com.taobao.kepler.utils.TVUtils;

public class MgrCampAdgHeader extends CellViewHolder {
    @BindView(R.id.mgr_header_title)
    TextView title;

    @BindView(R.id.mgr_show_field_name_1)
    TextView fieldName1;
    @BindView(R.id.mgr_show_field_value_1)
    TextView fieldValue1;

    @BindView(R.id.mgr_show_field_name_2)
    TextView fieldName2;
    @BindView(R.id.mgr_show_field_value_2)
    TextView fieldValue2;

    @BindView(R.id.mgr_show_field_name_3)
    TextView fieldName3;
    @BindView(R.id.mgr_show_field_value_3)
    TextView fieldValue3;

    @BindView(R.id.mgr_effect_btn)
    public TextView mReportTv;
    @BindView(R.id.mgr_edit_btn)
    public TextView mEditorTv;

    @BindView(R.id.mgr_header_cell_1)
    public View cell1;
    @BindView(R.id.mgr_header_cell_2)
    public View cell2;
    @BindView(R.id.mgr_header_cell_3)
    public View cell3;

    @BindView(R.id.mgr_status_desc)
    public TextView statusDesc;
    @BindView(R.id.mgr_status_switch)
    public AdvanceSwitchCompat statusSwitch;
    @BindView(R.id.mgr_status_frame)
    public View statusFrame;

    protected MgrCampAdgHeader(View view) {
        super(view);
        // Runs from the constructor, so mEditorTv and mReportTv must already be bound when it is
        // called.
        initView();
    }

    public static MgrCampAdgHeader create(Context context,ViewGroup parent) {
        return new MgrCampAdgHeader(LayoutInflater.from(context).inflate(R.layout.cell_mgr_camp_adg_header,parent,false));
    }

    public MgrCampAdgHeader setFields(String[] fieldNames,
                                      String[] fieldValues,
                                      View.OnClickListener[] listeners) {
        // Null or mismatched arrays leave every field as it was.
        if (fieldNames == null || fieldValues == null || fieldNames.length != fieldValues.length) {
            return this;
        }
        // There are only three slots, so at most three fields fit; slots past fieldNames.length
        // keep their earlier content.
        TextView[] names = {fieldName1,fieldName2,fieldName3};
        TextView[] values = {fieldValue1,fieldValue2,fieldValue3};
        View[] cells = {cell1,cell2,cell3};
        for (int i = 0; i < fieldNames.length; i++) {
            names[i].setText(fieldNames[i]);
            values[i].setText(fieldValues[i]);
            // With no listener for this index, only the click is cleared, and any edit marker
            // already on the value stays.
            if (listeners == null || i >= listeners.length) {
                cells[i].setOnClickListener(null);
                continue;
            }
            // Editable fields get an edit marker and their click handler
            if (listeners[i] != null) {
                TVUtils.setRightDrawable(values[i], R.drawable.mgr_header_edit_tag);
                cells[i].setOnClickListener(listeners[i]);
            } else {
                // Resource id 0 removes the marker, so a cell that was editable before loses it.
                TVUtils.setRightDrawable(values[i], 0);
                cells[i].setOnClickListener(null);
            }
        }
        return this;
    }

    public MgrCampAdgHeader setTitle(String titleText) {
        // A null title keeps the current text.
        if (titleText != null) {
            title.setText(titleText);
        }
        return this;
    }

    public boolean isPageCampaign() {
        // equals is called on the literal, so a null page name gives false.
        return "Page_Campaign".equals(PageTracker.getPageName(getContext()));
    }

    public boolean isPageAdg() {
        return "Page_Adgroup".equals(PageTracker.getPageName(getContext()));
    }

    public void initView() {
        // Each click stream is subscribed once, to a listener object built from this header.
        RxView.clicks(mEditorTv).subscribe(CampAdgHeaderReloadListener.create(this));
        RxView.clicks(mReportTv).subscribe(CampAdgHeaderRetryListener.create(this));
    }

    void openEditor() {
        if (isPageCampaign()) {
            // The id is -1 when the extra is absent and is passed on unchanged.
            long cId = ContextHelper.getIntent(getContext()).getLongExtra("campaignId", -1);
            CampEditorActivity.launchActivity(mEditorTv.getContext(), cId);
            KeplerUtWidget.utWidget(getContext(), "CampaignEdit");
        } else if (isPageAdg()) {
            Intent i = ContextHelper.getIntent(getContext());
            long agId = i.getLongExtra("adgroupId", -1);
            long cpId = i.getLongExtra("campaignId", -1);
            // The editor takes the ad group id first and the campaign id second.
            AdgEditorActivity.launchActivity(mEditorTv.getContext(), agId, cpId);
            KeplerUtWidget.utWidget(getContext(), "AdgroupEdit");
        }
    }

    void openReport() {
        if (isPageCampaign()) {
            long cId = ContextHelper.getIntent(getContext()).getLongExtra("campaignId", -1);
            MgrReportActivity.launchActivity(getContext(), cId);
            KeplerUtWidget.utWidget(getContext(), "CampaignEffect");
        } else if (isPageAdg()) {
            Intent i = ContextHelper.getIntent(getContext());
            long cpId = i.getLongExtra("campaignId", -1);
            long agId = i.getLongExtra("adgroupId", -1);
            // The report takes the campaign id first, the reverse of the editor launch above.
            MgrReportActivity.launchActivity(getContext(), cpId, agId);
            KeplerUtWidget.utWidget(getContext(), "AdgroupEffect");
        }
    }
}
