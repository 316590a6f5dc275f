/*
 * Home-screen variant of the report grid. Tapping a metric either opens a configured URL or
 * launches the realtime report detail for that metric's target, and a dismissible tip can be shown
 * above the grid. The tip is inflated from a ViewStub once and reused afterwards; dismissing it
 * hides it and records its tipsCode in shared preferences.
 */
package com.taobao.kepler2.ui.report.form;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.kepler.R;
import com.taobao.kepler.utils.DimenUtil;
import com.taobao.kepler2.GlobalsV2;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import com.taobao.kepler2.common.ut.UtClickBean;
import com.taobao.kepler2.common.util.CommonNavigationUtil;
import com.taobao.kepler2.common.util.SharePrefUtils;
import com.taobao.kepler2.framework.net.response.report.HomeReportResponse;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;
import com.taobao.kepler2.ui.report.detail.ReportDetailActivity;
import com.taobao.kepler2.ui.report.detail.ReportUtils;

import java.util.List;

public class HomeReportFormLoader extends ReportFormLoader {
    private String bizCode;
    protected View publishView;
    private TextView tvPushblish;
    private ImageView ivClose;


    private String onebpReportUrl;

    @Override
    protected void setAdapter(RecyclerView rv) {
        super.setAdapter(rv);
        rvAdapter.setItemClickListener(new BaseRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // When the global flag is set, every tap opens onebpReportUrl, which must have
                // been supplied through setReportUrl, and skips both the detail page and click
                // tracking.
                if(GlobalsV2.isIsMovedOneBp()) {
                    CommonNavigationUtil.openPage(onebpReportUrl);
                    return;
                }

                String target = rvAdapter.getData().get(position).target;

                // The detail page opens with the realtime report type, the bizCode from
                // setBizCode, and the tapped item's target.
                ReportDetailActivity.startThis(rv.getContext(), ReportUtils.ReportTypeEnum.realtime.name(), bizCode, target);
                //ut action
                List<ReportRptBean> list = rvAdapter.getData();
                if (null != list && list.size() > position) {
                    UtClickBean.commitHomeReportClickTarget(list.get(position).target);
                }



            }

            @Override
            public void onItemLongClick(View itemView, int position) {

            }
        });
    }

    public void setReportUrl(String reportUrl) {
        this.onebpReportUrl = reportUrl;
    }

    /**
     * ViewStub.inflate replaces the stub and works only once, so publishView caches the result and
     * later calls only make it visible again.
     */
    public void showPublishView(final HomeReportResponse homeReportData) {
        if (publishView == null) {
            ViewStub stub = rootView.findViewById(R.id.view_stub_home_report_form_publish);
            publishView = stub.inflate();
        }
        publishView.setVisibility(View.VISIBLE);
        tvPushblish = rootView.findViewById(R.id.tv_form_publish);
        ivClose = rootView.findViewById(R.id.iv_close_publish);
        tvPushblish.setText(homeReportData.tips);

        // The close listener is set again on each call and captures the latest response, so a
        // dismissal records that response's tipsCode.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPublishView(homeReportData);
            }
        });
    }

    protected void dismissPublishView(HomeReportResponse homeReportData) {
        if (publishView != null) {
            publishView.setVisibility(View.GONE);
        }
        // Stores the code even if publishView was never inflated; the edit form's showPublishView
        // checks SharePrefUtils for a tipsCode before it shows a tip.
        SharePrefUtils.putHomeReportPublishTipCode(String.valueOf(homeReportData.tipsCode));

    }


    /**
     * 0 until the tip has been inflated or while it is gone; otherwise the measured height plus an 8dp gap.
     */
    public int getPublishViewHeight() {
        if (publishView == null || publishView.getVisibility() == View.GONE) {
            return 0;
        } else {
            return publishView.getMeasuredHeight() + DimenUtil.dp2px(publishView.getContext(), 8);
        }
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_report_form;
    }
}
