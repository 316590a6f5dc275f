/*
 * Shows a warning card for one history report row's change info: a title, a description, a trend
 * value coloured by direction, and an optional link that opens a page through NavigationUtil. The
 * card starts hidden, and updateView shows or hides it depending on whether it gets change info.
 */
package com.taobao.kepler2.ui.report.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ViewReportOfflineWarningBinding;
import com.taobao.kepler2.common.util.NavigationUtil;
import com.taobao.kepler2.common.util.FontUtils;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;

import base.BaseBindingDialog;

public class ReportOfflineWarningHolder extends BaseBindingDialog<ViewReportOfflineWarningBinding> {
    public ReportOfflineWarningHolder(View container) {
        super(container);
        // The card stays hidden until updateView receives non-null change info.
        itemView.setVisibility(View.GONE);
    }

    public static ReportOfflineWarningHolder create(Context context) {
        // The view is inflated without a parent; the caller must add getView() to its own layout.
        View mView = LayoutInflater.from(context).inflate(R.layout.view_report_offline_warning, null, false);
        return new ReportOfflineWarningHolder(mView);
    }

    public void updateView(ReportRptBean.ReportRptChange info) {
        // Null info only hides the card; the texts set earlier stay in the views.
        this.itemView.setVisibility(info == null ? View.GONE : View.VISIBLE);
        if (info != null) {
            ((ViewReportOfflineWarningBinding) binding).tvTitle.setText(info.cText);
            ((ViewReportOfflineWarningBinding) binding).tvDesc.setText(info.desc);
            ((ViewReportOfflineWarningBinding) binding).tvTrendValue.setText(info.cValue);
            FontUtils.setTextNumberStyle(((ViewReportOfflineWarningBinding) binding).tvTrendValue);
            // A trend of 1 uses the up colour. Every other value, including 0, uses the down
            // colour.
            if (info.trend == 1) {
                ((ViewReportOfflineWarningBinding) binding).tvTrendValue.setTextColor(this.itemView.getContext().getColor(R.color.font_color_form_up));
            } else {
                ((ViewReportOfflineWarningBinding) binding).tvTrendValue.setTextColor(this.itemView.getContext().getColor(R.color.font_color_form_down));
            }
            ((ViewReportOfflineWarningBinding) binding).tvOpen.setVisibility(TextUtils.isEmpty(info.url) || TextUtils.isEmpty(info.urlText) ? View.GONE : View.VISIBLE);
            // The link text and click handler are set only when both url and urlText are
            // non-empty.
            if (((ViewReportOfflineWarningBinding) binding).tvOpen.getVisibility() == View.VISIBLE) {
                ((ViewReportOfflineWarningBinding) binding).tvOpen.setText(info.urlText);
                ((ViewReportOfflineWarningBinding) binding).tvOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NavigationUtil.openPage(info.url);
                    }
                });
            }
        }
    }
}
