/*
 * Shows an account report screen that pairs a metric table with a chart, in one of two modes: a
 * single mode comparing today with yesterday, or a history mode whose data is filtered by an
 * effect value and a time range. init inflates the layout, wires the header clicks and asks the
 * subclass to load the totals through reqApiForm. The shared request code in reqApiFormImpl passes
 * the returned field list to loadDataForm, which rebuilds the table and then requests chart data
 * for the selected metric through reqApiRpt. Filter popups, calendar events and table clicks
 * change the shared fields startTime, endTime, effect, timeType and the selected metric key, then
 * reload through reqApiForm.
 */
package com.taobao.kepler.zuanzhan.ui.view.report;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.taobao.kepler.ValueParser;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.event.AppEvents;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.network.response.ZzFindAccountRptDailyDataResponseData;
import com.taobao.kepler.network.response.ZzFindAccountRptHourlyDataResponseData;
import com.taobao.kepler.network.response.ZzGetAccountOfflineTotalResponseData;
import com.taobao.kepler.network.response.ZzGetAccountRealTimeTotalResponseData;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.kepler.ui.view.chart.ChartModule;
import com.taobao.kepler.usertrack.KeplerZzUtWidget;
import com.taobao.kepler.utils.CollectionUtils;
import com.taobao.kepler.utils.KDateUtils;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.widget.UserFieldWrapper;
import com.taobao.kepler.widget.base.ActivityUtils2;
import com.taobao.kepler.widget.calendar.CalLauncher;
import com.taobao.kepler.widget.older.recyclerView.RecyclerAdapter;
import com.taobao.kepler.widget.older.recyclerView.RecyclerItemHolder;
import com.taobao.kepler.widget.report.ReportBuilder;
import com.taobao.kepler.zuanzhan.ZzResources;
import com.taobao.kepler.zuanzhan.databinding.ZzFilterListBinding;
import com.taobao.kepler.zuanzhan.databinding.ZzReportFilterItemBinding;
import com.taobao.kepler.zuanzhan.databinding.ZzReportFormContentBinding;
import com.taobao.kepler.zuanzhan.network.rxreq.ZzRxRequests;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Base view for both report modes. Subclasses supply the two request entry points reqApiForm and
 * reqApiRpt, and this class holds all the filter state those requests read.
 */
public abstract class ZzReportFormContent extends FrameLayout{

    /**
     * Mode values passed to init. isReportSingle compares mReportType against the first one, so
     * any other value, including the second, selects history behaviour.
     */
    public static int Report_Page_Single = 1;
    public static int Report_Page_His = 2;
    /**
     * Marker time type for a user-picked date range. It is stored in timeType and in the value of
     * the appended custom list entry, and it is compared against both to tell a custom range from
     * a preset one.
     */
    public static Long TimeType_UserDefine = new Long(123456);

    /**
     * Range bounds sent as yyyy-MM-dd strings through getDateFormat. A null bound is sent as null,
     * and history preset requests null them on purpose so only the time type is sent.
     */
    public Date startTime;
    public Date endTime;
    /**
     * Current effect and time type for history requests, starting at 2 and 4 until a popup choice
     * or the server's isSelected entry replaces them.
     */
    public Long effect = 2L;
    public Long timeType = 4L;
    /**
     * Passed to ReportBuilder only when the history table is built in loadDataForm, so a value set
     * through initParam before the first totals response is used.
     */
    public int hisFrom = 2;
    protected ZzReportFormContentBinding mBinding;
    /**
     * Options for the two history popups. They are filled from the first offline totals response
     * or from checkTimeList, and timeTypeList also gets the custom-range entry appended.
     */
    protected List<MKeyValueDTO> timeTypeList = new ArrayList<>();
    protected List<MKeyValueDTO> effectList = new ArrayList<>();
    protected ChartModule mCharBuilder;
    /**
     * Latest metric rows from a totals response. The table, the selected key and index and the
     * chart request all read from this list.
     */
    protected List<MKeyValueDTO> mFieldList;
    /**
     * Holds whichever filter popup is open. Each popup handler dismisses the previous one before
     * replacing this field, so at most one popup stays referenced.
     */
    private PopupWindow mPopWin;
    private ReportBuilder reportFormBuilder;
    /**
     * Anchor for the metric picker shown from the table footer. It is public and must be set by
     * the host before that footer can be used.
     */
    public View anchorViwe;
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Key and position of the metric shown in the selected header and charted by reqApiRpt. The
     * key starts from the select_key intent extra in init, and loadRptSelect keeps the index
     * matching the key.
     */
    private String reportSelectKey = "";
    private int reportSelectIndex = 0;
    private int mReportType = Report_Page_Single;

    public ZzReportFormContent(Context context) {
        this(context, null);
    }

    public ZzReportFormContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZzReportFormContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Subscribes this view to calendar events on the default bus and adds the subscription to the
     * set kept for the hosting activity.
     */
    private void initBus() {
        Subscription subscription = RxEventBus.getDefault().toObservable(AppEvents.CalendarEvent.class)
                .subscribe(ContentBusAction.create(this));
        ActivityUtils2.getSubSets(getContext()).add(subscription);
    }

    /**
     * Applies a date range picked in the calendar. Only events that pass the hash check for the
     * hosting activity's hash code are handled. Type 2 shows one combined range label and switches
     * timeType to the custom marker. Type 1 writes the start and end into separate labels and
     * leaves timeType unchanged. Both reload the form with a loading dialog.
     */
    void onBusEvent(AppEvents.CalendarEvent event) {
                        if (event.hash(ActivityUtils2.getActivity(getContext()).hashCode())) {
                            if (event.type == 2) {
                                startTime = event.mStartDate;
                                endTime = event.mEndDate;
                                String dateName = KDateUtils.getFormatDate(startTime,"yyyy/MM/dd")+" 至 "+ KDateUtils.getFormatDate(endTime,"yyyy/MM/dd");
                                mBinding.reportTipsLeft.setText(dateName);
                                mBinding.tabFilterRightTv.setText(dateName);
                                // Switching to the marker makes reqApiFormImpl keep these dates
                                // and send no time type.
                                timeType = TimeType_UserDefine;
                                reqApiForm(false, true);
                            } else if(event.type == 1) {
                                startTime = event.mStartDate;
                                endTime = event.mEndDate;
                                mBinding.reportTipsLeft.setText(KDateUtils.getFormatDate(startTime,"yyyy/MM/dd"));
                                mBinding.reportTipsRight.setText(KDateUtils.getFormatDate(endTime,"yyyy/MM/dd"));
                                mBinding.singleHeaderLeft.setText(KDateUtils.getFormatDate(startTime,"yyyy/MM/dd"));
                                mBinding.singleHeaderRight.setText(KDateUtils.getFormatDate(endTime,"yyyy/MM/dd"));
                                reqApiForm(false, true);
                            }
                        }

    }

    /**
     * Sets the history source value and returns this, so it can be chained ahead of init.
     */
    public ZzReportFormContent initParam(int hisFrom) {
        this.hisFrom = hisFrom;
        return this;
    }

    /**
     * Order matters here. The mode is stored before initView reads it, and the layout is inflated
     * before any binding access. The first load runs without a loading dialog, and calendar events
     * are subscribed only after the view exists.
     */
    public ZzReportFormContent init(int report_type) {
        this.mReportType = report_type;
        // A missing extra leaves the key null. loadRptSelect treats null like an empty key and
        // falls back to the first metric.
        reportSelectKey = ActivityUtils2.getIntentExtra(getContext()).getStringExtra("select_key");
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), ZzResources.LayoutIds.zz_report_form_content, this, true);
        initView();
        reqApiForm(true, false);
        initBus();
        return this;
    }

    /**
     * Formats a date as yyyy-MM-dd, or returns null for a null date so the request omits it.
     */
    public String getDateFormat(Date date) {
        String dateStr = null;
        if (date != null) {
            dateStr = dateFormat.format(date);
        }
        return dateStr;
    }

    /**
     * Sets the initial header labels for the chosen mode and hides the controls that mode does not
     * use: the filter tabs in single mode, and the single header and right tip in history mode. It
     * then places the chart view in its container before any data arrives.
     */
    private void initView() {
        mBinding.reportFormSelectKey.setText("");
        mBinding.reportFormSelectValue.setText("-");
        if (isReportSingle()) {
            mBinding.singleHeaderLeft.setText("今日");
            mBinding.singleHeaderRight.setText("昨日");
            mBinding.reportTipsLeft.setText("今日");
            mBinding.reportTipsRight.setText("昨日");
            mBinding.tabFilter.setVisibility(GONE);
        } else {
            mBinding.singleEffectTabHeader.setVisibility(GONE);
            mBinding.tabFilterLeftTv.setText("7天展现转化");
            mBinding.tabFilterRightTv.setText("昨日");
            mBinding.reportTipsLeft.setText("昨日");
            mBinding.reportRightTip.setVisibility(GONE);
        }
        // Header and tab taps are subscribed here: the single header opens the calendar, the left
        // tab opens the effect popup and the right tab opens the time type popup.
        RxView.clicks(mBinding.singleEffectTabHeader).subscribe(ContentLoadedAction.create(this));
        RxView.clicks(mBinding.tabFilterLeft).subscribe(ContentRefreshAction.create(this));
        RxView.clicks(mBinding.tabFilterRight).subscribe(ContentUpdatedAction.create(this));

        mCharBuilder = ChartModule.create(getContext(), mBinding.reportChartContainer,ChartModule.ZUAN_ZHAN);
        mBinding.reportChartContainer.removeAllViews();
        mBinding.reportChartContainer.addView(mCharBuilder.getView());
    }

    /**
     * Opens the calendar from the single-mode header tap.
     */
    void onContentLoaded(Void aVoid) {
                CalLauncher.getInstance().launch(ActivityUtils2.getActivity(getContext()), 2, 1, null);
    }

    /**
     * Builds the effect popup from effectList. Each row shows an option name, and the row whose
     * parsed value equals the current effect gets a tick. Tapping the mask dismisses the popup,
     * and dismissing it restores the down arrow. An empty effectList still opens the popup, but
     * with no rows.
     */
    void onContentRefresh(Void aVoid) {
                // Closes any popup still open before mPopWin is replaced.
                SysUtils.dismissPop(mPopWin);
                mBinding.tabFilterLeftLable.setImageResource(ZzResources.DrawableIds.indic_up_black);
                mBinding.tabFilterLeftTv.setTextColor(ContextCompat.getColor(getContext(), ZzResources.ColorRes.color_46_77));
                ZzFilterListBinding transferPopBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), ZzResources.LayoutIds.zz_filter_list, null, true);
                if (!CollectionUtils.isEmpty(effectList)) {
                    for (MKeyValueDTO timeBean : effectList) {
                        View view = LayoutInflater.from(getContext()).inflate(ZzResources.LayoutIds.zz_report_filter_transfer_item, transferPopBinding.linearList, false);
                        TextView desc = (TextView) view.findViewById(ZzResources.IdResources.item_title);
                        desc.setText(timeBean.name);
                        final MKeyValueDTO timeBeanF = timeBean;
                        view.setOnClickListener(ContentDtoClickListener.create(this, timeBeanF));
                        if (effect.longValue() == ValueParser.parserLong(timeBean.value)) {
                            view.findViewById(ZzResources.IdResources.item_tick).setVisibility(VISIBLE);
                        }
                        transferPopBinding.linearList.addView(view);
                    }
                }
                transferPopBinding.reportFilterMask.setOnTouchListener(ContentTouchListener.create(this));
                mPopWin = SysUtils.getPopWin(transferPopBinding.getRoot());
                mPopWin.setOnDismissListener(ContentDismissListener.create(this));
                SysUtils.compatPopupShowAsDropDown(ActivityUtils2.getActivity(getContext()), mPopWin, mBinding.tabFilterLeft);
    }

    /**
     * Applies an effect choice: updates the tab text, closes the popup, parses the option value
     * into effect, reloads with a loading dialog and logs the chosen value.
     */
    void onContentDtoClick(MKeyValueDTO timeBeanF, View view) {
                                mBinding.tabFilterLeftTv.setText(timeBeanF.name);
                                SysUtils.dismissPop(mPopWin);
                                effect = ValueParser.parserLong(timeBeanF.value);
                                ZzReportFormContent.this.reqApiForm(false, true);
                                KeplerZzUtWidget.utWidget("DS_Effect", KeplerZzUtWidget.WidgetName.History_Conversion_Commit,"type",""+effect);
    }

    /**
     * Returning false leaves the touch unconsumed after the popup is dismissed.
     */
    boolean onContentTouch(View view, MotionEvent motionEvent) {
                        SysUtils.dismissPop(mPopWin);
                        return false;
    }

    void onContentDismiss() {
                        mBinding.tabFilterLeftLable.setImageResource(ZzResources.DrawableIds.indic_down_black);
    }

    /**
     * Builds the time type popup from timeTypeList in the same way as the effect popup, except
     * that the custom entry opens the calendar instead of applying a value. The tick marks the
     * entry equal to the current timeType, so after a calendar range the custom row is ticked.
     */
    void onContentUpdated(Void aVoid) {
                SysUtils.dismissPop(mPopWin);
                mBinding.tabFilterRightTv.setTextColor(ContextCompat.getColor(getContext(), ZzResources.ColorRes.color_46_77));
                mBinding.tabFilterRightLable.setImageResource(ZzResources.DrawableIds.indic_up_black);
                ZzFilterListBinding transferPopBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), ZzResources.LayoutIds.zz_filter_list, null, true);
                if (!CollectionUtils.isEmpty(timeTypeList)) {
                    for (MKeyValueDTO timeBean : timeTypeList) {
                        ZzReportFilterItemBinding itemBinding = SysUtils.inflateBinding(ZzResources.LayoutIds.zz_report_filter_transfer_item, transferPopBinding.linearList, false);
                        itemBinding.itemTitle.setText(timeBean.name);
                        if (TimeType_UserDefine.longValue() == ValueParser.parserLong(timeBean.value)) {
                            // custom range: let the user pick dates in the calendar
                            itemBinding.getRoot().setOnClickListener(ContentNullClickListener.create(this));
                        } else {
                            final MKeyValueDTO timeBeanF = timeBean;
                            itemBinding.getRoot().setOnClickListener(ContentDtoNullClickListener.create(this, timeBeanF));
                        }
                        if (timeType.longValue() == ValueParser.parserLong(timeBean.value)) {
                            itemBinding.itemTick.setVisibility(VISIBLE);
                        }
                        transferPopBinding.linearList.addView(itemBinding.getRoot());
                    }
                }
                transferPopBinding.reportFilterMask.setOnTouchListener(ContentPopupTouchListener.create(this));
                mPopWin = SysUtils.getPopWin(transferPopBinding.getRoot());
                mPopWin.setOnDismissListener(ContentPopupDismissListener.create(this));
                SysUtils.compatPopupShowAsDropDown(ActivityUtils2.getActivity(getContext()), mPopWin, mBinding.tabFilterRight);
    }

    /**
     * Closes the popup and opens the calendar for a range, logging -1 as the chosen type.
     */
    void onContentNullClick(View view) {
                                    SysUtils.dismissPop(mPopWin);
                                    CalLauncher.getInstance().launch(ActivityUtils2.getActivity(getContext()), 2, 2, null);
                                    KeplerZzUtWidget.utWidget("DS_Effect", KeplerZzUtWidget.WidgetName.History_Date_Commit,"type",-1+"");
    }

    /**
     * Applies a preset time type. The dates are cleared so the history request relies on the time
     * type alone, and then the form reloads with a loading dialog.
     */
    void onContentDtoNullClick(MKeyValueDTO timeBeanF, View view) {
                                    mBinding.tabFilterRightTv.setText(timeBeanF.name);
                                    mBinding.reportTipsLeft.setText(timeBeanF.name);
                                    SysUtils.dismissPop(mPopWin);
                                    timeType = ValueParser.parserLong(timeBeanF.value);
                                    startTime = null;
                                    endTime = null;
                                    ZzReportFormContent.this.reqApiForm(false, true);
                                    KeplerZzUtWidget.utWidget("DS_Effect", KeplerZzUtWidget.WidgetName.History_Date_Commit,"type",""+timeType);
    }

    boolean onContentPopupTouch(View view, MotionEvent motionEvent) {
                        SysUtils.dismissPop(mPopWin);
                        return false;
    }

    void onContentPopupDismiss() {
                        mBinding.tabFilterRightLable.setImageResource(ZzResources.DrawableIds.indic_down_black);
    }

    /**
     * Chart request entry point, called from loadDataForm with the selected metric key.
     */
    public abstract void reqApiRpt(String key, boolean showLoading);

    /**
     * Requests chart data for one metric. Single mode sends the date range and the key, then draws
     * today-versus-yesterday series. History mode also sends effect and timeType and draws one
     * line. Each handleData swaps in a fresh copy of the chart view and calls onCompleted itself,
     * so the dialog is dismissed as soon as the data is drawn.
     */
    public void reqApiRptImpl(String key, final boolean showLoading){
        if (isReportSingle()) {
            ZzRxRequests.findAccountRptHourlyDataRequest(getDateFormat(startTime), getDateFormat(endTime), key).subscribe(new Subscriber() {
                @Override
                public void onNext(Object o) {
                    handleData((ZzFindAccountRptHourlyDataResponseData) o);
                }

                @Override
                public void onStart() {
                    if(showLoading){
                        ActivityUtils2.getDialog(getContext()).showPageLoading();
                    }
                }

                @Override
                public void onCompleted() {
                    ActivityUtils2.getDialog(getContext()).dismiss();
                }

                @Override
                public void onError(Throwable throwable) {
                    ActivityUtils2.getDialog(getContext()).dismiss();
                }

                public void handleData(ZzFindAccountRptHourlyDataResponseData data) {
                    mBinding.reportChartContainer.removeAllViews();
                    mBinding.reportChartContainer.addView(mCharBuilder.getView());
                    mCharBuilder.setTodayVersusData(data.todayDataOfVertical, data.yesterdayDataOfVertical);
                    onCompleted();
                }
            });
        } else {
            ZzRxRequests.findAccountRptDailyDataRequest(getDateFormat(startTime), getDateFormat(endTime), effect, timeType, key).subscribe(new Subscriber() {
                @Override
                public void onNext(Object o) {
                    handleData((ZzFindAccountRptDailyDataResponseData) o);
                }

                @Override
                public void onStart() {
                    if(showLoading){
                        ActivityUtils2.getDialog(getContext()).showPageLoading();
                    }
                }

                @Override
                public void onCompleted() {
                    ActivityUtils2.getDialog(getContext()).dismiss();
                }

                @Override
                public void onError(Throwable throwable) {
                    ActivityUtils2.getDialog(getContext()).dismiss();
                }

                public void handleData(ZzFindAccountRptDailyDataResponseData data) {
                    mBinding.reportChartContainer.removeAllViews();
                    mBinding.reportChartContainer.addView(mCharBuilder.getView());
                    mCharBuilder.setSingleLineData(data.dataOfHorizontal, data.dataOfVertical);
                    onCompleted();
                }
            });
        }
    }

    /**
     * Totals request entry point, called on init and after every filter or metric change.
     */
    public abstract void reqApiForm(boolean restore, boolean showLoading);

    /**
     * Loads the report totals for the current filters. Single mode sends the date range. History
     * mode also loads the filter options on its first response and then passes the field list to
     * loadDataForm, which in turn requests the chart. A request failure dismisses the dialog only
     * when one was shown, and only single mode shows the error tips in a toast.
     */
    public void reqApiFormImpl(boolean restore,final boolean showLoading){
        if (isReportSingle()) {
            ZzRxRequests.ZzGetAccountRealTimeTotalRequest(getDateFormat(startTime), getDateFormat(endTime)).subscribe(new Subscriber() {
                @Override
                public void onNext(Object o) {
                    handleData((ZzGetAccountRealTimeTotalResponseData) o);
                }

                @Override
                public void onStart() {
                    if(showLoading){
                        ActivityUtils2.getDialog(getContext()).showPageLoading();
                    }
                }

                @Override
                public void onCompleted() {
                    if(showLoading){
                        ActivityUtils2.getDialog(getContext()).dismiss();
                    }                }

                @Override
                public void onError(Throwable throwable) {
                    if(showLoading){
                        ActivityUtils2.getDialog(getContext()).dismiss();
                    }
                    RxThrowable rxThrowable = RxThrowable.fromThrowable(throwable);
                    Toast.makeText(getContext(), rxThrowable.mTips, Toast.LENGTH_SHORT).show();
                }

                // An empty field list leaves the table and chart as they were and skips the early
                // onCompleted call.
                public void handleData(ZzGetAccountRealTimeTotalResponseData data) {
                    if (!CollectionUtils.isEmpty(data.fieldList)) {
                        mFieldList = data.fieldList;
                        loadDataForm(data.fieldList, true);
                        onCompleted();
                    }
                }
            });
        } else {
            // For a preset time type, both dates are dropped before formatting, so the request
            // carries only the time type. For example, timeType 4 sends null dates and 4, while
            // the custom marker keeps the calendar dates and sends a null time type.
            if(timeType!=TimeType_UserDefine){
                startTime = null;
                endTime = null;
            }
            // a custom date range is sent without a time type
            ZzRxRequests.getAccountOfflineTotalRequest(getDateFormat(startTime), getDateFormat(endTime), effect, timeType==TimeType_UserDefine? null:timeType).subscribe(new Subscriber(){
                @Override
                public void onNext(Object o) {
                    handleData((ZzGetAccountOfflineTotalResponseData)o);
                }

                @Override
                public void onStart() {
                    if(showLoading){
                        ActivityUtils2.getDialog(getContext()).showPageLoading();
                    }
                }

                @Override
                public void onCompleted() {
                    ActivityUtils2.getDialog(getContext()).dismiss();
                }

                @Override
                public void onError(Throwable throwable) {
                    if(showLoading){
                        ActivityUtils2.getDialog(getContext()).dismiss();
                    }
                }
                // An empty or missing condition map stops here, so filters, table and chart stay
                // unchanged.
                public void handleData(ZzGetAccountOfflineTotalResponseData data){
                    if(data.conditionMap == null || data.conditionMap.size() == 0){
                        return;
                    }
                    // Filter options are loaded only while either list is empty. The entry flagged
                    // isSelected equal to 1 sets timeType and both labels, and if several entries
                    // are flagged, the last one wins. The custom-range entry is then appended
                    // after the server entries.
                    if (CollectionUtils.isEmpty(timeTypeList) || CollectionUtils.isEmpty(effectList)) {
                        timeTypeList = data.conditionMap.get("timeType");
                        if (timeTypeList == null) {
                            timeTypeList = new ArrayList<>();
                        }
                        effectList = data.conditionMap.get("effect");
                        if (!CollectionUtils.isEmpty(timeTypeList)) {
                            for (MKeyValueDTO mKeyValueDTO : timeTypeList) {
                                if(mKeyValueDTO.isSelected==1){
                                    timeType = ValueParser.parserLong(mKeyValueDTO.value);
                                    mBinding.tabFilterRightTv.setText(mKeyValueDTO.name);
                                    mBinding.reportTipsRight.setText(mKeyValueDTO.name);
                                }
                            }
                        }
                        MKeyValueDTO userMake = new MKeyValueDTO();
                        userMake.name = "自定义时间";
                        userMake.value = TimeType_UserDefine+"";
                        timeTypeList.add(userMake);
                    }
                    // The table is rebuilt only when fields arrive, but onCompleted runs either
                    // way to dismiss the dialog.
                    if (!CollectionUtils.isEmpty(data.fieldList)) {
                        mFieldList = data.fieldList;
                        loadDataForm(data.fieldList, true);
                    }
                    onCompleted();
                }
            });
        }
    }

    private boolean isReportSingle() {
        return mReportType == Report_Page_Single;
    }

    /**
     * Opens the metric picker below anchorViwe and reloads the form once its list is updated.
     */
    private void showFilterPage(){
        UserFieldWrapper userFieldWrapper = UserFieldWrapper.create(LayoutInflater.from(getContext()));
        userFieldWrapper.setTitle("报表指标选择");
        userFieldWrapper.show(anchorViwe, 0, 0);
        userFieldWrapper.startFetchData(15, "allField");
        userFieldWrapper.setOnListUpdatedListener(FilterListUpdateListener.create(this));
    }

    /**
     * After the picker changes which metrics are listed, the totals are fetched again so the table
     * reflects the new set.
     */
    void onFilterListUpdated() {
                ZzReportFormContent.this.reqApiForm(false,true);
    }

    /**
     * Footer tap on the table opens the metric picker.
     */
    void onDataFormClick(View v) {
                        showFilterPage();
    }

    /**
     * Makes reportSelectIndex match reportSelectKey in mFieldList, falling back to the first row
     * when the key is empty or no longer listed. For example, a saved key found at position 3
     * gives index 3, and an unknown key resets both to row 0. The header then shows that row's
     * name and value.
     */
    private void loadRptSelect(){
        if (TextUtils.isEmpty(reportSelectKey)) {
            if (!CollectionUtils.isEmpty(mFieldList)) {
                reportSelectKey = mFieldList.get(0).key;
                reportSelectIndex = 0;
            }
        } else {
            if (getListIndex(reportSelectKey) == -1) {
                reportSelectKey = mFieldList.get(0).key;
                reportSelectIndex = 0;
            } else {
                reportSelectIndex = getListIndex(reportSelectKey);
            }
        }

        mBinding.reportFormSelectKey.setText(mFieldList.get(reportSelectIndex).name);
        mBinding.reportFormSelectValue.setText(mFieldList.get(reportSelectIndex).getValue());
    }

    /**
     * Rebuilds the metric table from fieldList. A null list keeps the previous mFieldList, and an
     * empty list changes nothing. The builder gets the selected index before the data so the right
     * row is marked. When scrollHead is true, the chart is then requested for the selected key
     * without a loading dialog.
     */
    public void loadDataForm(List<MKeyValueDTO> fieldList, boolean scrollHead) {
        if (fieldList != null) {
            mFieldList = fieldList;
        }
        if (!CollectionUtils.isEmpty(fieldList)) {
            loadRptSelect();
            if (isReportSingle()) {
                // The builder arguments differ by mode, and only history mode passes hisFrom.
                reportFormBuilder = ReportBuilder.build(getContext(), 2, 1);
            } else {
                reportFormBuilder = ReportBuilder.build(getContext(), 2, 2, hisFrom);
            }
            reportFormBuilder.mAdapter.setIndex(reportSelectIndex);
            reportFormBuilder.setData(mFieldList);
            if (reportFormBuilder.mAdapter.getFooter()!=null){
                reportFormBuilder.mAdapter.getFooter().setOnClickListener(DataFormClickListener.create(this));
            }
            reportFormBuilder.setRecyclerItemClick(DataFormItemClickListener.create(this));
            // The previous table view is removed so only the new builder's target is shown.
            mBinding.reportFormContent.removeAllViews();
            mBinding.reportFormContent.addView(reportFormBuilder.getTarget());
            if (scrollHead) {
                this.reqApiRpt(reportSelectKey,false);
            }
        }
    }

    /**
     * Selects the tapped metric row. The header text, key and index are updated first, and the
     * reload then rebuilds the table and chart around the new key through loadDataForm.
     */
    void onDataFormItemClick(RecyclerItemHolder item, int reportSelectIndex) {
                    MKeyValueDTO mKeyValue = mFieldList.get(reportSelectIndex);
                    if(mKeyValue!=null){
                        mBinding.reportFormSelectKey.setText(mKeyValue.name);
                        mBinding.reportFormSelectValue.setText(mKeyValue.getValue());
                        reportFormBuilder.mAdapter.notifyDataSetChanged();
                        reportSelectKey = mKeyValue.key;
                        ZzReportFormContent.this.reportSelectIndex = reportSelectIndex;
                        ZzReportFormContent.this.reqApiForm(false,true);
                    }
    }

    /**
     * Returns the first position whose key equals the given key, or -1 for an empty key, no field
     * list or no match. For example, keys a, b, c looked up with b give 1.
     */
    public int getListIndex(String key) {
        if(TextUtils.isEmpty(key)||mFieldList==null||mFieldList.size()<=0){
            return -1;
        }
        for (int i = 0; i < mFieldList.size(); i++) {
            if (key.equals(mFieldList.get(i).key)) {
                return i;
            }
        }
        return -1;
    }
    /**
     * Adopts an externally supplied time type list only while timeTypeList is empty, taking the
     * flagged entry as the current timeType as in the offline response. The custom-range entry is
     * added to tList itself, since the field now refers to that same list.
     */
    public void checkTimeList(List<MKeyValueDTO> tList){
        if (CollectionUtils.isEmpty(timeTypeList)) {
            timeTypeList = tList;
            if (!CollectionUtils.isEmpty(timeTypeList)) {
                for (MKeyValueDTO timeBean : timeTypeList) {
                    if (timeBean.isSelected == 1) {
                        timeType = ValueParser.parserLong(timeBean.value);
                        mBinding.tabFilterRightTv.setText(timeBean.name);
                    }
                }
            }
            MKeyValueDTO userMake = new MKeyValueDTO();
            userMake.name = "自定义时间";
            userMake.value = TimeType_UserDefine+"";
            timeTypeList.add(userMake);
        }
    }
}
