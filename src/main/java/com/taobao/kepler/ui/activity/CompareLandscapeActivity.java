/*
 * Shows a landscape comparison of several ad groups: a row of tappable KPI labels, a line chart of
 * the selected KPI, and a list of the compared items. The launchers pack the compared items, the
 * KPI field list, a week type and a time range into the Intent, and init unpacks them. init then
 * builds the KPI row and the list and requests chart data for the field at activeIndex. Tapping a
 * label changes activeIndex and requests again, and each response flows through setData into
 * refreshChart. Alongside this, it keeps each field's viewing time in seconds, pauses and resumes
 * that timing with the activity, and reports the sorted totals on each onPause.
 */
package com.taobao.kepler.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.KeplerDateXAxisValueFormatter;
import com.github.mikephil.charting.formatter.KeplerLargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.taobao.kepler.R;
import com.taobao.kepler.network.model.MAccountWeeklyReportDTO;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.rx.rxreq.Version16Req;
import com.taobao.kepler.ui.ViewWrapper.KpiViewCompareVH;
import com.taobao.kepler.ui.adapter.LandscapeCompareAdapter;
import com.taobao.kepler.ui.model.AdgroupCampaignPair;
import com.taobao.kepler.ui.model.LandscapeCompareDTO;
import com.taobao.kepler.ui.view.marker.CompareMarker;
import com.taobao.kepler.ui.view.toolbar.LeftUpToolbar;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.ColorUtils;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * chart 对比 & 列表对比
 */
public class CompareLandscapeActivity extends ZtcBaseActivity {
    /**
     * Intent extra keys written by the launchers and read back in init.
     */
    private static final String COMPARED_DTOS = "COMPARED_DTOS";
    private static final String COMPARED_WEEK_TYPE = "COMPARED_WEEK_TYPE";
    private static final String FIELD_LIST = "FIELD_LIST";
    private static final String START_TIME = "START_TIME";
    private static final String END_TIME = "END_TIME";

    /**
     * Items being compared; their order fixes each item's chart slot and colour through findIndex
     * and matches the list rows.
     */
    private List<LandscapeCompareDTO> dtos;
    /**
     * JSON array of adgroupId/campaignId pairs built from dtos and sent with every chart request.
     */
    private String adgroupList;
    private long comparedWeekType;
    private String startTime;
    private String endTime;

    /**
     * KPI choices shown as labels; the key of the entry at activeIndex selects the metric the
     * chart requests. It is null when the activity is launched without FIELD_LIST, which leaves
     * the chart empty.
     */
    private List<MKeyValueDTO> fields;
    /**
     * Latest chart response, keyed by ad group id; null until the first response arrives.
     */
    private Map<Long, MAccountWeeklyReportDTO> mDataSrc;

    @BindView(R.id.content_kpi_lineChart)
    LineChart lineChart;

    @BindView(R.id.compare_layout)
    RelativeLayout compareLayout;

    @BindView(R.id.content_kpi_hsv)
    HorizontalScrollView hsv;
    @BindView(R.id.content_kpi_container)
    LinearLayout kpiContainer;

    @BindView(R.id.toolbar)
    LeftUpToolbar toolbar;

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;

    private LandscapeCompareAdapter mAdapter;
    private LayoutInflater mInflater;
    /**
     * Index of the highlighted KPI label and of the field whose key the chart requests; it starts
     * at 0.
     */
    private int activeIndex;
    /**
     * Pending chart request; it is cancelled before a new one starts, so a slower earlier response
     * cannot overwrite the newer field's chart.
     */
    private Subscription chartSubscription;


    /**
     * Key of the field currently on screen, null until the first chart request. The two maps hold,
     * per key, when its current viewing span began and its total seconds so far.
     */
    private String lastField = null;
    private HashMap<String, Long> fieldBeginTimeMaps = new HashMap<>();
    private HashMap<String, Long> fieldCostTimeMaps = new HashMap<>();

    private View.OnClickListener onKpiClickListener = this::onKpiClick;

    /**
     * initKpi stores the label's index as a keyed tag. The highlight must run first because
     * initLineChartData reads activeIndex.
     */
    void onKpiClick(View v) {
        highLightKpiItem((Integer) v.getTag(R.id.cell_home_kpi_view_bg));
        initLineChartData();
    }

    /**
     * Without FIELD_LIST the activity starts with fields null, so no label gets a name and no
     * chart is requested.
     */
    public static void launchActivity(Activity activity, List<LandscapeCompareDTO> dto, long comparedWeekType, String startTime, String endTime) {
        Intent intent = new Intent();
        intent.setClass(activity, CompareLandscapeActivity.class);
        intent.putExtra(COMPARED_DTOS, (Serializable) dto);
        intent.putExtra(COMPARED_WEEK_TYPE, comparedWeekType);
        intent.putExtra(START_TIME, startTime);
        intent.putExtra(END_TIME, endTime);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public static void launchActivity(Activity activity, List<LandscapeCompareDTO> dto, List<MKeyValueDTO> fields, long comparedWeekType, String startTime, String endTime) {
        Intent intent = new Intent();
        intent.setClass(activity, CompareLandscapeActivity.class);
        intent.putExtra(COMPARED_DTOS, (Serializable) dto);
        intent.putExtra(COMPARED_WEEK_TYPE, comparedWeekType);
        intent.putExtra(START_TIME, startTime);
        intent.putExtra(END_TIME, endTime);
        intent.putExtra(FIELD_LIST, (Serializable) fields);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * With no extras, dtos becomes an empty list and adgroupList becomes "[]".
     */
    public static void launchActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, CompareLandscapeActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare_landscape);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restart the current field's span so that time spent paused is not counted; lastField
        // stays null until a chart has been requested.
        if (lastField != null) {
            fieldBeginTimeMaps.put(lastField, System.currentTimeMillis());
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super so that the subscriber's setData does not run on a destroyed
        // activity.
        if (chartSubscription != null) {
            chartSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (lastField == null) {
            return;
        }

        // Close the current span. Elapsed milliseconds are integer-divided, so 12,999 ms adds 12
        // seconds to the field's total; onResume opens the next span.
        long lastFieldCostTime = (System.currentTimeMillis() - fieldBeginTimeMaps.get(lastField)) / 1000;
        fieldCostTimeMaps.put(lastField, lastFieldCostTime + fieldCostTimeMaps.get(lastField));
        fieldCostTimeMaps.toString();

        Comparator<Map.Entry<String, Long>> valCmp = CompareLandscapeActivity::compareCostTime;


        // The report lists fields longest-viewed first as key_seconds pairs joined by commas, so
        // totals a=12 and b=30 give "b_30,a_12", and the trailing comma is cut off. The map is not
        // empty here because lastField always has an entry.
        List<Map.Entry<String, Long>> sortFiledPair = new ArrayList<Map.Entry<String, Long>>(fieldCostTimeMaps.entrySet());

        //排序
        Collections.sort(sortFiledPair, valCmp);

        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, Long> onePair : sortFiledPair) {
            stringBuilder.append(onePair.getKey() + "_" + onePair.getValue() + ",");
        }
        KeplerUtWidget.utWidget(this, "unscramble_chart_stay", "stayList", stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));

    }

    /**
     * Orders entries by descending value: for 30 and 12 it returns -18, so 30 sorts first.
     */
    static int compareCostTime(Map.Entry<String, Long> o1, Map.Entry<String, Long> o2) {
        return -(int) (o1.getValue() - o2.getValue());
    }

    private void init() {
        mInflater = LayoutInflater.from(this);
        toolbar.setTitle("TOP 新增宝贝分析");
        toolbar.close.setOnClickListener(this::onCloseClick);

        // Nine placeholder labels are built before the field list is read; refreshKpi rebuilds the
        // row when the list has a different length.
        initKpi(9);
        fields = (List<MKeyValueDTO>) getIntent().getSerializableExtra(FIELD_LIST);
        refreshKpi();


        // adgroupList and the time range must be filled in before initLineChartData, which
        // draws nothing unless fields holds an entry at activeIndex.
        dtos = (List<LandscapeCompareDTO>) getIntent().getSerializableExtra(COMPARED_DTOS);
        if (dtos == null) {
            dtos = new ArrayList<>();
        }
        adgroupList = createAdgroupList(dtos);
        comparedWeekType = getIntent().getLongExtra(COMPARED_WEEK_TYPE, 0);
        startTime = getIntent().getStringExtra(START_TIME);
        endTime = getIntent().getStringExtra(END_TIME);

        //list
        mAdapter = new LandscapeCompareAdapter(this);
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The list shows the same dtos whose order also fixes the chart slots.
        mAdapter.setData(dtos);
        mAdapter.notifyDataSetChanged();


        initLineChart();
        initLineChartData();
    }

    void onCloseClick(View v) {
        finish();
    }

    private void   hideNavBar(){
        // 隐藏导航栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    private void initLineChartData() {
        if (fields == null || fields.isEmpty()) {
            return;
        }
        String key = fields.get(activeIndex).key;
        if (chartSubscription != null) {
            chartSubscription.unsubscribe();
        }
        // The subscriber draws only on success; errors and completion are ignored, which leaves
        // the previous chart on screen.
        chartSubscription = Version16Req.GetweeklyreportadgroupchartRequest(adgroupList, comparedWeekType, startTime, endTime, key)
                .subscribe(new Subscriber<Map<Long, MAccountWeeklyReportDTO>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Map<Long, MAccountWeeklyReportDTO> dtos) {
                        applyReportData(dtos);
                    }

                    public void applyReportData(Map<Long, MAccountWeeklyReportDTO> result){
                        setData(result);
                    }
                });

        // The first request starts timing its key at zero seconds. A later request for the same
        // key, such as a re-tap, returns here without touching the timing. A different key closes
        // lastField's span into its total and opens a span for the new key, keeping any total that
        // key already had.
        if (lastField == null) {
            //首次用户初始进来的时候
            fieldCostTimeMaps.put(key, 0L);
            fieldBeginTimeMaps.put(key, System.currentTimeMillis());
        } else {
            if (key.equals(lastField)) {
                return;
            }
            long lastFieldCostTime = (System.currentTimeMillis() - fieldBeginTimeMaps.get(lastField)) / 1000;
            fieldCostTimeMaps.put(lastField, lastFieldCostTime + fieldCostTimeMaps.get(lastField));
            if (!fieldCostTimeMaps.containsKey(key)) {
                fieldCostTimeMaps.put(key, 0L);
            }
            fieldBeginTimeMaps.put(key, System.currentTimeMillis());
        }
        lastField = key;
    }

    /**
     * Serialises each item's adgroupId and campaignId, in list order, as a JSON array with
     * fastjson; an empty list gives "[]".
     */
    private String createAdgroupList(List<LandscapeCompareDTO> dtos) {
        List<AdgroupCampaignPair> pairs = new ArrayList<>();
        for (LandscapeCompareDTO dto : dtos) {
            pairs.add(new AdgroupCampaignPair(dto.adgroupId, dto.campaignId));
        }
        return JSON.toJSONString(pairs);
    }

    /**
     * Each label carries two tags: its view holder, read by highLightKpiItem and refreshKpi, and
     * its index under cell_home_kpi_view_bg, read by onKpiClick.
     */
    private void initKpi(int len) {
        kpiContainer.removeAllViews();
        for (int i = 0; i < len; i++) {
            View itemView = mInflater.inflate(R.layout.kpi_view_landscape_item_compare, kpiContainer, false);
            KpiViewCompareVH vh = new KpiViewCompareVH(itemView);
            vh.setColor(null, 0xFFffffff);
            itemView.setTag(vh);
            itemView.setTag(R.id.cell_home_kpi_view_bg, i);

            kpiContainer.addView(itemView);
            // The active label is marked as it is built, so the default selection shows before the
            // field names arrive.
            if (i == activeIndex) {
                vh.setActive(true);
            }
            vh.bg.showDivider(true);
            itemView.setOnClickListener(onKpiClickListener);
        }
    }

    /**
     * Sets activeIndex, marks exactly that label active and clears all the others; an index past
     * the last label clears every one.
     */
    private synchronized void highLightKpiItem(int index) {
        activeIndex = index;
        int count = kpiContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = kpiContainer.getChildAt(i);
            KpiViewCompareVH vh = (KpiViewCompareVH) itemView.getTag();
            if (i == activeIndex) {
                vh.setActive(true);
            } else {
                vh.setActive(false);
            }
        }
    }

    /**
     * Names each label from fields, first resizing the row to match, then scrolls to and
     * highlights the active label. Returns true when there is no field to show (a null or empty
     * list) and false once the labels were filled.
     */
    private boolean refreshKpi() {
        boolean data = true;
        if (fields != null) {
            int newSize = fields.size();
            if (newSize != 0) {
                int oldSize = kpiContainer.getChildCount();
                if (newSize != oldSize) {
                    initKpi(newSize);
                }
                for (int i = 0; i < newSize; i++) {
                    MKeyValueDTO dto = fields.get(i);
                    View itemView = kpiContainer.getChildAt(i);
                    KpiViewCompareVH vh = (KpiViewCompareVH) itemView.getTag();
                    vh.val.setText(dto.name);
                }
                scrollToChild(this.activeIndex);
                highLightKpiItem(this.activeIndex);
                data = false;
            }
        }
        return data;
    }


    // 将指定的 KPI 项滚动到可见位置
    private void scrollToChild(final int targetIndex) {
        if (kpiContainer == null || hsv == null) {
            return;
        }
        final int childCount = kpiContainer.getChildCount();
        if (targetIndex < 0 || targetIndex >= childCount) {
            return;
        }
        View childAt = kpiContainer.getChildAt(targetIndex);
        // Posting defers reading getLeft until the child has been laid out; read straight after
        // inflation, the offset could still be 0.
        childAt.post(() -> scrollChildIntoView(childAt));
    }

    void scrollChildIntoView(View childAt) {
        int left = childAt.getLeft();
        hsv.smoothScrollTo(left, 0);
    }

    private void initLineChart() {
        lineChart.setDescription("");
        lineChart.setNoDataTextDescription("");
        lineChart.setPinchZoom(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        ///设置是否可以触摸
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setHighlightPerTapEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setDrawGridBackground(false);

        //移除图例
        lineChart.getLegend().setEnabled(false);

        //配置Y轴
        lineChart.getAxisLeft().setEnabled(true);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisLeft().setAxisMinValue(0f);
        lineChart.getAxisLeft().setDrawAxisLine(false);
        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        lineChart.getAxisLeft().setTextColor(0xFF9B9B9B);
        lineChart.getAxisLeft().setTextSize(9);
        lineChart.getAxisLeft().setValueFormatter(new KeplerLargeValueFormatter());
        lineChart.getAxisLeft().removeAllLimitLines();

        //配置X轴
        lineChart.getXAxis().setEnabled(true);
        lineChart.getXAxis().setDrawAxisLine(false);
        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        lineChart.getXAxis().setTextColor(0xFF9B9B9B);
        lineChart.getXAxis().setTextSize(10);

        lineChart.setDrawBorders(true);
        lineChart.setBorderColor(0xFFC6C6C6);
        lineChart.setBorderWidth(0.5f);
        lineChart.setExtraBottomOffset(25f);
        lineChart.setHighlightCircleSameColorWithLine(true);
        lineChart.setHighlightAllWithTheSameX(true);

        lineChart.setAdvanceMarkerViewFixedHeight(true);
        lineChart.setCareAboutBoundaryConditions(false);
        lineChart.getXAxis().setLabelsToSkip(0);
        lineChart.getXAxis().setMultipleLines(true);
        lineChart.getXAxis().setValueFormatter(new KeplerDateXAxisValueFormatter());
        lineChart.setAdvanceMarkerView(new CompareMarker(this));
    }

    private void refreshChart() {
        // Nothing is drawn until the first response arrives.
        if (mDataSrc == null) {
            return;
        }

        List<ILineDataSet> lineDataSets = new ArrayList<>();
        // One slot per returned entry. Slots are filled by the item's position in dtos rather than
        // by map order, so line i and its colour match list row i.
        MAccountWeeklyReportDTO[] predictData = new MAccountWeeklyReportDTO[mDataSrc.entrySet().size()];

        // 横坐标
        List<String> horizontalLabels = null;

        for (Map.Entry<Long, MAccountWeeklyReportDTO> entry : mDataSrc.entrySet()) {
            MAccountWeeklyReportDTO dto = entry.getValue();
            // The X labels come from the last entry iterated, so all entries are taken to share
            // the same horizontal labels.
            horizontalLabels = dto.lastWeekDataOfHorizontal;
            predictData[findIndex(entry.getKey())] = dto;
        }

        //生成一个折线
        for (int i = 0; i < predictData.length; i++) {

            // 画图数据
            List<String> verticalData = predictData[i].lastWeekDataOfVertical;
            ArrayList<Entry> predict = new ArrayList<>();
            if (verticalData == null) {
                // An entry without values gets no line, but later lines keep the colour of their
                // own slot because i still counts it.
                continue;
            }
            for (int j = 0; j < verticalData.size(); j++) {
                float value;
                try {
                    // "-" is plotted as 0. Other strings are parsed with the default locale's
                    // DecimalFormat, so "1,234.5" becomes 1234.5 where commas group digits, and
                    // text that cannot be parsed is plotted as 0.
                    value = "-".equals(verticalData.get(j)) ? 0f
                            : new DecimalFormat().parse(verticalData.get(j)).floatValue();
                } catch (ParseException e) {
                    e.printStackTrace();
                    value = 0;
                }
                Entry yVal = new Entry(value, j);
                // The raw string, or "0" in place of "-", is kept on the entry beside the plotted
                // float.
                yVal.setData("-".equals(verticalData.get(j)) ? "0" : verticalData.get(j));
                predict.add(yVal);
            }
            LineDataSet set = new LineDataSet(predict, "");

            // The colour is chosen by slot index, so the palette needs at least as many colours as
            // there are compared items.
            int color = ColorUtils.KPcolors[i];
            set.setColor(color);
            set.setCircleColor(color);
            set.setCircleColorHole(color);
            set.setCircleRadius(4f);
            set.setDrawCircles(true);
            set.setLineWidth(2f);
            set.setDrawValues(false);
            set.setValueTextSize(9f);
            set.setDrawHorizontalHighlightIndicator(false);
            set.setDrawVerticalHighlightIndicator(true);
            set.setVerticalHighlightMatchParent(true);

            // 填充设置
            set.setDrawFilled(false);
            set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            lineDataSets.add(set);
        }

        LineData data = new LineData(horizontalLabels, lineDataSets);
        lineChart.setData(data);
        lineChart.animateXY(500, 500);
    }


    private int findIndex(long id) {
        // The id -9999 maps to slot 1 whatever dtos holds. Other ids are matched by parsing each
        // adgroupId as a long, and an id that is not found yields -1.
        if (id == -9999L) {
            return 1;
        }
        for (int i = 0; i < dtos.size(); i++) {
            LandscapeCompareDTO dto = dtos.get(i);
            if (Long.parseLong(dto.adgroupId) == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Called by the chart subscriber with each response; it stores the response and redraws.
     */
    public void setData(Map<Long, MAccountWeeklyReportDTO> mDataSrc) {
        this.mDataSrc = mDataSrc;
        refreshChart();
    }
}
