/*
 * Shows a detail screen for account KPIs: a horizontal strip of selectable KPI cells above a line
 * chart for the selected KPI. onCreate binds the views and builds nine placeholder cells, and
 * onPostCreate fetches the field list. When that list arrives, refreshRpt fills the cells and
 * calls getKpi, which checks the time filter: a value of 0 requests hourly today-vs-yesterday data
 * drawn as two series, and any other value requests daily data sent as dayType and drawn as one
 * series. Tapping a cell or a filter item calls getKpi again. activeIndex is the shared state that
 * picks both the highlighted cell and the field key sent in each chart request.
 */
package com.taobao.kepler.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.KeplerLargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.network.request.FindAccountRptDailyDataOfLastDaysRequest;
import com.taobao.kepler.network.request.FindAccountRptHourlyDataOfTodayYesterdayRequest;
import com.taobao.kepler.network.request.GetAccountAndDynamicRealTimeTotalRequest;
import com.taobao.kepler.network.response.FindAccountRptDailyDataOfLastDaysResponse;
import com.taobao.kepler.network.response.FindAccountRptDailyDataOfLastDaysResponseData;
import com.taobao.kepler.network.response.FindAccountRptHourlyDataOfTodayYesterdayResponse;
import com.taobao.kepler.network.response.FindAccountRptHourlyDataOfTodayYesterdayResponseData;
import com.taobao.kepler.network.response.GetAccountAndDynamicRealTimeTotalResponse;
import com.taobao.kepler.network.response.GetAccountAndDynamicRealTimeTotalResponseData;
import com.taobao.kepler.track.TrackHelper;
import com.taobao.kepler.ui.view.HomeKpiLayout;
import com.taobao.kepler.ui.view.marker.AdvanceKpiMarker;
import com.taobao.kepler.ui.view.timefilter.TimeFilter;
import com.taobao.kepler.ui.view.timefilter.TimeFilterItem;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class KpiDetailActivity extends CustBaseActivity {
    private static final String TAG = KpiDetailActivity.class.getSimpleName();
    /**
     * Each request kind has its own task field, and the fetch method for that kind cancels the
     * task stored here, if it is not already cancelled, before replacing it.
     */
    private KPRemoteBusiness getRptFieldsTask;
    private KPRemoteBusiness getKpiTask;
    private KPRemoteBusiness getLastdayKpiTask;
    private LayoutInflater mInflater;
    /**
     * Index of the highlighted cell and of the fieldList entry whose key is sent in chart
     * requests. It comes from the "activeIndex" intent extra (default 0), and after that only
     * hlKpiViewStatus changes it.
     */
    private int activeIndex = 0;
    /**
     * Null until the field-list request succeeds, so both chart fetch methods do nothing before
     * then.
     */
    private List<MKeyValueDTO> fieldList;
    /**
     * Loaded once in init and reused for every cell's trend arrow and for the today fill.
     */
    private Drawable kpiUp;
    private Drawable kpiDown;
    private Drawable primaryDrawable;

    /**
     * Holds kpiContainer; scrollToChild scrolls it so that a cell's left edge sits at the start of
     * the view.
     */
    @BindView(R.id.content_kpi_hsv)
    HorizontalScrollView hsv;
    @BindView(R.id.content_kpi_container)
    LinearLayout kpiContainer;
    @BindView(R.id.content_kpi_lineChart)
    LineChart lineChart;
    @BindView(R.id.header_close)
    ImageView imgClose;
    @BindView(R.id.header_title)
    TextView tvTitle;
    /**
     * getKpi compares its getCurVal() with 0, and getLastdaykpi sends that value as dayType.
     */
    @BindView(R.id.header_tf)
    TimeFilter timeFilter;

    @Override
    protected String getPageName(){
        return getString(R.string.page_kpi_detail);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kpi_detail);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        // Read before populateKpiViews so that the cell matching the extra is marked active when
        // the cells are first built.
        activeIndex = getIntent().getIntExtra("activeIndex", 0);
        mInflater = LayoutInflater.from(this);
        kpiUp = ContextCompat.getDrawable(this, R.drawable.kpi_up);
        kpiDown = ContextCompat.getDrawable(this, R.drawable.kpi_down);
        primaryDrawable = ContextCompat.getDrawable(this, R.drawable.fade_primary);
        timeFilter.setPageName(getPageName());
        timeFilter.setData(getTfData());
        timeFilter.setOnItemClickListener(onTimeFilterClickListener);
        imgClose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initLineChart();
        // Nine placeholder cells fill the strip until the field list arrives. refreshRpt rebuilds
        // them only when the returned count differs, so 12 fields cause a rebuild while 9 fields
        // reuse these views.
        populateKpiViews(9);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getRptFields();
    }

    /**
     * Ignores the index it is given and reloads the chart through getKpi, which reads the filter's
     * current value itself.
     */
    private TimeFilter.TimeFilterItemClickListener onTimeFilterClickListener
            = new TimeFilter.TimeFilterItemClickListener(){
        @Override
        public void onItemClick(int index){
            getKpi();
        }
    };

    /**
     * The value 0 sends getKpi down the hourly path. The negative values are sent as text in
     * dayType, so -7 becomes "-7".
     */
    private List<TimeFilterItem> getTfData(){
        List<TimeFilterItem> dataList = new ArrayList<>();
        dataList.add(new TimeFilterItem("今日vs昨日", 0));
        dataList.add(new TimeFilterItem("过去7天", -7));
        dataList.add(new TimeFilterItem("过去14天", -14));
        dataList.add(new TimeFilterItem("过去30天", -30));
        return dataList;
    }

    /**
     * Reads the cell position from the id-keyed tag and the view holder from the plain tag, both
     * set in populateKpiViews. The chart reloads even when the tapped cell is already active,
     * because in that case hlKpiViewStatus changes nothing.
     */
    private View.OnClickListener onKpiClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds a boxed Integer, which is unboxed by the cast.
            int index = (int)v.getTag(R.id.cell_home_kpi_view_bg);
            KpiViewVH vh = (KpiViewVH)kpiContainer.getChildAt(index).getTag();
            // A failure in tracking is caught so that highlighting and reloading still run.
            try{
                TrackHelper.utWidget(KpiDetailActivity.class, vh.name.getText().toString());
            }catch (Exception e){
                e.printStackTrace();
            }
            hlKpiViewStatus(index);
            getKpi();
        }
    };

    /**
     * @param count 数量
     */
    private void populateKpiViews(int count){
        kpiContainer.removeAllViews();
        for(int i=0; i<count ;i++){
            View kpiView = mInflater.inflate(R.layout.cell_home_kpi_view, kpiContainer, false);
            KpiViewVH vh = new KpiViewVH(kpiView);
            kpiView.setTag(vh);
            kpiView.setTag(R.id.cell_home_kpi_view_bg, i);
            kpiContainer.addView(kpiView);
            if(i == activeIndex){
                HomeKpiLayout homeKpiLayout = vh.bg;
                homeKpiLayout.setActive(true);
            }
            if(i == count-1){
                HomeKpiLayout homeKpiLayout = vh.bg;
                homeKpiLayout.showDivider(false);
            }
            kpiView.setOnClickListener(onKpiClickListener);
        }
    }

    /**
     * 高亮kpi
     */
    private synchronized void hlKpiViewStatus(int index){
        if(activeIndex != index){
            activeIndex = index;
            int count = kpiContainer.getChildCount();
            for(int i=0; i<count ;i++){
                KpiViewVH vh = (KpiViewVH)kpiContainer.getChildAt(i).getTag();
                if(i == activeIndex){
                    vh.bg.setActive(true);
                }else{
                    vh.bg.setActive(false);
                }
            }
        }
    }

    /**
     * 滚动到子view
     */
    private void scrollToChild(int index){
        if(kpiContainer != null && hsv != null){
            int count = kpiContainer.getChildCount();
            if(index>=0 && index < count){
                View kpiView = kpiContainer.getChildAt(index);
                int x = kpiView.getLeft();
                hsv.smoothScrollTo(x, 0);
            }
        }
    }

    /**
     * Zoom and scaling are off, while dragging and tap highlighting are on. The right axis and the
     * legend are hidden, and the left axis starts at 0 with its labels drawn inside the chart.
     * setYesterdayData and setLastdayData switch the marker set here between double and single
     * mode.
     */
    private void initLineChart(){
        lineChart.setViewPortOffsets(0,4,0,0);
        // no description text
        lineChart.setDescription("");
        lineChart.setNoDataTextDescription("没有查询到数据");
        lineChart.setPinchZoom(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setScaleEnabled(false);
        // 可拖拽
        lineChart.setDragEnabled(true);
        lineChart.setTouchEnabled(true);
        lineChart.setOnChartGestureListener(new ChartGestureListener());
        // 高亮
        lineChart.setHighlightPerTapEnabled(true);
        lineChart.setDrawGridBackground(false);
        // 不显示右边的坐标轴
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.getAxisLeft().setEnabled(true);
        lineChart.getAxisLeft().setAxisMinValue(0f);
        lineChart.getAxisLeft().setDrawAxisLine(false);
        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        lineChart.getAxisLeft().setTextColor(0xFF9B9B9B);
        lineChart.getAxisLeft().setTextSize(13f);
        lineChart.getAxisLeft().setValueFormatter(new KeplerLargeValueFormatter());
        lineChart.getAxisLeft().removeAllLimitLines();

        lineChart.getXAxis().setEnabled(true);
        lineChart.getXAxis().setDrawAxisLine(false);
        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        lineChart.getXAxis().setTextColor(0xFF9B9B9B);
        lineChart.getXAxis().setTextSize(13f);
        lineChart.getXAxis().setAvoidFirstLastClipping(true);
        lineChart.setAdvanceMarkerView(new AdvanceKpiMarker(this, R.layout.cell_kpi_marker_layout));
    }

    /**
     * 获得指标
     */
    public void getRptFields(){
        if(getRptFieldsTask != null && !getRptFieldsTask.isTaskCanceled()){
            getRptFieldsTask.cancelRequest();
        }
        getRptFieldsTask = KPRemoteBusiness.build(new GetAccountAndDynamicRealTimeTotalRequest())
                .registeListener(new UpdateRptListener());
        getRptFieldsTask.startRequest();
        mDialogHepler.showProgress("请稍后...");
    }

    private class UpdateRptListener implements IRemoteBaseListener{
        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            mDialogHepler.showTips("系统错误");
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            mDialogHepler.dismiss();
            GetAccountAndDynamicRealTimeTotalResponseData rptData = (GetAccountAndDynamicRealTimeTotalResponseData) MtopConvert.jsonToOutputDO(
                    mtopResponse.getBytedata(), GetAccountAndDynamicRealTimeTotalResponse.class).getData();
            if(!TextUtils.isEmpty(rptData.shopName)){
                tvTitle.setText(rptData.shopName);
            }
            setFieldList(rptData.fieldList);
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
            mDialogHepler.showTips("业务异常");
        }
    }

    /**
     * A null or empty list is stored, but it leaves the cells and the chart as they were.
     */
    public void setFieldList(List<MKeyValueDTO> fieldList){
        this.fieldList = fieldList;
        refreshRpt();
    }

    /**
     * Fills each cell with its field's name and value and then selects a trend arrow. A rise of
     * "1" shows kpiUp, "0" shows kpiDown, and any other value, including null, clears the arrow.
     * Afterwards it scrolls to and highlights the active cell and loads its chart.
     */
    private void refreshRpt(){
        if(fieldList != null){
            int count = fieldList.size();
            if(count != 0){
                // Rebuilt cells keep activeIndex. If that index is not below the new count, no
                // cell is active and the range checks in the chart fetch methods skip the request.
                if(count != kpiContainer.getChildCount()){
                    populateKpiViews(count);
                }
                for(int i=0; i<count; i++){
                    MKeyValueDTO field = fieldList.get(i);
                    KpiViewVH vh = (KpiViewVH)kpiContainer.getChildAt(i).getTag();
                    vh.name.setText(field.name);
                    if(TextUtils.equals("1", field.rise)){
                        vh.val.setCompoundDrawablesWithIntrinsicBounds(null, null, kpiUp, null);
                    }else if(TextUtils.equals("0", field.rise)){
                        vh.val.setCompoundDrawablesWithIntrinsicBounds(null, null, kpiDown, null);
                    }else{
                        // Clearing the arrow here stops a reused cell from keeping the arrow from
                        // a previous fill.
                        vh.val.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    vh.val.setText(field.value);
                }
                scrollToChild(activeIndex);
                hlKpiViewStatus(activeIndex);
                getKpi();
            }
        }
    }

    /**
     * A filter value of 0 chooses the hourly today-vs-yesterday request, and any other value
     * chooses the daily request.
     */
    private void getKpi(){
        if(timeFilter.getCurVal() == 0){
            getYesterdayKpi();
        }else{
            getLastdaykpi();
        }
    }

    /**
     * View holder for one KPI cell, stored as that cell view's plain tag. Its constructor binds
     * the three child views through ButterKnife.
     */
    public class KpiViewVH {
        @BindView(R.id.cell_home_kpi_view_bg)
        HomeKpiLayout bg;
        @BindView(R.id.cell_home_kpi_view_name)
        TextView name;
        @BindView(R.id.cell_home_kpi_view_val)
        TextView val;
        public KpiViewVH(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 获得昨天数据
     */
    private void getYesterdayKpi(){
        if(fieldList != null && activeIndex>=0 && activeIndex < fieldList.size()){
            if(getKpiTask != null && !getKpiTask.isTaskCanceled()){
                getKpiTask.cancelRequest();
            }
            FindAccountRptHourlyDataOfTodayYesterdayRequest request =
                    new FindAccountRptHourlyDataOfTodayYesterdayRequest();
            request.field = fieldList.get(activeIndex).key;
            getKpiTask = KPRemoteBusiness.build(request)
                    .registeListener(new GetYesterdayKpiListener());
            getKpiTask.startRequest();
        }
    }

    /**
     * Both error callbacks are empty, so a failed hourly request leaves the chart as it was, with
     * no tips shown.
     */
    private class GetYesterdayKpiListener implements IRemoteBaseListener{
        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            FindAccountRptHourlyDataOfTodayYesterdayResponseData rptData =
                    (FindAccountRptHourlyDataOfTodayYesterdayResponseData) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(),
                    FindAccountRptHourlyDataOfTodayYesterdayResponse.class).getData();
            setYesterdayData(rptData.todayDataOfHorizontal,
                    rptData.todayDataOfVertical,
                    rptData.yesterdayDataOfVertical);
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
        }
    }

    /**
     * Returns when any of the three lists is null. todayDataOfHorizontal is only null-checked, and
     * the 24 x labels are built locally. Each series takes at most 24 values, and a value's
     * position in its list becomes its x index.
     */
    private void setYesterdayData(List<String> todayDataOfHorizontal,
                                  List<Float> todayDataOfVertical,
                                  List<Float> yesterdayDataOfVertical){
        if(todayDataOfHorizontal != null
                && todayDataOfVertical != null
                && yesterdayDataOfVertical != null){
            int count = todayDataOfVertical.size();
            int yesterdayCount = yesterdayDataOfVertical.size();
            ArrayList<String> xValues = new ArrayList<String>();
            for(int i=0; i<24 ;i++){
                // Zero-pads the hour, so 5 becomes "05:00" and 23 becomes "23:00".
                xValues.add(String.format("%02d:00", i));
            }
            // add data
            ArrayList<Entry> yesterdayEntries = new ArrayList<Entry>();

            for (int i = 0; i < yesterdayCount && i<24; i++) {
                yesterdayEntries.add(new Entry(yesterdayDataOfVertical.get(i), i));
            }
            // The grey yesterday series is added to dataSets first, so it is dataset 0; the today
            // series is dataset 1.
            LineDataSet yesterdaySet = new LineDataSet(yesterdayEntries, "yesterday");
            yesterdaySet.setColor(0xFFEFEFEF);
            yesterdaySet.setDrawCircles(false);
            yesterdaySet.setLineWidth(3f);
            yesterdaySet.setValueTextSize(9f);
            yesterdaySet.setDrawValues(false);
            yesterdaySet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            yesterdaySet.setDrawFilled(true);
            yesterdaySet.setFillColor(0xFFEFEFEF);
            yesterdaySet.setFillAlpha(255);
            yesterdaySet.setHighlightEnabled(true);
            yesterdaySet.setHighlightLineWidth(2f);
            yesterdaySet.setHighLightColor(0xFFF9CBA2);

            ArrayList<Entry> todayEntries = new ArrayList<Entry>();

            for (int i = 0; i < count && i<24; i++) {
                todayEntries.add(new Entry(todayDataOfVertical.get(i), i));
            }
            LineDataSet todaySet = new LineDataSet(todayEntries, "today");
            todaySet.setColor(0xFFF87E26);
            todaySet.setDrawCircles(false);
            todaySet.setLineWidth(3f);
            todaySet.setValueTextSize(9f);
            todaySet.setDrawValues(false);
            todaySet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            todaySet.setDrawFilled(true);
            // On API 18 and above the today series is filled with the fade_primary drawable. Below
            // that, it gets a solid fill whose color literal has no alpha byte, with the opacity
            // set separately to 66 out of 255.
            if(Build.VERSION.SDK_INT >= 18){
                todaySet.setFillDrawable(primaryDrawable);
            }else{
                todaySet.setFillColor(0xF87E26);
                todaySet.setFillAlpha(66);
            }
            todaySet.setHighlightEnabled(true);
            todaySet.setHighlightLineWidth(2f);
            todaySet.setHighLightColor(0xFFF9CBA2);

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(yesterdaySet); // add the datasets
            dataSets.add(todaySet); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(xValues, dataSets);

            // set data
            lineChart.setData(data);

            // Marker in double mode for the two-series chart.
            lineChart.getAdvanceMarkerView().singleMode(false);
            // Highlights the last today value on dataset 1. With 15 today values, for example, it
            // marks x index 14, labelled "14:00".
            lineChart.highlightValue(count-1, 1);
            lineChart.animateXY(500, 500);
        }
    }

    /**
     * 获得过去几天的指标
     */
    private void getLastdaykpi(){
        if(fieldList != null && activeIndex>=0 && activeIndex < fieldList.size()){
            if(getLastdayKpiTask != null && !getLastdayKpiTask.isTaskCanceled()){
                getLastdayKpiTask.cancelRequest();
            }
            FindAccountRptDailyDataOfLastDaysRequest request =
                    new FindAccountRptDailyDataOfLastDaysRequest();
            request.field = fieldList.get(activeIndex).key;
            request.dayType = ""+timeFilter.getCurVal();
            getLastdayKpiTask = KPRemoteBusiness.build(request)
                    .registeListener(new GetLastdayKpiListener());
            getLastdayKpiTask.startRequest();
        }
    }

    /**
     * Unlike the hourly listener, this one shows tips on both error paths.
     */
    private class GetLastdayKpiListener implements IRemoteBaseListener{
        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            mDialogHepler.showTips("系统错误");
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            FindAccountRptDailyDataOfLastDaysResponseData rptData =
                    (FindAccountRptDailyDataOfLastDaysResponseData) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(),
                            FindAccountRptDailyDataOfLastDaysResponse.class).getData();
            setLastdayData(rptData.dataOfHorizontal, rptData.dataOfVertical);
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
            mDialogHepler.showTips("业务异常");
        }
    }

    /**
     * Returns when either list is null. The server's labels become the x values, and entries are
     * capped at the label count, so 7 labels with 8 values give 7 entries at x 0 to 6.
     */
    private void setLastdayData(List<String> dataOfHorizontal, List<Float> dataOfVertical){
        if(dataOfHorizontal != null && dataOfVertical != null){
            int xValNumber = dataOfHorizontal.size();
            int valNumber = dataOfVertical.size();
            ArrayList<String> xValues = new ArrayList<String>();
            for(int i=0; i<xValNumber ;i++){
                xValues.add(dataOfHorizontal.get(i));
            }
            ArrayList<Entry> entries = new ArrayList<Entry>();
            for (int i = 0; i < valNumber && i<xValNumber; i++) {
                entries.add(new Entry(dataOfVertical.get(i), i));
            }
            LineDataSet lastdaySet = new LineDataSet(entries, "lastday");
            lastdaySet.setColor(0xFFEFEFEF);
            lastdaySet.setDrawCircles(false);
            lastdaySet.setLineWidth(3f);
            lastdaySet.setValueTextSize(9f);
            lastdaySet.setDrawValues(false);
            lastdaySet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            lastdaySet.setDrawFilled(true);
            lastdaySet.setFillColor(0xFFEFEFEF);
            lastdaySet.setFillAlpha(255);
            lastdaySet.setHighlightEnabled(true);
            lastdaySet.setHighlightLineWidth(2f);
            lastdaySet.setHighLightColor(0xFFF9CBA2);

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(lastdaySet); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(xValues, dataSets);

            // set data
            lineChart.setData(data);
            // Marker in single mode because this chart has only dataset 0.
            lineChart.getAdvanceMarkerView().singleMode(true);
            // Integer division highlights the middle label, so 7 labels mark x index 3 and 30
            // labels mark x index 15.
            lineChart.highlightValue(xValNumber/2, 0);
            lineChart.animateXY(500, 500);
        }
    }

    /**
     * Every callback here is empty, so registering this listener adds nothing beyond the chart's
     * own drag and tap-highlight handling.
     */
    private class ChartGestureListener implements OnChartGestureListener{
        @Override
        public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

        }

        @Override
        public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

        }

        @Override
        public void onChartLongPressed(MotionEvent me) {

        }

        @Override
        public void onChartSingleTapped(MotionEvent me) {

        }

        @Override
        public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

        }

        @Override
        public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

        }

        @Override
        public void onChartTranslate(MotionEvent me, float dX, float dY) {

        }

        @Override
        public void onChartDoubleTapped(MotionEvent me) {

        }

    }
}
