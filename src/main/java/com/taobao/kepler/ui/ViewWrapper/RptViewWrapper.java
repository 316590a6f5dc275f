/*
 * Shows a KPI report card whose three tabs each choose a day offset, fetch a report for that
 * offset over the network, and pass the sorted rows to kpiLayout. Selecting a tab calls loadData,
 * which asks the caller's RptDataListener for both the request and the reply class, cancels any
 * request still in flight, and starts a new one. The reply callbacks share loadingDialog,
 * dataLoaded and rptFields with the rest of the class. rptFields sets the row order and can be
 * replaced from remote config through parseConfigFromOrangeOrDefault. setDataListener must be
 * called before any load, because loadData does nothing while the listener is null.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.app.Activity;
import com.google.android.material.tabs.TabLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import app.report.model.ChartReport;
import com.taobao.kepler.network.request.BaseRequest;
import com.taobao.kepler.ui.utils.DialogHelper;
import com.taobao.kepler.ui.view.KpiLayout;
import com.taobao.kepler.ui.view.ReboundIndicator;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.orange.OrangeConfig;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class RptViewWrapper extends CellViewHolder {

    /**
     * Shown when a tab changes and dismissed by each reply callback, whether it succeeds or fails.
     * It is created at the end of the constructor.
     */
    private DialogHelper loadingDialog;
    private RptDataListener dataListener;

    @BindView(R.id.content_root)
    public LinearLayout contentRoot;

    @BindView(R.id.mgr_rpt_time_selector)
    TabLayout timeFilter;

    @BindView(R.id.cell_rpt_view_vp)
    KpiLayout kpiLayout;

    @BindView(R.id.cell_rpt_view_indi)
    ReboundIndicator indi;

    @BindView(R.id.mgr_rpt_time_legend)
    View legend;

    /**
     * The request in flight, kept so the next loadData can cancel it before starting another.
     */
    private KPRemoteBusiness remoteBusiness;

    /**
     * Default row order for the report. A row's position in this list is its sort rank, and fields
     * not listed here go last. Arrays.asList returns a fixed-size list.
     */
    public static final List<String> DEFAULT_RPT_FIELDS = Arrays.asList("cost", "impression", "click", "cpc", "coverage", "ctr","roi", "carttotal", "favtotal", "transactiontotal","transactionshippingtotal");

    /**
     * Order read by the reply comparator at sort time. parseConfigFromOrangeOrDefault replaces it
     * and also returns it to the caller.
     */
    private List<String> rptFields = DEFAULT_RPT_FIELDS;

    private RptViewWrapper(View view) {
        super(view);
        // Builds one centred 13dip label per tab. The listener below maps tab positions 0, 1 and 2
        // to day offsets 0, -7 and -14.
        TextView tv1 = new TextView(getContext());
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        tv1.setGravity(Gravity.CENTER);
        tv1.setText("今天VS昨天");

        TextView tv7 = new TextView(getContext());
        tv7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        tv7.setGravity(Gravity.CENTER);
        tv7.setText("过去7天");

        TextView tv14 = new TextView(getContext());
        tv14.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        tv14.setGravity(Gravity.CENTER);
        tv14.setText("过去14天");

        // timeFilter is used right after super(view), so the bound views must already be set when
        // this body runs.
        timeFilter.addTab(timeFilter.newTab().setCustomView(tv1));
        timeFilter.addTab(timeFilter.newTab().setCustomView(tv7));
        timeFilter.addTab(timeFilter.newTab().setCustomView(tv14));

        // Registered only after the three tabs exist. The first added tab is selected
        // automatically, and adding the listener afterwards keeps that selection from starting a
        // load before loadingDialog is created.
        timeFilter.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Example: picking the second tab sets dayOffset to -7, reports the Last7 widget
                // event and requests the 7-day report.
                int newOffset = 0;
                switch (tab.getPosition()) {
                    case 0:
                        newOffset = 0;
                        KeplerUtWidget.utWidget(getContext(),"Last2");
                        break;
                    case 1:
                        newOffset = -7;
                        KeplerUtWidget.utWidget(getContext(),"Last7");
                        break;
                    case 2:
                        newOffset = -14;
                        KeplerUtWidget.utWidget(getContext(),"Last14");
                        break;
                }
                if(newOffset != dayOffset){
                    dayOffset = newOffset;
                }
                // Reloads even when the offset has not changed, then shows the page loader that
                // the reply callbacks dismiss.
                loadData(dayOffset);
                loadingDialog.showPageLoading();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        dataLoaded = false;
        // Casts the context to Activity, so the view must have been inflated with an Activity
        // context.
        loadingDialog = new DialogHelper((Activity) getContext());
    }

    /**
     * Inflates cell_rpt_view with no parent, so the caller attaches the returned holder's view.
     */
    public static RptViewWrapper create(LayoutInflater inflater) {
        return new RptViewWrapper(inflater.inflate(R.layout.cell_rpt_view, null));
    }

    /**
     * Reflects only onSuccess: while a load is still in flight, or after a failed one, it stays
     * false unless an earlier load succeeded.
     */
    public boolean isDataLoaded() {
        return dataLoaded;
    }

    /**
     * Reloads the currently selected offset without showing the loading dialog, unlike a tab
     * change.
     */
    public void requestData(){
        loadData(dayOffset);
    }

    private boolean dataLoaded;

    /**
     * Day offset of the selected tab: 0, -7 or -14. It is widened to long when passed to the
     * listener.
     */
    private int dayOffset = 0;

    /**
     * day goes unchanged to both genRequest and getResponseClass, so each reply is parsed with the
     * class that matches its request.
     */
    private void loadData(final long day) {
        if(dataListener != null) {
            if (remoteBusiness != null) {
                // Cancels the previous request so that overlapping tab changes leave only the
                // latest one running.
                remoteBusiness.cancelRequest();
            }
            remoteBusiness = KPRemoteBusiness.build(dataListener.genRequest(day))
                    .registeListener(new IRemoteBaseListener() {
                        @Override
                        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                            loadingDialog.dismiss();
                            dataListener.onError(true);
                        }

                        @Override
                        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                            loadingDialog.dismiss();
                            // Parses the raw reply bytes itself with the class for this day,
                            // ignoring the baseOutDo argument passed to the callback.
                            BaseOutDo outDo = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), dataListener.getResponseClass(day));
                            // Replies of any other type leave the table and the legend untouched.
                            if (outDo instanceof ChartReport.RptDataConverter) {
                                List<ChartReport> data = ((ChartReport.RptDataConverter) outDo).convertToRptDataDTO();

                                // Fields missing from the configured order are sorted last.
                                Collections.sort(data, new Comparator<ChartReport>() {
                                    @Override
                                    public int compare(ChartReport o1, ChartReport o2) {
                                        int l = rptFields.indexOf(o1.field);
                                        int r = rptFields.indexOf(o2.field);
                                        l = l == -1 ? Integer.MAX_VALUE : l;
                                        r = r == -1 ? Integer.MAX_VALUE : r;
                                        // Ranks are either non-negative or MAX_VALUE, so l - r
                                        // cannot overflow. Example with the defaults: cost (rank
                                        // 0) against ctr (rank 5) gives -5, so cost comes first.
                                        // Two unlisted fields tie at 0 and keep their order,
                                        // because Collections.sort is stable.
                                        return l - r;
                                    }
                                });

                                kpiLayout.setData(data);
                                // The legend is shown only for offset 0, the
                                // today-versus-yesterday tab.
                                if (day == 0)
                                    legend.setVisibility(View.VISIBLE);
                                else
                                    legend.setVisibility(View.GONE);
                            }
                            // Set even when the reply is not an RptDataConverter. Error paths
                            // leave it unchanged, so it stays false until a success arrives.
                            dataLoaded = true;
                        }

                        @Override
                        public void onError(int i, MtopResponse mtopResponse, Object o) {
                            loadingDialog.dismiss();
                            dataListener.onError(true);
                        }
                    });
            remoteBusiness.startRequest();

        }
    }

    public void setDataListener(RptDataListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * The caller supplies the request and the reply type for a day offset of 0, -7 or -14, and is
     * told of each failure with showToast set to true.
     */
    public interface RptDataListener {
        BaseRequest genRequest(long day);
        void onError(boolean showToast);
        Class<? extends BaseOutDo> getResponseClass(long day);
    }

    /**
     * Reads a JSON array of field names from the report_biz config group. An empty value or any
     * parse failure falls back to DEFAULT_RPT_FIELDS. Example: ["click","cost"] sorts click rows
     * first, cost rows second and all others after them. Only sorts that run after this call see
     * the new order.
     */
    public List<String> parseConfigFromOrangeOrDefault(String key) {
        String config = OrangeConfig.getInstance().getConfig("report_biz", key, "");
        if (TextUtils.isEmpty(config))
            rptFields = DEFAULT_RPT_FIELDS;
        else {
            try {
                JSONArray array = JSONArray.parseArray(config);
                // Copies the elements into a fixed-size list. A non-string element fails the
                // String[] store, and the catch then restores the defaults.
                rptFields = Arrays.asList(array.toArray(new String[array.size()]));
            } catch (Exception e) {
                rptFields = DEFAULT_RPT_FIELDS;
            }

        }
        return rptFields;
    }
}
