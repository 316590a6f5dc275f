/*
 * Shows a full-screen popup that pages through one line chart per weekly report field, drawing
 * last week against the compared week. Callers must use build, then bindData, then show: bindData
 * sizes the per-page arrays and installs the pager adapter and page listener, and show reads
 * reportData. Each page's data is fetched lazily by loadData when a page is created or selected.
 * pageData holds, per position, null (not requested, or failed), the shared loadingPlaceholder
 * (request in flight), or the response. The network listener fills pageData and redraws the card
 * through bindCard, and the loading dialog appears only while the visible page is still waiting.
 */
package com.taobao.kepler.ui.view.weekreport;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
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
import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.network.request.GetweeklyreportsinglefieldexplainRequest;
import com.taobao.kepler.network.response.GetweeklyreportResponseData;
import com.taobao.kepler.network.response.GetweeklyreportsinglefieldexplainResponse;
import com.taobao.kepler.network.response.GetweeklyreportsinglefieldexplainResponseData;
import com.taobao.kepler.ui.activity.WeekReportActivity;
import com.taobao.kepler.ui.utils.ZtcDialogHelper;
import com.taobao.kepler.ui.view.marker.CompareMarker;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

/**
 * 周报 单个指标弹出窗指标分析图表
 */

public class WeekReportFieldChartWindow {

    /**
     * Must be an Activity: the constructor, show and bindCard all cast it.
     */
    Context context;
    PopupWindow popupWindow;
    private View contentView;
    GetweeklyreportResponseData reportData;
    private ZtcDialogHelper dialogHelper;

    /**
     * Index of the page on screen. onPageSelected updates it, and the network callbacks compare
     * against it, so only the visible page's request drives the loading dialog and error tips.
     */
    private int currentPosition;
    @BindView(R.id.week_report_field_chart_pager)
    ViewPager chartPager;
    @BindView(R.id.week_report_field_chart_indexer)
    TextView indexer;
    /**
     * Card views cached by position so each page is built only once; the view's tag carries its
     * ChartCard for bindCard.
     */
    View[] pageViews;
    private GetweeklyreportsinglefieldexplainResponseData[] pageData;

    /**
     * Sentinel for an in-flight request, compared by identity (==) to tell a pending slot apart
     * from loaded data.
     */
    private final GetweeklyreportsinglefieldexplainResponseData loadingPlaceholder = new GetweeklyreportsinglefieldexplainResponseData();

    /**
     * Inflates the window layout, binds chartPager and indexer, and wraps the layout in a
     * focusable PopupWindow that fills the screen.
     */
    private WeekReportFieldChartWindow(Context context) {
        this.context = context;
        this.dialogHelper = new ZtcDialogHelper((Activity) context);
        contentView = View.inflate(context, R.layout.week_report_field_chart_window, null);
        ButterKnife.bind(this, contentView);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this.context, R.color.transparent));
        popupWindow.setAnimationStyle(R.style.popwindowFullScreenPopupStyle);
    }

    public static WeekReportFieldChartWindow build(Context context) {
        return new WeekReportFieldChartWindow(context);
    }

    /**
     * Must come before show. It creates the arrays and adapter sized by reportData.fieldList.
     */
    public WeekReportFieldChartWindow bindData(GetweeklyreportResponseData data) {
        this.reportData = data;
        setupViews();
        return this;
    }

    /**
     * Opens on the first field; an empty fieldList makes get(0) throw.
     */
    public void show() {
        show(reportData.fieldList.get(0).key);
    }

    /**
     * Displays the popup over the activity content at the top-left corner and moves to the page
     * whose key equals selectKey. If no key matches, the popup opens on whatever page is current.
     */
    public void show(String selectKey) {

        View parentView = ((Activity) context).findViewById(android.R.id.content);
        popupWindow.showAtLocation(parentView, 0x33, 0, 0);
        for (int i = 0; i < reportData.fieldList.size(); i++) {
            if(TextUtils.equals(reportData.fieldList.get(i).key, selectKey)) {
                // ViewPager does not fire onPageSelected when asked for the page it already shows,
                // so this branch repeats that callback's work by hand. Example: opening on the
                // first field right after bindData finds currentPosition 0 and takes this path.
                if (currentPosition == i) {
                    loadData(currentPosition);
                    if (pageData[currentPosition] == null || pageData[currentPosition] == loadingPlaceholder) {
                        dialogHelper.showPageLoading();
                    }
                } else {
                    // Other pages go through onPageSelected, which loads data, updates the counter
                    // and shows the loading dialog.
                    chartPager.setCurrentItem(i);
                }
                break;
            }
        }
    }

    private void setupViews() {
        pageViews = new View[reportData.fieldList.size()];
        pageData = new GetweeklyreportsinglefieldexplainResponseData[reportData.fieldList.size()];

        this.chartPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return reportData.fieldList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each position is built once. Later calls only re-add the cached view, because
                // destroyItem just detaches it.
                if (pageViews[position] == null) {
                    final ChartCard card = ChartCard.create(context, container);
                    MKeyValueDTO field = reportData.fieldList.get(position);
                    card.title.setText(field.name);
                    // index1 names last week's date range. index2 gives the comparison period's
                    // label and range, taken from the report's version DTO.
                    card.index1.setText(String.format("上周(%s至%s)", reportData.startTimeStrShort, reportData.endTimeStrShort));
                    card.index2.setText(String.format("%s(%s至%s)", reportData.getWeeklyReportVersion(), reportData.getWeeklyReportVersionDTO().startTimeStrShort, reportData.getWeeklyReportVersionDTO().endTimeStrShort));
                    //将部分点击事件悬浮层消费掉
                    card.frame.setOnTouchListener(ChartTouchListener.getInstance());
                    // Clickable so taps on the frame are consumed there instead of reaching the
                    // card view's click listener set below.
                    card.frame.setClickable(true);
                    pageViews[position] = card.getView();
                    // The tag lets bindCard get from the cached view back to the ChartCard.
                    pageViews[position].setTag(card);
                    card.getView().setOnClickListener(ChartClickListener.create(WeekReportFieldChartWindow.this));
                    // ViewPager also instantiates off-screen neighbours, so this prefetches their
                    // data before they are selected.
                    loadData(position);
                }
                container.addView(pageViews[position]);
                return pageViews[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view; it stays in pageViews for reuse.
                container.removeView((View)object);
            }
        });
        chartPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageSelected(int position) {
                // The counter is 1-based. For example, position 2 of 5 fields shows "3 / 5".
                indexer.setText(String.format("%d / %d", position + 1, reportData.fieldList.size()));
                currentPosition = position;
                loadData(position);
                // The dialog appears only while this page's data is missing or pending; cached
                // data shows at once.
                if (pageData[position] == null || pageData[currentPosition] == loadingPlaceholder) {
                    dialogHelper.showPageLoading();
                }
                KeplerUtWidget.utWidget(WeekReportActivity.class, KeplerUtWidget.TrackEvent.Target_Chart_Swipe, "指标Key", reportData.fieldList.get(position).key);
            }

            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first page never fires onPageSelected, so the counter and currentPosition are set
        // here.
        indexer.setText(String.format("1 / %d", reportData.fieldList.size()));
        this.currentPosition = 0;
    }

    /**
     * Sends the explain request for one field only when its slot is null. A slot holding the
     * placeholder or a response sends nothing, which stops instantiateItem, onPageSelected and
     * show from sending duplicate requests. The request carries the report's week range and
     * compare type plus the field key.
     */
    final void loadData(final int position) {
        if (pageData[position] == null) {
            if (pageData[position] != loadingPlaceholder) {
                String key = reportData.fieldList.get(position).key;
                GetweeklyreportsinglefieldexplainRequest request = new GetweeklyreportsinglefieldexplainRequest();
                request.startTimeStr = reportData.startTimeStr;
                request.endTimeStr = reportData.endTimeStr;
                request.comparedWeekType = reportData.request.getComparedWeekType();
                request.field = key;
                KPRemoteBusiness.build(request)
                        .registeListener(new ChartDataListener(request, position))
                        .startRequest();
                pageData[position] = loadingPlaceholder;
            }
        }
    }

    /**
     * Skips drawing if the activity is finishing or the page view was never created.
     */
    private void bindCard(int position) {
        if(((Activity)context).isFinishing()) return;
        if(pageViews[position] == null) return;
        ((ChartCard) pageViews[position].getTag()).renderChart(pageData[position]);
    }


    /**
     * One listener per request, tied to the page position the request was sent for. Each outcome
     * writes that slot of pageData.
     */
    private class ChartDataListener implements IRemoteBaseListener {

        int position;
        GetweeklyreportsinglefieldexplainRequest request;

        ChartDataListener(GetweeklyreportsinglefieldexplainRequest request, int position) {
            this.position = position;
        }

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            // Only a failure on the visible page closes the dialog and shows a tip, so a failing
            // off-screen prefetch stays silent.
            if(position == currentPosition) {
                dialogHelper.dismiss();
                dialogHelper.showTips("图表数据请求失败");
            }
            // Resetting to null lets the next loadData for this position retry.
            pageData[position] = null;
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            // Parses the raw response bytes into the explain response type. Its data then replaces
            // the placeholder in this slot.
            baseOutDo = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetweeklyreportsinglefieldexplainResponse.class);
            pageData[position] = (GetweeklyreportsinglefieldexplainResponseData) baseOutDo.getData();
            // Draws for any position, so an off-screen page is ready when swiped to.
            bindCard(position);
            if(position == currentPosition) {
                dialogHelper.dismiss();
            }
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
            if(position == currentPosition) {
                dialogHelper.dismiss();
                dialogHelper.showTips("图表数据请求失败");
            }
            pageData[position] = null;
        }
    }




    /**
     * Closes the popup; the clicked view is ignored.
     */
    void _lambda$instantiateItem$249(View v) {
        popupWindow.dismiss();
    }

    /**
     * Returning false leaves the event to normal handling. On a move it asks the ancestors, the
     * pager among them, not to intercept, so a drag inside the frame is not taken as a page swipe.
     */
    static boolean onFrameTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                                view.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                            return false;
    }

    /**
     * Holds one page's views, sets up its line chart once when it is constructed, and draws
     * fetched data into it.
     */
    static class ChartCard extends BaseViewWrapper {
        @BindView(R.id.week_report_field_chart_item_frame)
        View frame;
        @BindView(R.id.week_report_field_chart_item_title)
        TextView title;
        @BindView(R.id.week_report_field_chart_item_index1)
        TextView index1;
        @BindView(R.id.week_report_field_chart_item_index2)
        TextView index2;
        @BindView(R.id.week_report_field_chart_item_content)
        ViewGroup content;
        @BindView(R.id.content_line_chart)
        LineChart lineChart;
        /**
         * The last response drawn, kept so renderChart skips redrawing the same object.
         */
        private GetweeklyreportsinglefieldexplainResponseData data;

        protected ChartCard(View view) {
            super(view);
            setupChart();
            lineChart.setOnTouchListener(ChartCardTouchListener.getInstance());
        }

        /**
         * Same rule as onFrameTouch, applied to the chart so that dragging across points does not
         * flip pages.
         */
        static boolean onChartTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return false;
        }

        public static ChartCard create(Context context, ViewGroup parent) {
            return new ChartCard(LayoutInflater.from(context)
                    .inflate(R.layout.week_report_field_chart_card, parent, false));
        }

        /**
         * Sets fixed styling: no zoom or scaling, dragging and tap highlighting on, only a left
         * axis starting at 0 whose large numbers go through KeplerLargeValueFormatter, and x
         * labels at the bottom.
         */
        private void setupChart() {

            lineChart.setDescription("");
            lineChart.setNoDataTextDescription("");

            lineChart.setPinchZoom(false);
            lineChart.setDoubleTapToZoomEnabled(false);

            lineChart.setTouchEnabled(true);
            lineChart.setDragEnabled(true);
            lineChart.setHighlightPerTapEnabled(true);
            lineChart.setScaleEnabled(false);

            lineChart.setDrawGridBackground(false);

            lineChart.getLegend().setEnabled(false);

            YAxis yAxis = lineChart.getAxisLeft();
            yAxis.setEnabled(true);
            lineChart.getAxisRight().setEnabled(false);

            lineChart.getAxisLeft().setAxisMinValue(0);
            lineChart.getAxisLeft().setDrawAxisLine(false);
            lineChart.getAxisLeft().setDrawGridLines(false);
            lineChart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            lineChart.getAxisLeft().setTextColor(0xFF9B9B9B);
            lineChart.getAxisLeft().setTextSize(9f);
            lineChart.getAxisLeft().setValueFormatter(new KeplerLargeValueFormatter());
            lineChart.getAxisLeft().removeAllLimitLines();

            lineChart.getXAxis().setEnabled(true);
            lineChart.getXAxis().setDrawAxisLine(false);
            lineChart.getXAxis().setDrawGridLines(false);
            lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            lineChart.getXAxis().setTextColor(0xFF9B9B9B);
            lineChart.getXAxis().setTextSize(10f);
            lineChart.getXAxis().setAvoidFirstLastClipping(true);

            lineChart.setDrawBorders(true);
            lineChart.setBorderColor(0xFFC6C6C6);
            lineChart.setBorderWidth(0.5f);

            lineChart.setExtraBottomOffset(10f);

            lineChart.setHighlightCircleSameColorWithLine(true);
            lineChart.setHighlightAllWithTheSameX(true);
            lineChart.setAdvanceMarkerViewFixedHeight(true);
            lineChart.setCareAboutBoundaryConditions(false);//不关注边界条件

            CompareMarker advanceMarker = new CompareMarker(getContext()) {

                @Override
                public void refreshContent(Entry curEntry, Entry compareEntry, Entry thirdEntry) {
                    if (compareEntry != null) {
                        textFirst.setText(compareEntry.getData().toString());
                        textFirst.setTextColor(Color.rgb(0xf4, 0x61, 0x07));
                        indicatorFirst.setColor(Color.rgb(0xf4, 0x61, 0x07));
                    } else {
                        textFirst.setText("----");
                    }

                    if (curEntry != null) {
                        textSecond.setText(curEntry.getData().toString());
                        textSecond.setTextColor(Color.rgb(0xab, 0xab, 0xab));
                        indicatorSecond.setColor(Color.rgb(0xab, 0xab, 0xab));
                    } else {
                        itemSecond.setVisibility(View.GONE);
                    }
                    itemThird.setVisibility(View.GONE);
                }

            };
            lineChart.setAdvanceMarkerView(advanceMarker);
        }

        /**
         * Builds two series: the compared week in grey first, then last week in orange with a
         * filled area. Axis labels come from defaultDataOfHorizontal. Each series' own dates
         * appear only in its entries' marker text, with "-" separators turned into "/".
         */
        private void renderChart(GetweeklyreportsinglefieldexplainResponseData data) {
            if(data == null || this.data == data) return;
            this.data = data;
            List<String> x = data.defaultDataOfHorizontal;
            List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            try {
                List<String> xValues = new ArrayList<>(data.comparedWeekDataOfHorizontal.size());
                for(String date: data.comparedWeekDataOfHorizontal) {
                    xValues.add(date.replace("-","/"));
                }
                dataSets.add(createDataSet(data.comparedWeekDataOfVertical, xValues, Color.rgb(0xab, 0xab, 0xab)));

                // Reusing xValues is fine because createDataSet has already formatted every date
                // into its entries.
                xValues.clear();
                for(String date: data.lastWeekDataOfHorizontal) {
                    xValues.add(date.replace("-","/"));
                }
                LineDataSet dataSet = createDataSet(data.lastWeekDataOfVertical, xValues, Color.rgb(0xf4, 0x61, 0x07));//橙色 曲线
                dataSet.setDrawFilled(true);
                // Drawable fills need API 18 in the chart library. Older devices get a flat colour
                // at alpha 0x42, which is 66 of 255, about 26% opacity.
                if (Build.VERSION.SDK_INT >= 18) {
                    dataSet.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.gradient_shadow_ztc));
                }else {
                    dataSet.setFillColor(0xF87E26);
                    dataSet.setFillAlpha(0x42);
                }
                dataSets.add(dataSet);
            }catch(IllegalStateException e) {
                // ConcurrentModificationException gained its cause-taking constructor in API 19,
                // so older devices rethrow the original exception.
                if(Build.VERSION.SDK_INT >= 19) {
                    throw new ConcurrentModificationException(e);
                }else {
                    throw e;
                }
            }
            // Both series share one x-label list, so point i of each series sits under label i.
            LineData lineData = new LineData(x, dataSets);
            lineChart.setData(lineData);
            lineChart.animateXY(500, 500);
        }

        /**
         * Turns the string values into entries at x index 0, 1, 2 and so on. "-" becomes 0 and
         * shows "0" in the marker. Unparsable values stay 0 after the stack trace is printed.
         * Values are parsed with the default locale's DecimalFormat, so "1,234.5" gives 1234.5 in
         * an English locale. dateList needs at least as many items as values, or get(i) throws.
         */
        private LineDataSet createDataSet(List<String> values, List<String> dateList, int color) {
            ArrayList<Entry> yVals1 = new ArrayList<Entry>();
            int i = 0;
            DecimalFormat numberFormat = new DecimalFormat();
            for(String _v: values) {
                float v = 0f;
                try {
                    v = "-".equals(_v)? 0f: numberFormat.parse(_v).floatValue();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Entry entry = new Entry(v, i);
                entry.setData(String.format("(%s) %s", dateList.get(i), "-".equals(_v)? "0": _v));
                yVals1.add(entry);
                i++;
            }
            LineDataSet set1 = new LineDataSet(yVals1, "");
            set1.setColor(color);
            set1.setCircleColor(color);
            set1.setCircleColorHole(color);
            set1.setCircleRadius(4f);
            set1.setDrawCircles(true);
            set1.setLineWidth(2f);
            set1.setDrawValues(false);
            set1.setValueTextSize(9f);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawVerticalHighlightIndicator(true);
            set1.setVerticalHighlightMatchParent(true);

            set1.setDrawFilled(false);
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            return set1;
        }
    }

}
