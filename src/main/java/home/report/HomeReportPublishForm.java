/*
 * Adds a dismissible tip banner above the report grid and makes item taps navigate. setupRecycler
 * sets a listener that opens reportUrl when GlobalsV2.isIsMovedOneBp() is true. Otherwise it opens
 * the realtime report detail for bizCode and the tapped item's target and records a tracking
 * event. showPublishView inflates the banner lazily from a ViewStub, and its close button calls
 * hidePublishView, which hides it and stores the tip code in MamaDataCache. getPublishViewHeight
 * lets subclasses account for the banner when sizing other views.
 */
package home.report;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.kepler.R;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler2.common.base.adapter.BaseRcvAdapter;
import com.taobao.kepler2.common.util.MamaDataCache;
import com.taobao.kepler2.common.util.NavigationUtil;
import com.taobao.kepler2.framework.net.response.report.HomeReportResponse;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;
import com.taobao.kepler2.ui.report.detail.ReportDetailActivity;
import com.taobao.kepler2.ui.report.detail.ReportUtils;
import com.taobao.kepler2.GlobalsV2;
import app.tracker.ReportTracker;

import java.util.List;

public class HomeReportPublishForm extends ReportFormView {
    public TextView publishTipView;
    public ImageView closeButton;
    public View publishView;

    /**
     * bizCode and reportUrl are read at tap time, so their setters may be called any time before a
     * tap.
     */
    public String bizCode;
    public String reportUrl;

    @Override
    public int getLayoutId() {
        return R.layout.view_home_report_form;
    }

    @Override
    public void setupRecycler(final RecyclerView recyclerView) {
        super.setupRecycler(recyclerView);
        adapter.setItemClickListener(new BaseRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (GlobalsV2.isIsMovedOneBp()) {
                    NavigationUtil.openPage(reportUrl);
                } else {
                    String target = adapter.getData().get(position).target;
                    //数据闭环跳转
                    ReportDetailActivity.startThis(recyclerView.getContext(), ReportUtils.ReportTypeEnum.realtime.name(), bizCode, target);

                    //打点
                    List<ReportRptBean> data = adapter.getData();
                    // Tracking is sent only when the position falls inside the current data.
                    if (data != null && data.size() > position) {
                        ReportTracker.commitHomeReportClickTarget(data.get(position).target);
                    }
                }
            }

            @Override
            public void onItemLongClick(View itemView, int position) {
            }
        });
    }

    public void hidePublishView(HomeReportResponse n) {
        if (publishView != null) {
            publishView.setVisibility(View.GONE);
        }

        // This runs even when the banner was never inflated, so the code is stored either way.
        MamaDataCache.putHomeReportPublishTipCode(String.valueOf(n.tipsCode));
    }

    public int getPublishViewHeight() {
        if (publishView == null || publishView.getVisibility() == View.GONE) {
            return 0;
        }
        // The 8dp is added to the measured height to cover the gap around the tip. Before the stub
        // is inflated, or while the tip is gone, the height is 0.
        return publishView.getMeasuredHeight() + DensityUtils.dp2px(publishView.getContext(), 8.0F);
    }

    public void showPublishView(final HomeReportResponse n) {
        if (publishView == null) {
            // The stub is inflated at most once; later calls reuse publishView, make it visible
            // again and rebind the text and the close action.
            ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.view_stub_home_report_form_publish);
            publishView = viewStub.inflate();
        }
        publishView.setVisibility(View.VISIBLE);
        publishTipView = (TextView) rootView.findViewById(R.id.tv_form_publish);
        closeButton = (ImageView) rootView.findViewById(R.id.iv_close_publish);

        publishTipView.setText(n.tips);
        // The close action captures this n, so closing stores the code of the tip that was shown
        // most recently.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePublishView(n);
            }
        });
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }
}
