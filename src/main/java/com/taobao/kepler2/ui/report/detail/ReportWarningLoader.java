/*
 * Shows an offline report change notice: a title, a description, a change value colored by trend,
 * and an optional link. It stays hidden until updateView gets a non-null bean, and a null bean
 * hides it again.
 */
package com.taobao.kepler2.ui.report.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ViewReportOfflineWarningBinding;
import com.taobao.kepler2.common.util.CommonNavigationUtil;
import com.taobao.kepler2.common.util.FontUtils;
import com.taobao.kepler2.common.view.BaseViewLoader;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;

public class ReportWarningLoader extends BaseViewLoader<ViewReportOfflineWarningBinding> {
    public ReportWarningLoader(View app) {
        super(app);
        // Starts hidden until data arrives.
        mView.setVisibility(View.GONE);
    }

    public static ReportWarningLoader create(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.view_report_offline_warning, null, false);
        ReportWarningLoader mDataView = new ReportWarningLoader(root);
        return mDataView;
    }

    public void updateView(final ReportRptBean.ReportRptChange bean) {
        // A null bean only hides the view; text from an earlier bean stays in the hidden views.
        mView.setVisibility(bean == null ? View.GONE : View.VISIBLE);
        if (bean != null) {
            mViewBinding.tvTitle.setText(bean.cText);
            mViewBinding.tvDesc.setText(bean.desc);

            mViewBinding.tvTrendValue.setText(bean.cValue);
            FontUtils.setTextNumberStyle(mViewBinding.tvTrendValue);
            // Only trend 1 uses the up color; any other value, including 0, uses the down color.
            if (bean.trend == 1)
                mViewBinding.tvTrendValue.setTextColor(mView.getContext().getColor(R.color.font_color_form_up));
            else
                mViewBinding.tvTrendValue.setTextColor(mView.getContext().getColor(R.color.font_color_form_down));

            // The link appears only when both url and urlText are non-empty.
            mViewBinding.tvOpen.setVisibility(!TextUtils.isEmpty(bean.url) && !TextUtils.isEmpty(bean.urlText) ? View.VISIBLE : View.GONE);
            // The listener is set only when the link is shown, so a hidden link keeps any listener
            // from an earlier call.
            if (mViewBinding.tvOpen.getVisibility() == View.VISIBLE) {
                mViewBinding.tvOpen.setText(bean.urlText);
                mViewBinding.tvOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the url of the bean passed to the call that attached this
                        // listener.
                        CommonNavigationUtil.openPage(bean.url);
                    }
                });
            }
        }
    }
}
