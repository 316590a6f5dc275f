/*
 * Shows account KPI data in landscape, as a row of KPI cells above a line chart, in one of two
 * modes: real-time (today against another day, hour by hour) or report (daily values over a
 * range). The current mode is a State object that the capsule switch replaces; each switch runs
 * rememberIndex on the old state, then enter and loadData on the new one. Each loadData chains two
 * requests: the totals response fills the KPI row through setFieldList, and the active cell's key
 * then picks the series to plot. Filter popups share one confirm listener, which hands off to the
 * current state. convert maps filter label text back to request values.
 */
package com.taobao.kepler.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.KeplerLargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.taobao.kepler.R;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.network.response.FindaccountofflinedailydataoflastdaysResponseData;
import com.taobao.kepler.network.response.FindaccountrpthourdataoftodayotherdayResponseData;
import com.taobao.kepler.network.response.GetAccountAndDynamicRealTimeTotalResponseData;
import com.taobao.kepler.network.response.GetaccountofflinetotalResponseData;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.kepler.rx.rxreq.ReportFormReq;
import com.taobao.kepler.ui.ViewWrapper.KpiViewVH;
import com.taobao.kepler.ui.ViewWrapper.LandscapeRealtimeDataFilter;
import com.taobao.kepler.ui.ViewWrapper.LandscapeReportDataFilter;
import com.taobao.kepler.ui.view.CapsuleSwitch;
import com.taobao.kepler.ui.view.capsule.CapsuleItem;
import com.taobao.kepler.ui.view.marker.AdvanceKpiMarker;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.video.util.ContextHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 横屏数据 activity
 */

public class KpiChartLandscapeActivity extends BaseActivity {

    /**
     * Intent extra keys. TAB_LEFT and TAB_RIGHT hold label text whose meaning depends on
     * IS_REAL_TIME: the compare-day and platform labels in real-time mode, or the period and range
     * labels in report mode.
     */
    private static final String IS_REAL_TIME = "IS_REAL_TIME";
    private static final String TAB_LEFT = "TAB_LEFT";
    private static final String KPI_KEY = "KPI_KEY";
    private final static String TAB_RIGHT = "TAB_RIGHT";

    /**
     * Each value matches the value of a capsule item built in getData, so onItemClick can compare
     * a tapped item with these numbers.
     */
    public enum StateEum {
        RealTimeDataState(0), ReportDataState(1);

        public int value;

        StateEum(int value) {
            this.value = value;
        }
    }

    private final static String TAG = KpiChartLandscapeActivity.class.getSimpleName();

    @BindView(R.id.header_close)
    ImageView imgClose;

    @BindView(R.id.header_tf)
    CapsuleSwitch capsuleSwitch;

    @BindView(R.id.content_kpi_container)
    LinearLayout kpiContainer;
    @BindView(R.id.content_kpi_lineChart)
    LineChart lineChart;
    @BindView(R.id.content_kpi_hsv)
    HorizontalScrollView hsv;

    @BindView(R.id.platform_tv)
    TextView platformTv;
    @BindView(R.id.today_versus_tv)
    TextView todayVersusTv;
    @BindView(R.id.other_day_tv)
    TextView otherDayTv;
    @BindView(R.id.period_convert_tv)
    TextView periodConvertTv;
    @BindView(R.id.range_tv)
    TextView rangeTv;
    @BindView(R.id.arrow)
    ImageView arrow;

    @BindView(R.id.real_time_data_block)
    LinearLayout realTimeDataBlock;
    @BindView(R.id.report_data_block)
    LinearLayout reportDataBlock;
    @BindView(R.id.yesterday_and_today)
    LinearLayout yesterdayAndToday;
    @BindView(R.id.inside_outside)
    RelativeLayout insideOutside;
    @BindView(R.id.inside_outside_text)
    TextView insideOutsideText;

    @BindView(R.id.header_container)
    RelativeLayout headerContainer;
    @BindView(R.id.header_right_container)
    LinearLayout headerRightContainer;


    /**
     * Range value sent as dayType by report-mode requests. It is set in init and changed only by
     * report filter confirmation.
     */
    public Long mDayType;
    private LayoutInflater mInflater;

    /**
     * Gradient fill under the orange line, used only on API 18 and later.
     */
    private Drawable gradientDrawable;

    /**
     * Starting mode; init replaces it from the IS_REAL_TIME extra before the first State is
     * created.
     */
    StateEum stateEum = StateEum.RealTimeDataState;

    private LandscapeRealtimeDataFilter landscapeRealtimeDataFilter;
    private LandscapeReportDataFilter landscapeReportDataFilter;
    private List<MKeyValueDTO> fieldList;

    /**
     * Last selected KPI cell per mode, saved by rememberIndex and restored by enter. Null until
     * that mode has been left once.
     */
    private Integer lastRealTimeIndex;
    private Integer lastReportIndex;
    /**
     * Index of the highlighted KPI cell. It is also the index into fieldList whose key picks the
     * chart series in both loadData chains.
     */
    private int activeIndex = 0;

    /**
     * Opens the screen with no extras, so the IS_REAL_TIME default of true picks real-time mode.
     */
    public static void launchActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, KpiChartLandscapeActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }


    //true实时，false报表
    public static void launchActivity(Activity activity, boolean isRealTime, String pos, String trend, String kpiKey) {
        // The same slide-in transition as the no-extra launcher, with the mode flag, the two label
        // texts and the KPI key to preselect.
        Intent intent = new Intent();
        intent.setClass(activity, KpiChartLandscapeActivity.class);
        intent.putExtra(IS_REAL_TIME, isRealTime);
        intent.putExtra(TAB_LEFT, pos);
        intent.putExtra(TAB_RIGHT, trend);
        intent.putExtra(KPI_KEY, kpiKey);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kpi_detail);
        ButterKnife.bind(this);
        init();
    }


    @Override
    protected String getPageName() {
        return getString(R.string.page_kpi_detail);
    }

    /**
     * The steps run in a fixed order. The filters must exist before convert is called, because
     * convert walks their item lists. The state is only created here, and enter/loadData wait for
     * onPostCreate.
     */
    private void init() {
        mInflater = LayoutInflater.from(this);
        gradientDrawable = ContextCompat.getDrawable(this, R.drawable.fade_primary);
        capsuleSwitch.setData(getData());
        capsuleSwitch.setOnItemClickListener(onItemClickListener);
        imgClose.setOnClickListener(this::closePage);
        initLineChart();
        // Nine placeholder cells until the first response arrives; refreshKpi rebuilds the row
        // when the real count differs.
        initKpi(9);

        landscapeRealtimeDataFilter = LandscapeRealtimeDataFilter.create(LayoutInflater.from(this));
        landscapeRealtimeDataFilter.setOnConfirmClickListener(onConfirmClickListener);

        landscapeReportDataFilter = LandscapeReportDataFilter.create(LayoutInflater.from(this));
        landscapeReportDataFilter.setOnConfirmClickListener(onConfirmClickListener);

        // Default report range, used unless the intent opens report mode with its own range label.
        mDayType = convert(LandscapeReportDataFilter.DEFAULT_RANGE);

        pageProperties("targetId", getIntent().getStringExtra("KPI_KEY"));
        // A missing flag counts as real-time. In that mode the left label is the compare-day
        // choice and the right label is the platform, and both are passed to the filter as its
        // preselection.
        if (getIntent().getBooleanExtra(IS_REAL_TIME, true)) {
            stateEum = StateEum.RealTimeDataState;
            todayVersusTv.setText(getIntent().getStringExtra(TAB_LEFT));
            // The other-day label is the compare text with the today_versus string removed.
            otherDayTv.setText(todayVersusTv.getText().toString().replace(getString(R.string.today_versus), ""));
            platformTv.setText(getIntent().getStringExtra(TAB_RIGHT));

            landscapeRealtimeDataFilter.setDefaultTodayVersus(todayVersusTv.getText().toString());
            landscapeRealtimeDataFilter.setDefaultPlatform(platformTv.getText().toString());

            // Moves the capsule highlight to match the chosen mode. This is the real-time item at
            // 0 and the report item at 1, in getData's order.
            capsuleSwitch.setPos(0);

        } else {
            stateEum = StateEum.ReportDataState;
            periodConvertTv.setText(getIntent().getStringExtra(TAB_LEFT));
            mDayType = convert(getIntent().getStringExtra(TAB_RIGHT));
            rangeTv.setText(getIntent().getStringExtra(TAB_RIGHT));

            capsuleSwitch.setPos(1);
        }
        // The State is only built here. Its enter and loadData run in onPostCreate, after the
        // views are bound and the labels are set.
        state = create(stateEum);
    }

    void closePage(View view) {
        finish();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        state.enter();
        state.loadData();
    }

    private List<CapsuleItem> getData() {
        List<CapsuleItem> list = new ArrayList<>();
        // Item values come from StateEum, so onItemClick can map a tap back to a mode.
        list.add(new CapsuleItem("实时数据", StateEum.RealTimeDataState.value));
        list.add(new CapsuleItem("报表数据", StateEum.ReportDataState.value));
        return list;
    }

    /**
     * Rebuilds the KPI row with totalNum cells. Each cell view carries its KpiViewVH as the plain
     * tag and its own position under the cell_home_kpi_view_bg key, which the click listener reads
     * back.
     */
    private void initKpi(int totalNum) {
        kpiContainer.removeAllViews();
        for (int i = 0; i < totalNum; i++) {
            View v = mInflater.inflate(R.layout.kpi_view_landscape_item, kpiContainer, false);
            KpiViewVH vh = new KpiViewVH(v);
            vh.setColor(null, Color.WHITE);
            v.setTag(vh);
            v.setTag(com.taobao.kepler.R.id.cell_home_kpi_view_bg, i);
            kpiContainer.addView(v);
            // Keeps the current selection highlighted when the row is rebuilt with a new size.
            if (i == activeIndex) {
                vh.setActive(true);
            }
            vh.bg.showDivider(true);//显示横屏的分隔

            v.setOnClickListener(onKpiClickListener);
        }
    }

    private View.OnClickListener onKpiClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position comes from the tag set in initKpi, not from the view's place in the
            // parent. After tracking the tap, the highlight moves and the current mode reloads its
            // chart for the new KPI.
            int index = (int) v.getTag(com.taobao.kepler.R.id.cell_home_kpi_view_bg);
            KpiViewVH vh = (KpiViewVH) kpiContainer.getChildAt(index).getTag();
            try {
                KeplerUtWidget.utWidget(KpiChartLandscapeActivity.class, vh.name.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            highLightKpiItem(index);
            state.loadData();
        }
    };

    private synchronized void highLightKpiItem(int index) {
        // Sets every cell's active flag so exactly the cell at index is active. In report mode,
        // the same index also fills the device breakdown line.
        this.activeIndex = index;
        int count = kpiContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            KpiViewVH vh = (KpiViewVH) kpiContainer.getChildAt(i).getTag();
            if (i == activeIndex) {
                vh.setActive(true);
            } else {
                vh.setActive(false);
            }
        }
        //计算机和移动端的值
        if (fieldList != null) {
            // deviceDetailList needs at least four entries. They are read in the order 0, 2, 1, 3
            // so the text shows computer then mobile for on-site, then computer then mobile for
            // off-site.
            if (fieldList.get(this.activeIndex).deviceDetailList != null) {
                List<String> list = fieldList.get(this.activeIndex).deviceDetailList;
                insideOutsideText.setText(String.format("计算机站内 %s    移动站内 %s      |      计算机站外 %s    移动站外 %s",
                        list.get(0), list.get(2), list.get(1), list.get(3)));
            }
        }
    }

    /**
     * 自动将view滚动到最左边
     */
    private void scrollToChild(int index) {
        // Runs before binding is complete or after views are cleared without crashing.
        if (kpiContainer == null || hsv == null) {
            return;
        }
        final int count = kpiContainer.getChildCount();
        if (index >= 0 && index < count) {
            final View view = kpiContainer.getChildAt(index);
            // Posting waits for pending layout, so getLeft gives the cell's laid-out x position
            // instead of 0.
            view.post(() -> scrollToLeftOfView(view));
        }
    }

    void scrollToLeftOfView(View view) {
        // Scrolls so the cell's left edge lines up with the scroll view's left edge.
        int left = view.getLeft();
        hsv.smoothScrollTo(left, 0);
    }

    /**
     * 初始化图像显示
     */
    private void initLineChart() {
        //basic settings
        lineChart.setViewPortOffsets(0, 4, 0, 0);
        // Zoom and scale are off, while drag and tap-to-highlight stay on, so the user can pan the
        // data and pick points for the marker.
        lineChart.setDescription("");
        lineChart.setNoDataTextDescription("没有查询到数据");
        lineChart.setPinchZoom(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setDragEnabled(true);
        lineChart.setTouchEnabled(true);
        lineChart.setHighlightPerTapEnabled(true);
        lineChart.setDrawGridBackground(false);

        //hide right axis and legend
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getLegend().setEnabled(false);

        //y axis
        lineChart.getAxisLeft().setEnabled(true);
        // The Y axis starts at 0, draws labels only, with no line or grid, and places them inside
        // the chart so the zero offsets on the left leave no gap.
        lineChart.getAxisLeft().setAxisMinValue(0);
        lineChart.getAxisLeft().setDrawAxisLine(false);
        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        lineChart.getAxisLeft().setTextColor(0xFF9B9B9B);
        lineChart.getAxisLeft().setTextSize(13.0f);
        // Large numbers on the axis are shortened by the project's formatter.
        lineChart.getAxisLeft().setValueFormatter(new KeplerLargeValueFormatter());
        lineChart.getAxisLeft().removeAllLimitLines();

        //x axis
        lineChart.getXAxis().setEnabled(true);
        lineChart.getXAxis().setDrawAxisLine(false);
        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        lineChart.getXAxis().setTextColor(0xFF9B9B9B);
        lineChart.getXAxis().setTextSize(13.0f);
        lineChart.getXAxis().setAvoidFirstLastClipping(true);

        //marker
        lineChart.setAdvanceMarkerView(new AdvanceKpiMarker(this, R.layout.cell_kpi_marker_layout));
    }

    /**
     * Entry point for both modes' totals responses. It stores the list, then rebuilds or updates
     * the KPI row and the highlight.
     */
    public void setFieldList(List<MKeyValueDTO> list) {
        this.fieldList = list;
        refreshKpi();
    }

    private boolean isActiveIndexInit = false;

    /**
     * Returns true when the list is null or empty, leaving the row unchanged; otherwise it fills
     * the row and returns false.
     */
    private boolean refreshKpi() {
        boolean refresh = false;
        if (fieldList == null) {
            return true;
        }
        final int size = fieldList.size();
        if (size == 0) {
            return true;
        } else {
            // Rebuilds the row only when the cell count differs, which keeps cell views across
            // reloads of the same size.
            if (size != kpiContainer.getChildCount()) {
                initKpi(size);
            }
            for (int i = 0; i < size; i++) {
                MKeyValueDTO kpi = fieldList.get(i);
                KpiViewVH vh = (KpiViewVH) kpiContainer.getChildAt(i).getTag();

                // The arrow colour follows the current mode: white in real-time and dark grey in
                // report.
                int arrowColor = state.getArrowColor();
                vh.setArrowColor(arrowColor);//设置箭头颜色

                vh.name.setText(kpi.name);
                vh.val.setText(kpi.value);
            }
        }
        if (!isActiveIndexInit) {//只会初始化一次activeIndex值
            // Runs once per activity. It picks the cell whose key equals the KPI_KEY extra, and if
            // several match, the last one wins. With no match, activeIndex keeps its earlier
            // value.
            for (int i = 0; i < fieldList.size(); i++) {
                if (fieldList.get(i).key.equals(getIntent().getStringExtra(KPI_KEY))) {
                    activeIndex = i;
                }
            }
            isActiveIndexInit = true;
        }

        // Scroll and highlight run after every refresh, so a restored or preselected index is
        // shown even when the row was rebuilt.
        scrollToChild(activeIndex);
        highLightKpiItem(activeIndex);
        return refresh;
    }

    /**
     * 入参为实时的今日数据和昨日数据
     */
    private void setTodayVersusData(List<Float> todayDataList, List<Float> yesterdayDataList) {

        reset();

        // reset runs first, so the single-point flag from a report chart is cleared even when
        // there is nothing to draw.
        if (todayDataList == null || yesterdayDataList == null) return;

        final int todayDataSize = todayDataList.size();
        final int yesterdayDataSize = yesterdayDataList.size();

        //x
        ArrayList<String> xValues = new ArrayList<>();
        // A fixed 24-hour X axis, "00:00" through "23:00". Both series are cut to their first 24
        // values and placed at hour indexes.
        for (int i = 0; i < 24; i++) {
            xValues.add(String.format("%02d:00", i));
        }

        //yesterday
        ArrayList<Entry> yesterdayYValues = new ArrayList<>();
        for (int i = 0; i < yesterdayDataSize && i < 24; i++) {
            float yVal = yesterdayDataList.get(i);
            yesterdayYValues.add(new Entry(yVal, i));
        }

        // Yesterday's series is a light grey filled curve with no dots or value labels. It is
        // added as dataset 0, so it draws underneath today's curve.
        LineDataSet yesterdayLineDataSet = new LineDataSet(yesterdayYValues, "yesterday");
        yesterdayLineDataSet.setColor(0xFFEFEFEF);
        yesterdayLineDataSet.setDrawCircles(false);
        yesterdayLineDataSet.setLineWidth(3f);
        yesterdayLineDataSet.setValueTextSize(9f);
        yesterdayLineDataSet.setDrawValues(false);
        yesterdayLineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        yesterdayLineDataSet.setDrawFilled(true);
        yesterdayLineDataSet.setFillColor(0xFFEFEFEF);
        yesterdayLineDataSet.setFillAlpha(255);

        yesterdayLineDataSet.setHighlightEnabled(true);
        yesterdayLineDataSet.setHighlightLineWidth(2f);

        yesterdayLineDataSet.setHighLightColor(0xFFF9CBA2);

        //today
        ArrayList<Entry> todayYValues = new ArrayList<>();
        for (int i = 0; i < todayDataSize && i < 24; i++) {
            float yVal = todayDataList.get(i);
            todayYValues.add(new Entry(yVal, i));
        }
        LineDataSet todayLineDataSet = new LineDataSet(todayYValues, "today");
        todayLineDataSet.setColor(0xFFF87E26);
        todayLineDataSet.setDrawCircles(false);
        todayLineDataSet.setLineWidth(3f);
        todayLineDataSet.setValueTextSize(9f);
        todayLineDataSet.setDrawValues(false);
        todayLineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        todayLineDataSet.setDrawFilled(true);
        // Fill drawables are used only on API 18 and later. Older versions get a flat orange fill
        // with alpha 66.
        if (Build.VERSION.SDK_INT >= 18) {
            todayLineDataSet.setFillDrawable(gradientDrawable);
        } else {
            todayLineDataSet.setFillColor(0xF87E26);
            todayLineDataSet.setFillAlpha(66);
        }

        todayLineDataSet.setHighlightEnabled(true);
        todayLineDataSet.setHighlightLineWidth(2f);
        todayLineDataSet.setHighLightColor(0xFFF9CBA2);

        //data
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // Dataset order matters: highlightValue below addresses today's series as dataset 1.
        dataSets.add(yesterdayLineDataSet);
        dataSets.add(todayLineDataSet);
        LineData data = new LineData(xValues, dataSets);
        lineChart.setData(data);
        lineChart.getAdvanceMarkerView().singleMode(false);

        // Highlights today's last reported hour. For example, 10 values highlight x index 9
        // ("09:00") on dataset 1. An empty today list gives index -1.
        lineChart.highlightValue(todayDataSize - 1, 1);//选中某点

        lineChart.animateXY(500, 500);

    }

    private void setSingleLineData(List<String> xValues, List<Float> yValues) {
        reset();

        // Y values beyond the number of X labels are dropped, so every point has a label.
        if (xValues == null || yValues == null) return;

        final int xValuesSize = xValues.size();
        final int yValuesSize = yValues.size();

        //x
        ArrayList<String> xValuesRange = new ArrayList<>();
        for (int i = 0; i < xValuesSize; i++) {
            xValuesRange.add(xValues.get(i));
        }

        //y
        ArrayList<Entry> yDayValuesRange = new ArrayList<>();
        for (int i = 0; i < yValuesSize && i < xValuesSize; i++) {
            float yVal = yValues.get(i);
            yDayValuesRange.add(new Entry(yVal, i));
        }
        //当只有一个点时，在单点两侧添加假点
        if (xValuesSize == yValuesSize && xValuesSize == 1) {
            // For example, xValues ["A"] and yValues [12] become labels "", "A", "" with the value
            // 12 at indexes 0, 1 and 2. This draws a flat segment centred on the real label, and
            // the chart's single-point flag is set.
            String val = xValuesRange.get(0);
            xValuesRange.clear();
            yDayValuesRange.clear();

            xValuesRange.add("");
            yDayValuesRange.add(new Entry(yValues.get(0), 0));

            xValuesRange.add(val);
            yDayValuesRange.add(new Entry(yValues.get(0), 1));

            xValuesRange.add("");
            yDayValuesRange.add(new Entry(yValues.get(0), 2));

            lineChart.isOnlyOnePoint(true);
        }

        LineDataSet lineDataSet = new LineDataSet(yDayValuesRange, "reportData");
        lineDataSet.setColor(0xFFF87E26);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setLineWidth(3f);
        lineDataSet.setValueTextSize(9f);
        lineDataSet.setDrawValues(false);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);

        lineDataSet.setDrawFilled(true);
        if (Build.VERSION.SDK_INT >= 18) {
            lineDataSet.setFillDrawable(gradientDrawable);
        } else {
            lineDataSet.setFillColor(0xF87E26);
            lineDataSet.setFillAlpha(66);
        }
        lineDataSet.setHighlightEnabled(true);
        lineDataSet.setHighlightLineWidth(2f);
        lineDataSet.setHighLightColor(0xFFF9CBA2);

        //data
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);
        LineData data = new LineData(xValuesRange, dataSets);
        lineChart.setData(data);
        lineChart.getAdvanceMarkerView().singleMode(true);

        // With padded data the real point sits at index 1. Otherwise the last real point is
        // highlighted. For 7 labels, that is index 6 of dataset 0.
        if (xValuesSize == 1) {//只有一个点时，默认选中时的下标应该为1而不是0
            lineChart.highlightValue(1, 0);

        } else {
            lineChart.highlightValue(xValuesSize - 1, 0);
        }

        lineChart.animateXY(500, 500);
    }

    /**
     * Clears the single-point flag that setSingleLineData may have set, so the next chart starts
     * in normal mode.
     */
    private void reset() {
        //reset
        lineChart.isOnlyOnePoint(false);
    }

    @OnClick(R.id.content_kpi_lineChart)
    public void onClick() {
        // Tapping the chart opens the filter for the current mode.
        state.openFilter();
    }

    /**
     * Mode-specific behaviour. After a State is created, it needs enter then loadData.
     * rememberIndex must run on the outgoing state before the next one's enter.
     */
    interface State {
        void enter();

        void openFilter();

        void loadData();

        void rememberIndex();

        void onFilterConfirm();

        int getArrowColor(); //获取箭头颜色
    }

    /**
     * Replaced on each capsule switch with a fresh instance, so per-state fields do not survive a
     * switch; saved indexes live on the activity.
     */
    State state;


    /**
     * Real-time mode: it reads platform and compare-day values from the two header labels, then
     * plots today against the other day by hour.
     */
    class RealTimeDataState implements State {
        String kpiKey;
        Long platformValue;
        long todayVersusValue;

        @Override
        public void enter() {
            // Counts mode entries across both states; rememberIndex uses the count to tell the
            // first switch apart.
            KpiChartLandscapeActivity.this.enterNum++;
            realTimeDataBlock.setVisibility(View.VISIBLE);
            reportDataBlock.setVisibility(View.GONE);
            yesterdayAndToday.setVisibility(View.VISIBLE);
            insideOutside.setVisibility(View.GONE);

            // Restores this mode's last selected cell if the mode was used before; otherwise it
            // keeps the current index.
            if (lastRealTimeIndex != null) {
                activeIndex = lastRealTimeIndex;
            }
        }

        @Override
        public void openFilter() {
            landscapeRealtimeDataFilter.showAtTop();
            //激活UT点击统计
            KeplerUtWidget.utWidget(KpiChartLandscapeActivity.this, "dropdownClick", "name", todayVersusTv.getText().toString() + "|" + platformTv.getText().toString());
        }

        @Override
        public void loadData() {
            // Request values come from the label text through convert, so the labels must hold
            // exact filter item texts.
            platformValue = convert(platformTv.getText());
            todayVersusValue = convert(todayVersusTv.getText());

            // The totals request fills the KPI row, and its flatMap then requests hourly data for
            // the active cell's key. The subscriber shows a loading dialog until the chart is
            // drawn or an error toast appears.
            ReportFormReq.GetAccountAndDynamicRealTimeTotalRequest(platformValue).flatMap(new Func1<GetAccountAndDynamicRealTimeTotalResponseData, Observable<FindaccountrpthourdataoftodayotherdayResponseData>>() {
                @Override
                public Observable<FindaccountrpthourdataoftodayotherdayResponseData> call(GetAccountAndDynamicRealTimeTotalResponseData o) {
                    return handleTotal(o);
                }

                public Observable<FindaccountrpthourdataoftodayotherdayResponseData> handleTotal(GetAccountAndDynamicRealTimeTotalResponseData o) {
                    setFieldList(o.fieldList);
                    // Reads the key after setFieldList, which may have moved activeIndex to the
                    // preselected KPI on the first load.
                    kpiKey = fieldList.get(activeIndex).key;
                    return ReportFormReq.FindaccountrpthourdataoftodayotherdayRequest(kpiKey, platformValue, todayVersusValue);
                }
            }).subscribe(new Subscriber<FindaccountrpthourdataoftodayotherdayResponseData>() {
                @Override
                public void onStart() {
                    ContextHelper.getDialogHelper(KpiChartLandscapeActivity.this).showPageLoading();
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // On failure, the dialog closes and the error's tip text is shown; the old
                    // chart stays.
                    ContextHelper.getDialogHelper(KpiChartLandscapeActivity.this).dismiss();
                    Toast.makeText(KpiChartLandscapeActivity.this, RxThrowable.fromThrowable(e).mTips, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(FindaccountrpthourdataoftodayotherdayResponseData o) {
                    showToday(o);
                }

                public void showToday(FindaccountrpthourdataoftodayotherdayResponseData data) {
                    ContextHelper.getDialogHelper(KpiChartLandscapeActivity.this).dismiss();
                    setTodayVersusData(data.todayDataOfVertical, data.yesterdayDataOfVertical);
                }
            });

        }

        @Override
        public void rememberIndex() {
            // Saves the selection for this mode. On the first switch (enterNum is 1), the index is
            // reset to 0 before the other mode's enter. Example: start real-time, pick cell 3,
            // switch, and lastRealTimeIndex becomes 3 while report starts at 0. Switching back
            // restores 3.
            lastRealTimeIndex = activeIndex;
            if (KpiChartLandscapeActivity.this.enterNum == 1) {//默认选中第一个
                activeIndex = 0;
            }
        }

        @Override
        public void onFilterConfirm() {
            // Copies the filter's chosen texts into the labels that loadData converts, and also
            // refreshes the derived other-day label.
            todayVersusTv.setText(landscapeRealtimeDataFilter.todayVersusText);
            otherDayTv.setText(todayVersusTv.getText().toString().replace(getString(R.string.today_versus), ""));
            platformTv.setText(landscapeRealtimeDataFilter.platformText);

            loadData();
        }

        @Override
        public int getArrowColor() {
            // White arrows for the real-time KPI cells.
            return Color.WHITE;
        }
    }

    /**
     * 进入次数
     */
    private int enterNum;

    /**
     * Report mode: it sends a period value from the period label and the range value kept in
     * mDayType, then plots one daily series.
     */
    class ReportDataState implements State {
        String kpiKey;
        long periodValue;
        long dayType;

        @Override
        public void enter() {
            KpiChartLandscapeActivity.this.enterNum++;
            // The today/other-day legend is hidden but keeps its space (INVISIBLE). The device
            // breakdown line is shown instead.
            yesterdayAndToday.setVisibility(View.INVISIBLE);
            realTimeDataBlock.setVisibility(View.GONE);
            reportDataBlock.setVisibility(View.VISIBLE);
            insideOutside.setVisibility(View.VISIBLE);

            if (lastReportIndex != null) {
                activeIndex = lastReportIndex;
            }
        }

        @Override
        public void openFilter() {
            landscapeReportDataFilter.showAtTop();
            KeplerUtWidget.utWidget(KpiChartLandscapeActivity.this, "dropdownClick", "name", periodConvertTv.getText().toString() + "|" + rangeTv.getText().toString());
        }

        @Override
        public void loadData() {
            // Unlike real-time mode, the range comes from mDayType rather than the range label,
            // because that label is overwritten with dates below.
            periodValue = convert(periodConvertTv.getText());
            dayType = mDayType;

            ReportFormReq.GetaccountofflinetotalRequest(dayType, periodValue).flatMap(new Func1<GetaccountofflinetotalResponseData, Observable<FindaccountofflinedailydataoflastdaysResponseData>>() {
                @Override
                public Observable<FindaccountofflinedailydataoflastdaysResponseData> call(GetaccountofflinetotalResponseData o) {
                    return handleTotal(o);
                }

                public Observable<FindaccountofflinedailydataoflastdaysResponseData> handleTotal(GetaccountofflinetotalResponseData o) {

                    setFieldList(o.fieldList);
                    kpiKey = fieldList.get(activeIndex).key;
                    String startDateStr = o.startDateStr;
                    String endDateStr = o.endDateStr;
                    // The range label becomes the server's start and end dates joined by " 至 ",
                    // and the filter gets the same text.
                    String rangeStr = startDateStr + " 至 " + endDateStr;
                    rangeTv.setText(rangeStr);
                    landscapeReportDataFilter.setRangeText(rangeStr);

                    return ReportFormReq.FindaccountofflinedailydataoflastdaysRequest(kpiKey, periodValue, dayType);
                }
            }).subscribe(new Subscriber<FindaccountofflinedailydataoflastdaysResponseData>() {
                @Override
                public void onStart() {
                    ContextHelper.getDialogHelper(KpiChartLandscapeActivity.this).showPageLoading();
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ContextHelper.getDialogHelper(KpiChartLandscapeActivity.this).dismiss();
                    Toast.makeText(KpiChartLandscapeActivity.this, RxThrowable.fromThrowable(e).mTips, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(FindaccountofflinedailydataoflastdaysResponseData o) {
                    showDaily(o);
                }

                public void showDaily(FindaccountofflinedailydataoflastdaysResponseData data) {
                    ContextHelper.getDialogHelper(KpiChartLandscapeActivity.this).dismiss();
                    // Horizontal labels go on the X axis and vertical values on the Y axis of the
                    // single series.
                    setSingleLineData(data.dataOfHorizontal, data.dataOfVertical);
                }
            });
        }

        @Override
        public void rememberIndex() {
            // Same saving and first-switch reset as in real-time mode, but into lastReportIndex.
            lastReportIndex = activeIndex;
            if (KpiChartLandscapeActivity.this.enterNum == 1) {//默认选中第一个
                activeIndex = 0;
            }
        }

        @Override
        public void onFilterConfirm() {
            periodConvertTv.setText(landscapeReportDataFilter.periodConvertText);
            // The range is converted from the filter's keyword and kept in mDayType for loadData,
            // since the range label shows dates.
            mDayType = convert(landscapeReportDataFilter.rangeKeyword);
            loadData();
        }

        @Override
        public int getArrowColor() {
            // Dark grey arrows for report cells.
            return Color.parseColor("#3f3f3f");
        }
    }

    private View.OnClickListener onConfirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both filters share this listener, so a confirm applies to whichever mode is current.
            state.onFilterConfirm();
        }
    };

    /**
     * 切换实时和日报
     */
    private CapsuleSwitch.CapsuleItemClickListener onItemClickListener = new CapsuleSwitch.CapsuleItemClickListener() {
        @Override
        public void onItemClick(int value) {
            // The outgoing state saves its index before it is replaced. An unknown value keeps the
            // same mode but still re-enters and reloads it.
            state.rememberIndex();
            if (value == StateEum.RealTimeDataState.value) {
                state = create(StateEum.RealTimeDataState);
            } else if (value == StateEum.ReportDataState.value) {
                state = create(StateEum.ReportDataState);
            }
            state.enter();
            state.loadData();
        }
    };

    /**
     * Returns null for any other value; each call builds a new instance.
     */
    State create(StateEum stateEum) {
        if (stateEum == StateEum.RealTimeDataState) {
            return new RealTimeDataState();
        } else if (stateEum == StateEum.ReportDataState) {
            return new ReportDataState();
        }
        return null;
    }

    /**
     * 根据筛选项文字查找对应的值，找不到时返回null
     */
    public Long convert(CharSequence selections) {

        // Searches platform, compare-day, period and range items in that order and returns the
        // first text match, or null if none match. A text shared by two lists resolves to the
        // earlier list's value.
        for (LandscapeRealtimeDataFilter.PlatformItem item : landscapeRealtimeDataFilter.platformData) {
            if (item.text.equals(selections)) {
                return item.value;
            }
        }
        for (LandscapeRealtimeDataFilter.TodayVersusItem item : landscapeRealtimeDataFilter.todayVersusData) {
            if (item.text.equals(selections)) {
                return item.value;
            }
        }
        for (LandscapeReportDataFilter.PeriodConvertItem item : landscapeReportDataFilter.periodConvertData) {
            if (item.text.equals(selections)) {
                return item.value;
            }
        }
        for (LandscapeReportDataFilter.RangeItem item : landscapeReportDataFilter.rangeData) {
            if (item.text.equals(selections)) {
                return item.value;
            }
        }
        return null;
    }
}
