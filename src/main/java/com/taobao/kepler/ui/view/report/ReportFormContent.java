/*
 * A report panel that runs in one of two modes chosen by init: a real-time view that compares
 * today against an earlier day, or an offline view that plots daily data over a span of days. init
 * inflates the layout, builds both filter popups and fetches the metric totals. Each totals
 * response fills the metric grid, which selects a key and then fetches that key's chart series.
 * Filter picks, grid taps, the grid/list toggle and the field picker write the shared filter
 * fields (effect, timeType, dayType, deviceType) or the selected key, then repeat the totals or
 * chart request. Bound views exist only after init has run.
 */
package com.taobao.kepler.ui.view.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.taobao.kepler.R;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.network.response.FindaccountofflinedailydataoflastdaysResponseData;
import com.taobao.kepler.network.response.FindaccountrpthourdataoftodayotherdayResponseData;
import com.taobao.kepler.network.response.GetAccountAndDynamicRealTimeTotalResponseData;
import com.taobao.kepler.network.response.GetaccountofflinetotalResponseData;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.kepler.rx.rxreq.ReportFormReq;
import com.taobao.kepler.widget.UserFieldWrapper;
import com.taobao.kepler.ui.activity.KpiChartLandscapeActivity;
import com.taobao.kepler.ui.adapter.ChartModule;
import com.taobao.kepler.utils.DimenUtils;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.ResourceUtils2;
import com.taobao.kepler.video.util.ContextHelper;
import com.taobao.kepler.utils.CollectionUtils;
import com.taobao.kepler.widget.older.recyclerView.RecyclerAdapter;
import com.taobao.kepler.widget.report.ReportBuilder;
import com.taobao.kepler.widget.older.recyclerView.RecyclerItemHolder;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class ReportFormContent extends FrameLayout {

    /**
     * Page-type values passed to init and stored in mReportType; 1 selects the real-time view and
     * 2 the offline view.
     */
    public static int Report_Page_Real = 1;
    public static int Report_Page_Form = 2;
    /**
     * Anchor for the field picker popup in showFilterPage; a caller must assign it before the
     * grid's trailing cell is tapped.
     */
    public View anchorViwe;

    /**
     * Layout values for the offline metric grid: 1 gives a three-column grid and 2 a one-column
     * list, as loadDataForm picks.
     */
    private static int Display_Grid = 1;
    private static int Display_List = 2;

    /**
     * Held as long but compared with the int constants, which Java widens, so the comparisons in
     * updateForm and onFormLayoutClick work as plain numbers.
     */
    public long displayType = Display_Grid;
    /**
     * Day-span filter from the right popup, sent with the offline requests; it starts at -7.
     */
    public long dayType = -7;
    /**
     * Offline effect filter from the left popup; loadDataFormExtra enables the right filter only
     * while this is 1 or -1.
     */
    public long effect = -1;
    /**
     * Real-time comparison filter from the left popup; -1 labels the comparison as yesterday and
     * -7 as the same day last week.
     */
    public long timeType = -1;
    /**
     * Device filter from the right popup; it starts as null and is passed as is to the real-time
     * totals request and as actType to reqApiRpt.
     */
    public Long deviceType = null;

    /**
     * Key of the selected metric; in real mode init may preset it from the Intent, and
     * loadRptSelect falls back to the first field when it is empty or absent from the list.
     */
    private String reportSelectKey = "";
    /**
     * Position of reportSelectKey in mFieldList, kept in step by loadRptSelect and onFormItemClick
     * and handed to the grid adapter for highlighting.
     */
    private int reportSelectIndex = 0;
    private int mReportType = Report_Page_Real;
    @BindView(R.id.kpContainer)
    public KPContentContainer kpContainer;
    @BindView(R.id.report_scroll_view)
    public ScrollView scrollView;
    @BindView(R.id.report_form_rotate)
    public View rotateLable;
    @BindView(R.id.report_form_content)
    public FrameLayout mContent;

    @BindView(R.id.tab_form_header)
    public View formHeader;
    @BindView(R.id.tab_form_interval)
    public View formInterval;

    @BindView(R.id.tab_filter)
    public View filterTab;
    @BindView(R.id.tab_filter_left)
    public View filterLeft;
    @BindView(R.id.tab_filter_right)
    public View filterRight;
    @BindView(R.id.tab_filter_left_lable)
    public ImageView filterLeftLabel;
    @BindView(R.id.tab_filter_right_lable)
    public ImageView filterRightLabel;
    @BindView(R.id.tab_filter_left_tv)
    public TextView filterLeftTv;
    @BindView(R.id.tab_filter_right_tv)
    public TextView filterRightTv;

    @BindView(R.id.tab_form_layout)
    public View formLayout;
    @BindView(R.id.tab_form_layout_tv)
    public TextView formLayoutText;
    @BindView(R.id.tab_form_layout_flag)
    public ImageView formLayoutFlag;
    @BindView(R.id.tab_form_more_data)
    public View moreData;

    @BindView(R.id.report_form_select_key)
    public TextView selectKey;
    @BindView(R.id.report_form_select_value)
    public TextView selectValue;

    @BindView(R.id.report_tips_today)
    public TextView tipsToday;
    @BindView(R.id.report_tips_yesterday)
    public TextView tipsYesterday;
    @BindView(R.id.report_chart_container)
    public FrameLayout chartContainer;

    /**
     * Built once each by initPopLeft and initPopRight during init and reused after that;
     * onRotateClick reads both, so it depends on init having run.
     */
    public ReportHolders.ReportTabFilterHolder tabFilterLeftHolder;
    public ReportHolders.ReportTabFilterHolder tabFilterRightHolder;
    /**
     * Created once in initView and reused; each chart load detaches its view from chartContainer
     * and adds it again before setting data.
     */
    private ChartModule mCharBuilder;
    /**
     * Last non-empty or empty field list from a totals response; loadDataForm keeps the old list
     * when handed null, and the toggle rebuilds the grid from it without a network call.
     */
    List<MKeyValueDTO> mFieldList;
    private ReportBuilder reportFormBuilder;

    /**
     * The constructors only chain to FrameLayout and inflate nothing; init(type) must run before
     * any bound view or holder is used.
     */
    public ReportFormContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ReportFormContent(Context context) {
        this(context, null);
    }

    public ReportFormContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here: the selected key is read before the grid loads so loadRptSelect can
     * honour it, ButterKnife must bind before the container and popups touch their views, and the
     * popups are built before any click can show them. The first fetch passes showLoading true, so
     * progress and errors appear in the container, not in a dialog.
     */
    public ReportFormContent init(int type) {
        mReportType = type;
        //从Intent获取选中的key
        if (isReportReal()) {
            Intent intent = ContextHelper.getIntentExtra(getContext());
            reportSelectKey = intent.getStringExtra("select_key");
        }
        LayoutInflater.from(getContext()).inflate(R.layout.report_form_content, this, true);
        ButterKnife.bind(this);
        // Pull-to-refresh dragging is turned off; the reload listener still lets the container's
        // error state retry through onReloadClick.
        kpContainer.getWrapper().setDragEnable(false);
        kpContainer.getWrapper().setPtrDragView(scrollView);
        kpContainer.getWrapper().setOnReloadListener(ReportFormClickListener.create(this));
        initPopLeft(false);
        initPopRight(false);
        initView();
        reqApiForm(true,false);
        return this;
    }

    /**
     * Sets the placeholder texts and the mode's filter labels, then routes the clicks on both
     * filters, the layout toggle and the rotate label to the handlers below through RxView click
     * streams. The chart view is created here once and shown empty until a series arrives.
     */
    private void initView() {
        selectKey.setText("");
        selectValue.setText("-");
        //筛选列表
        if (isReportReal()) {
            filterLeftTv.setText(getContext().getString(R.string.today_versus_yesterday));
            filterRightTv.setText(getContext().getString(R.string.platform_total));
        } else {
            filterLeftTv.setText(getContext().getString(R.string.day_15_accumulative_convert));
            // The offline right label stays "-" until loadDataFormExtra writes the date range from
            // the first totals response.
            filterRightTv.setText("-");
        }
        Observable<Void> leftObs = RxView.clicks(filterLeft);
        leftObs.subscribe(InitViewFirstAction.create(this));
        Observable<Void> rightObs = RxView.clicks(filterRight);
        rightObs.subscribe(InitViewSecondAction.create(this));

        //列表切换
        Observable<Void> formLayoutObs = RxView.clicks(formLayout);
        formLayoutObs.subscribe(InitViewThirdAction.create(this));

        //横屏
        Observable<Void> rotateObs = RxView.clicks(rotateLable);
        rotateObs.subscribe(InitViewFourthAction.create(this));

        mCharBuilder = ChartModule.create(getContext(), chartContainer);
        chartContainer.removeAllViews();
        chartContainer.addView(mCharBuilder.getView());
    }


    /**
     * Real mode shows only the interval strip; offline mode shows the header, whose toggle text
     * and icon name the layout a tap switches to. moreData is made INVISIBLE, not GONE, in list
     * mode, so the header keeps its size.
     */
    public void updateForm() {
        if (isReportReal()) {
            formHeader.setVisibility(GONE);
            formInterval.setVisibility(VISIBLE);
        } else {
            formHeader.setVisibility(VISIBLE);
            formInterval.setVisibility(GONE);
            if (displayType == Display_Grid) {
                moreData.setVisibility(VISIBLE);
                formLayoutText.setText("列表");
                formLayoutFlag.setImageResource(R.drawable.report_form_grid_label);
            } else {
                moreData.setVisibility(INVISIBLE);
                formLayoutText.setText("平铺");
                formLayoutFlag.setImageResource(R.drawable.report_form_list_label);
            }
        }
    }

    /**
     * Loads the chart series for one metric key, showing the page-loading dialog from onStart
     * until the response or the error. The real-time branch uses the actType and timeType
     * arguments; the offline branch ignores both and reads the effect and dayType fields instead.
     */
    public void reqApiRpt(final String key, final Long actType, final long timeType) {
        if (isReportReal()) {
            ReportFormReq.FindaccountrpthourdataoftodayotherdayRequest(key, actType, timeType).subscribe(new Subscriber<FindaccountrpthourdataoftodayotherdayResponseData>() {
                @Override
                public void onStart() {
                    ContextHelper.getDialogHelper(getContext()).showPageLoading();
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ContextHelper.getDialogHelper(getContext()).dismiss();
                    RxThrowable throwable = RxThrowable.fromThrowable(e);
                    Toast.makeText(getContext(), throwable.mTips, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(FindaccountrpthourdataoftodayotherdayResponseData findaccountrpthourdataoftodayotherdayResponseData) {
                    handleResponse(findaccountrpthourdataoftodayotherdayResponseData);
                }

                // Hands the today and yesterday vertical series to the comparison chart;
                // responseData.field is passed as the key but the chart is not given it.
                public void handleResponse(FindaccountrpthourdataoftodayotherdayResponseData responseData) {
                    ContextHelper.getDialogHelper(getContext()).dismiss();
                    List<Float> today = responseData.todayDataOfVertical;
                    List<Float> yesterday = responseData.yesterdayDataOfVertical;
                    loadDataRptReal(responseData.field, today, yesterday);
                }
            });
        } else {
            ReportFormReq.FindaccountofflinedailydataoflastdaysRequest(key, effect, dayType).subscribe(new Subscriber<FindaccountofflinedailydataoflastdaysResponseData>() {
                @Override
                public void onStart() {
                    ContextHelper.getDialogHelper(getContext()).showPageLoading();
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ContextHelper.getDialogHelper(getContext()).dismiss();
                    RxThrowable throwable = RxThrowable.fromThrowable(e);
                    throwable.printStackTrace();
                    Toast.makeText(getContext(), throwable.mTips, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(FindaccountofflinedailydataoflastdaysResponseData findaccountofflinedailydataoflastdaysResponseData) {
                    handleResponse(findaccountofflinedailydataoflastdaysResponseData);
                }

                // The offline series pairs horizontal labels with vertical values, which go to the
                // single-line chart.
                public void handleResponse(FindaccountofflinedailydataoflastdaysResponseData responseData) {
                    ContextHelper.getDialogHelper(getContext()).dismiss();
                    List<String> filds = responseData.dataOfHorizontal;
                    List<Float> virtual = responseData.dataOfVertical;
                    loadDataRptForm(responseData.field, filds, virtual);
                }
            });
        }
    }

    /**
     * Fetches the metric totals for the current mode. showLoading routes progress, errors and
     * empty results to the container's states; showDialog routes them to the page-loading dialog
     * and a toast. init and reload use (true, false), while filter and field changes use (false,
     * true) so the grid already shown stays visible.
     */
    public void reqApiForm(final boolean showLoading,final boolean showDialog) {
        if (isReportReal()) {
            ReportFormReq.GetAccountAndDynamicRealTimeTotalRequest(deviceType).subscribe(new Subscriber<GetAccountAndDynamicRealTimeTotalResponseData>() {
                @Override
                public void onStart() {
                    if (showLoading){
                        kpContainer.getWrapper().startLoading();
                    }
                    if (showDialog){
                        ContextHelper.getDialogHelper(getContext()).showPageLoading();
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if (showLoading){
                        kpContainer.getWrapper().showError(false, e.getMessage());
                    }
                    ContextHelper.getDialogHelper(getContext()).dismiss();
                    if (showDialog){
                        Toast.makeText(getContext(), RxThrowable.fromThrowable(e).mTips, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onNext(GetAccountAndDynamicRealTimeTotalResponseData getAccountAndDynamicRealTimeTotalResponseData) {
                    handleResponse(getAccountAndDynamicRealTimeTotalResponseData);
                }

                // When the list has data the dialog is left open here on purpose: loadDataForm
                // with reloadData true starts reqApiRpt, whose response or error dismisses it.
                public void handleResponse(GetAccountAndDynamicRealTimeTotalResponseData responseData) {
                    kpContainer.getWrapper().finishLoad();
                    // An empty or missing field list dismisses the dialog and shows the empty
                    // state only in container mode, and leaves the grid and chart as they were.
                    if (CollectionUtils.isEmpty(responseData.fieldList)) {
                        ContextHelper.getDialogHelper(getContext()).dismiss();
                        if (showLoading){
                            kpContainer.getWrapper().showEmpty();
                        }
                        return;
                    }
                    updateForm();
                    loadDataForm(responseData.fieldList, true);
                }
            });
        } else {
            ReportFormReq.GetaccountofflinetotalRequest(dayType, effect).subscribe(new Subscriber<GetaccountofflinetotalResponseData>() {
                @Override
                public void onStart() {
                    if (showLoading){
                        kpContainer.getWrapper().startLoading();
                    }
                    if (showDialog){
                        ContextHelper.getDialogHelper(getContext()).showPageLoading();
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Like the real report, this error path dismisses the dialog and shows a toast
                    // when showDialog is set.
                    kpContainer.getWrapper().finishLoad();
                    if (showLoading){
                        kpContainer.getWrapper().showError(false, e.getMessage());
                    }
                    ContextHelper.getDialogHelper(getContext()).dismiss();
                    if (showDialog){
                        Toast.makeText(getContext(), RxThrowable.fromThrowable(e).mTips, Toast.LENGTH_SHORT).show();
                    }

                    RxThrowable.fromThrowable(e).printStackTrace();
                }

                @Override
                public void onNext(GetaccountofflinetotalResponseData getaccountofflinetotalResponseData) {
                    handleResponse(getaccountofflinetotalResponseData);
                }

                // Same as the real-time path, plus the date range and right-filter state that only
                // the offline header shows.
                public void handleResponse(GetaccountofflinetotalResponseData responseData) {
                    kpContainer.getWrapper().finishLoad();
                    if (CollectionUtils.isEmpty(responseData.fieldList)) {
                        ContextHelper.getDialogHelper(getContext()).dismiss();
                        if (showLoading){
                            kpContainer.getWrapper().showEmpty();
                        }
                        return;
                    }
                    updateForm();
                    loadDataForm(responseData.fieldList, true);
                    loadDataFormExtra(responseData.startDateStr, responseData.endDateStr);
                }
            });
        }
    }


    private boolean isReportReal() {
        return mReportType == Report_Page_Real;
    }

    private boolean isReportForm() {
        return mReportType == Report_Page_Form;
    }

    /**
     * Builds the left filter popup on first call and reuses it afterwards. A repeat call dismisses
     * the popup first, then shows it again with an up arrow if asked, so each call leaves exactly
     * one popup visible at most; the dismiss listener turns the arrow back down.
     */
    private ReportHolders.ReportTabFilterHolder initPopLeft(boolean isShow) {
        if (tabFilterLeftHolder != null) {
            filterLeftLabel.invalidate();
            tabFilterLeftHolder.mPopWin.dismiss();
            if (isShow) {
                filterLeftLabel.setImageResource(R.drawable.report_form_arrow_up);
                compatPopupShowAsDropDown(tabFilterLeftHolder.mPopWin, filterTab);
            }
            return tabFilterLeftHolder;
        }
        filterLeftLabel.setImageResource(R.drawable.report_form_arrow_down);
        View popView;
        if (isReportReal()) {
            // The two modes inflate different filter layouts, and the holder's toEffect and
            // toTimeType read whichever layout was inflated.
            popView = LayoutInflater.from(getContext()).inflate(R.layout.report_filter_real_days, null, true);
        } else {
            popView = LayoutInflater.from(getContext()).inflate(R.layout.report_filter_over_days_transfer, null, true);
        }
        View maskView = popView.findViewById(R.id.report_filter_mask);
        // The final true argument makes the popup focusable; with outside touches allowed and a
        // transparent background, touching outside closes it, while the mask inside the layout
        // closes it through dismissOnMaskTouch.
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.transparent));
        maskView.setOnTouchListener(PopLeftTouchListener.create(popupWindow));
        popupWindow.setOnDismissListener(PopLeftDismissListener.create(this));
        tabFilterLeftHolder = new ReportHolders.ReportTabFilterHolder(popView);
        tabFilterLeftHolder.mPopWin = popupWindow;
        // The filter entries carry no field DTO here: the holder reads its own selection.
        tabFilterLeftHolder.setOnClickListener(PopLeftItemClickListener.create(this, popupWindow, null));
        if (isShow) {
            compatPopupShowAsDropDown(popupWindow, filterTab);
        }
        return tabFilterLeftHolder;
    }

    /**
     * Mirrors initPopLeft for the right filter, with the device layout in real mode and the
     * day-span layout in offline mode, and with its own dismiss and item listeners.
     */
    private ReportHolders.ReportTabFilterHolder initPopRight(boolean isShow) {
        if (tabFilterRightHolder != null) {
            filterLeftLabel.invalidate();
            tabFilterRightHolder.mPopWin.dismiss();
            if (isShow) {
                filterRightLabel.setImageResource(R.drawable.report_form_arrow_up);
                compatPopupShowAsDropDown(tabFilterRightHolder.mPopWin, filterTab);
            }
            return tabFilterRightHolder;
        }
        filterRightLabel.setImageResource(R.drawable.report_form_arrow_down);
        View popView;
        if (isReportReal()) {
            popView = LayoutInflater.from(getContext()).inflate(R.layout.report_filter_devices, null, true);
        } else {
            popView = LayoutInflater.from(getContext()).inflate(R.layout.report_filter_over_days, null, true);
        }
        View maskView = popView.findViewById(R.id.report_filter_mask);
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.transparent));
        popupWindow.setOnDismissListener(PopRightDismissListener.create(this));
        maskView.setOnTouchListener(PopRightTouchListener.create(popupWindow));
        tabFilterRightHolder = new ReportHolders.ReportTabFilterHolder(popView);
        tabFilterRightHolder.mPopWin = popupWindow;
        tabFilterRightHolder.setOnClickListener(PopRightItemClickListener.create(this, popupWindow, null));
        if (isShow) {
            compatPopupShowAsDropDown(popupWindow, filterTab);
        }
        return tabFilterRightHolder;
    }

    /**
     * Target of a left-filter item tap: the holder yields both effect and timeType, the text shows
     * the pick, and the totals reload with a dialog. Only real mode relabels the comparison tips,
     * and only for -1 and -7; any other timeType keeps the previous labels.
     */
    void _lambda$initPopLeft$213(PopupWindow popupWindow, MKeyValueDTO dto, View view) {
                popupWindow.dismiss();
                effect = tabFilterLeftHolder.toEffect();
                timeType = tabFilterLeftHolder.toTimeType();
                filterLeftTv.setText(tabFilterLeftHolder.toItemText());
                reqApiForm(false,true);
                if (isReportReal()) {
                    if (timeType == -1) {
                        tipsYesterday.setText("昨天");
                        tipsToday.setText("今天");
                    } else if (timeType == -7) {
                        tipsYesterday.setText("上周同日");
                        tipsToday.setText("今天");
                    }
                }
    }

    /**
     * Target of a right-filter item tap: dayType and deviceType both come from the holder. Only
     * real mode copies the item text into the label, because in offline mode loadDataFormExtra
     * writes the date range there after the reload.
     */
    void _lambda$initPopRight$216(PopupWindow popupWindow, MKeyValueDTO dto, View view) {
                popupWindow.dismiss();
                dayType = tabFilterRightHolder.toDayType();
                deviceType = tabFilterRightHolder.toDevice();
                if (isReportReal()) {
                    filterRightTv.setText(tabFilterRightHolder.toItemText());
                }
                reqApiForm(false,true);
    }

    /**
     * Target for the close action, which only dismisses the popup.
     */
    void _lambda$initPopRight$217(PopupWindow popupWindow, View view) {
        popupWindow.dismiss();
    }

    private void showPopLeft() {
        initPopLeft(true);
    }

    private void showPopRight() {
        initPopRight(true);
    }


    //Android 7.0 及以上用 showAtLocation 代替 showAsDropDown
    public void compatPopupShowAsDropDown(PopupWindow window, View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            window.showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
        } else {
            window.showAsDropDown(anchor);
        }
    }

    /**
     * Opens the field picker over anchorViwe and starts its fetch; once the user's field list
     * changes, onFilterListUpdated reloads the totals so the grid shows the new fields.
     */
    private void showFilterPage() {
        UserFieldWrapper wrapper = UserFieldWrapper.create(LayoutInflater.from(getContext()));
        wrapper.setTitle("报表指标选择");
        wrapper.show(anchorViwe, 0, 0);
        wrapper.startFetchData(10, "allField");
        wrapper.setOnListUpdatedListener(FilterListUpdateListener.create(this));
    }

    /**
     * The view is removed and added back before new data, so the chart is shown again even if it
     * was detached; the key argument is not used.
     */
    private void loadDataRptReal(String key, List<Float> today, List<Float> yesterday) {
        chartContainer.removeAllViews();
        chartContainer.addView(mCharBuilder.getView());
        mCharBuilder.setTodayVersusData(today, yesterday);
    }

    private void loadDataRptForm(String key, List<String> filds, List<Float> virtual) {
        chartContainer.removeAllViews();
        chartContainer.addView(mCharBuilder.getView());
        mCharBuilder.setSingleLineData(filds, virtual);
    }

    /**
     * Picks the selected field: an empty key or one missing from mFieldList falls back to index 0,
     * else the key's index is used. With fields [a, b, c] and key "c" the index becomes 2; with
     * key "z" it becomes 0 and the key becomes "a". loadDataForm only calls it with a non-empty
     * list, so get(0) has an entry.
     */
    private void loadRptSelect() {
        if (TextUtils.isEmpty(reportSelectKey)) {
            //默认选中第一个
            if (mFieldList != null && mFieldList.get(0) != null) {
                reportSelectKey = mFieldList.get(0).key;
                reportSelectIndex = 0;
            }
        } else {
            //有选中key时，判断此key在list中是否存在，存在选中此key
            if (getListIndex(reportSelectKey) == -1) {
                reportSelectKey = mFieldList.get(0).key;
                reportSelectIndex = 0;
            } else {
                reportSelectIndex = getListIndex(reportSelectKey);
            }
        }
        selectKey.setText(mFieldList.get(reportSelectIndex).name);
        selectValue.setText(mFieldList.get(reportSelectIndex).value);
    }

    /**
     * Applies to offline mode only: with effect 1 or -1 the right filter shows its arrow, turns
     * orange and is clickable, and any other effect greys it out and disables it. The label
     * becomes "start 至 end" only when both dates are non-empty; otherwise it keeps its earlier
     * text.
     */
    public void loadDataFormExtra(String startDate, String endDate) {
        if (isReportForm()) {
            if (effect == 1 || effect == -1) {
                filterRightLabel.setVisibility(VISIBLE);
                filterRightTv.setTextColor(ResourceUtils2.getColor(R.color.color_orange2));
                filterRight.setClickable(true);
            } else {
                filterRightLabel.setVisibility(INVISIBLE);
                filterRightTv.setTextColor(ResourceUtils2.getColor(R.color.color_94));
                filterRight.setClickable(false);
            }
            if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                filterRightTv.setText(startDate + " 至 " + endDate);
            }
        }
    }

    /**
     * Rebuilds the metric grid from a new ReportBuilder each call. A null list keeps the stored
     * mFieldList, but an empty list returns before the grid changes. Columns are 5 in real mode,
     * and 3 for grid or 1 for list in offline mode. reloadData true also fetches the chart for the
     * selected key; the layout toggle passes false, keeping the current chart.
     */
    public void loadDataForm(List<MKeyValueDTO> fieldList, boolean reloadData) {
        if (fieldList != null) {
            mFieldList = fieldList;
        }
        if (CollectionUtils.isEmpty(fieldList)) {
            return;
        }
        loadRptSelect();
        int columNum = isReportReal() ? 5 : displayType == Display_Grid ? 3 : 1;
        reportFormBuilder = ReportBuilder.build(getContext(), columNum).setData(mFieldList);
        reportFormBuilder.mAdapter.setIndex(reportSelectIndex);
        reportFormBuilder.setRecyclerItemClick(LoadDataItemClickListener.create(this));
        mContent.removeAllViews();
        mContent.addView(reportFormBuilder.getTarget());
        if (reloadData) {
            reqApiRpt(reportSelectKey, deviceType, timeType);
        }
    }

    // LoadDataClickListener's target: loadDataForm sets no plain view click here, so a click has nothing to do.
    void _lambda$loadDataForm$219(View view) {
    }

    /**
     * Reload from the container's error state, with the same container-driven loading as init.
     */
    void onReloadClick(View v) {
                reqApiForm(true,false);
    }

    /**
     * Scrolls by a fixed 75 dp per row, so index 4 scrolls to 300 dp converted to pixels; this
     * matches the list layout only while each row is that tall.
     */
    void scrollToIndex(int index) {
                                scrollView.smoothScrollTo(0, index * DimenUtils.dp2px(75.0f));
    }

    /**
     * Logs the tap with the filter's current text, then shows the left popup.
     */
    void onFilterLeftClick(Void aVoid) {
                KeplerUtWidget.utWidget(getContext().getClass(), "dropdownClick", "name",filterLeftTv.getText().toString());
                showPopLeft();
    }

    void onFilterRightClick(Void aVoid) {
                KeplerUtWidget.utWidget(getContext().getClass(), "dropdownClick", "name",filterRightTv.getText().toString());
                showPopRight();
    }

    /**
     * Toggles grid and list, logs the new mode and rebuilds from the stored fields without a
     * network call. In list mode, scrolling to the selected row is posted with a 300 ms delay so
     * the new grid is laid out first; a key absent from the list skips the scroll.
     */
    void onFormLayoutClick(Void aVoid) {
                if (displayType == Display_Grid) {
                    KeplerUtWidget.utWidget(getContext(), "switchToList");
                    displayType = Display_List;
                } else {
                    KeplerUtWidget.utWidget(getContext(), "switchToGrid");
                    displayType = Display_Grid;
                }
                updateForm();
                loadDataForm(mFieldList, false);
                if (displayType == Display_List) {
                    final int index = getListIndex(reportSelectKey);
                    if (index != -1) {
                        scrollView.postDelayed(ItemSelectRunnable.create(this, index), 300);
                    }
                }
    }

    /**
     * Opens the landscape chart with the mode, both filter texts and the selected key; both
     * holders exist from init, so their texts are always available here.
     */
    void onRotateClick(Void aVoid) {
                KpiChartLandscapeActivity.launchActivity(ContextHelper.getActivity(getContext()), isReportReal(), tabFilterLeftHolder.toItemText(), tabFilterRightHolder.toItemText(), reportSelectKey);
    }

    void onPopLeftDismiss() {
                filterLeftLabel.setImageResource(R.drawable.report_form_arrow_down);
    }

    void onPopRightDismiss() {
                filterRightLabel.setImageResource(R.drawable.report_form_arrow_down);
    }

    /**
     * Returns false, so the touch is not consumed and still reaches the mask's other handlers
     * after the popup closes.
     */
    static boolean dismissOnMaskTouch(PopupWindow popupWindow, View view, MotionEvent motionEvent) {
                popupWindow.dismiss();
                return false;
    }

    /**
     * Reloads with a dialog, not the container state, so the grid already shown stays visible
     * while the picker's changes load.
     */
    void onFilterListUpdated() {
                reqApiForm(false,true);
    }

    /**
     * A position equal to the adapter's list size is the cell after the last field and opens the
     * field picker. Any other position selects that field: header texts change, the adapter
     * redraws with the old index still set, and then the key and index are stored and the chart is
     * fetched for the new key.
     */
    void onFormItemClick(RecyclerItemHolder holder, int position) {
                if (position == reportFormBuilder.mAdapter.getList().size()) {
                    KeplerUtWidget.utWidget(getContext(), "add");
                    showFilterPage();
                } else {
                    MKeyValueDTO data = mFieldList.get(position);
                    if (data != null) {
                        KeplerUtWidget.utWidget(getContext(), data.key);
                        selectKey.setText(data.name);
                        selectValue.setText(data.getValue());
                        reportFormBuilder.mAdapter.notifyDataSetChanged();
                        reportSelectKey = data.key;
                        reportSelectIndex = position;
                        reqApiRpt(data.key, deviceType, timeType);
                    }
                }
    }

    /**
     * Linear search for the first field whose key equals the given one; an empty key, a null or
     * empty list, or no match gives -1.
     */
    public int getListIndex(String key) {
        if (!TextUtils.isEmpty(key) && mFieldList != null && mFieldList.size() > 0) {
            for (int i = 0; i < mFieldList.size(); i++) {
                if (key.equals(mFieldList.get(i).key)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
