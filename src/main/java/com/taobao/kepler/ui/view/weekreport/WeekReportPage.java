/*
 * Builds a weekly report page: it inflates its layout, reads a period and a pass flag from intent
 * extras, and merges three requests into one stream. Each response is stored by type in a
 * three-slot cache through loadData; the report response is rendered at once by loadReport, while
 * the explanation and training list are rendered by loadCache only after the merged stream
 * completes. A pinned header, held in WeekHeaderHolder, is driven by the scroll layout's
 * callbacks: updateArea lists the scroll ranges and updateHeader restyles the header for position
 * 0, 1 or 2. The header's three tabs forward to the analysis content, and loadExpTrain hides each
 * tab whose adgroup list is empty.
 */
package com.taobao.kepler.ui.view.weekreport;

import android.content.Context;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cpiz.android.bubbleview.BubblePopupWindow;
import com.cpiz.android.bubbleview.BubbleTextView;
import com.cpiz.android.bubbleview.RelativePos;
import com.taobao.kepler.R;
import app.prefs.AppPreferences;
import com.taobao.kepler.network.response.FindlastweekhottraininglistResponseData;
import com.taobao.kepler.network.response.GetweeklyreportResponseData;
import com.taobao.kepler.network.response.GetweeklyreportexplainResponseData;
import com.taobao.kepler.rx.rxreq.Version16Req;
import com.taobao.kepler.ui.activity.WeekReportPassLookActivity;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.CollectionUtils;
import com.taobao.kepler.utils.DimenUtils;
import com.taobao.kepler.widget.FixHeaderScrollLayout;
import com.taobao.kepler.widget.ParamRunnable;
import com.taobao.kepler.widget.UserFieldWrapper;
import com.taobao.kepler.widget.base.ActivityUtils2;
import com.taobao.kepler.widget.nav.KBaseNavBar;
import com.taobao.kepler.widget.nav.KNavBar;
import com.taobao.kepler.video.holder.BaseHolder;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

import rx.Observable;
import rx.Subscriber;

public class WeekReportPage extends FrameLayout {
    @BindView(R.id.week_fixheader_layout)
    FixHeaderScrollLayout weekFixheaderLayout;
    @BindView(R.id.week_fix_header)
    FrameLayout weekFixHeader;

    @BindView(R.id.week_report_block)
    LinearLayout weekReportBlock;

    @BindView(R.id.week_exp_train)
    LinearLayout weekExpTrain;

    @BindView(R.id.kpContainer)
    KPContentContainer kpContentContainer;

    @BindView(R.id.week_report_block_divider)
    View weekReportBlockDivider;

    /**
     * Not bound from the layout; set only by loadExpTrain, so it is null until the cached
     * responses are loaded, which is why updateArea and the tab handlers check it.
     */
    AdgAnalisysContent adgAnaContent;

    @BindView(R.id.baseNavBar)
    KBaseNavBar baseNavBar;

    @BindView(R.id.knavBar)
    KNavBar knavBar;
    @BindView(R.id.week_index_filter)
    TextView weekIndexFilter;

    /**
     * Slot 0 holds the report, slot 1 the explanation, slot 2 the training list, each written by
     * loadData. reqApi never clears it, so a slot keeps an earlier response until a newer one of
     * the same type replaces it.
     */
    private IMTOPDataObject[] mReqCache = new IMTOPDataObject[3];
    private boolean isFromPass = false;
    /**
     * Defaults are replaced in init by intent extras, and getStringExtra yields null when an extra
     * is absent; the strings are passed as-is to every request.
     */
    private String startTimeStr = "";
    private String endTimeStr = "";
    /**
     * Replaced in init by the stored preference; loadReport writes the server's compared week type
     * back, so the next page opening starts from the last type served.
     */
    private long weekCompareType = 1;

    public WeekReportPage(@NonNull Context context) {
        this(context, null);
    }

    public WeekReportPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekReportPage(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Inflation must come before ButterKnife.bind, because binding looks up the ids among the
        // views just attached to this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.week_report_page, this, true);
        ButterKnife.bind(this);
        isFromPass = ActivityUtils2.getIntentExtra(getContext()).getBooleanExtra("isFromPass", false);
        startTimeStr = ActivityUtils2.getIntentExtra(getContext()).getStringExtra("StartTimeStr");
        endTimeStr = ActivityUtils2.getIntentExtra(getContext()).getStringExtra("EndTimeStr");
        // Opened with isFromPass, the nav bar's right button is made invisible and the period is
        // recorded through pageProperties.
        if (isFromPass) {
            knavBar.getRightBtn().setVisibility(View.INVISIBLE);
            ActivityUtils2.getBaseActivity(getContext()).pageProperties("startTime", startTimeStr);
            ActivityUtils2.getBaseActivity(getContext()).pageProperties("endTime", endTimeStr);
        }
        weekCompareType = AppPreferences.getWeekReportWeeklyType();
        // Must exist before the update listener is registered, because both scroll callbacks read
        // mWeekHeaderHolder.
        mWeekHeaderHolder = new WeekHeaderHolder(weekFixHeader);
        mWeekHeaderHolder.weekReportHeader2.setVisibility(View.VISIBLE);

        knavBar.getRightBtn().setOnClickListener(PageInitClickListener.create(this));
        weekIndexFilter.setOnClickListener(PageInitSecondClickListener.create(this));

        kpContentContainer.getWrapper().setDragEnable(false);
        kpContentContainer.getWrapper().setOnReloadListener(PageInitThirdClickListener.create(this));

        weekFixheaderLayout.setUpdateListener(new FixHeaderScrollLayout.UpdateListener() {

            @Override
            public void updateArea() {
                // The report block pins the first header; the analysis block is split at its train title when present
                List<FixHeaderScrollLayout.AreaInfo> areaList = new ArrayList<FixHeaderScrollLayout.AreaInfo>();
                // First area runs from the report block's top to the training block's top; its
                // extra value is 48dp and 37dp, each converted to pixels and then summed.
                areaList.add(new FixHeaderScrollLayout.AreaInfo(
                        weekReportBlock.getTop(),
                        weekExpTrain.getTop(),
                        DimenUtils.dp2px(48.0F) + DimenUtils.dp2px(37.0F)
                ));
                if (adgAnaContent != null) {
                    View adgAnaHeader = null;
                    // The analysis header counts only while the pager frame is visible; otherwise
                    // it stays null and the split below depends on the tab title alone.
                    if (adgAnaContent.pagerFrame.getVisibility() == View.VISIBLE) {
                        adgAnaHeader = adgAnaContent.getView().findViewById(R.id.adg_analysis_header);
                    }
                    View tabView = null;
                    // The train title is searched in the current pager page when there is one,
                    // otherwise in the whole analysis view.
                    if (adgAnaContent.getCurrentPage() != null) {
                        tabView = adgAnaContent.getCurrentPage().findViewById(R.id.train_title);
                    } else {
                        tabView = adgAnaContent.getView().findViewById(R.id.train_title);
                    }
                    if (adgAnaHeader != null) {
                        // -1 marks that no train title was found, selecting the unsplit branch
                        // below.
                        int tabTopY = -1;
                        if (tabView != null) {
                            tabTopY = DimenUtils.getTopRelativeToIndirectParent(tabView, weekExpTrain);
                        }
                        // With the title 300 px down inside a training block spanning 1200 to
                        // 2000, the areas become 1200..1500 and 1500..2000.
                        if (tabTopY != -1) {
                            areaList.add(new FixHeaderScrollLayout.AreaInfo(weekExpTrain.getTop(), weekExpTrain.getTop() + tabTopY));
                            areaList.add(new FixHeaderScrollLayout.AreaInfo(weekExpTrain.getTop() + tabTopY, weekExpTrain.getBottom()));
                        } else {
                            areaList.add(new FixHeaderScrollLayout.AreaInfo(weekExpTrain.getTop(), weekExpTrain.getBottom()));
                        }
                    } else if (tabView != null) {
                        int tabTopY = DimenUtils.getTopRelativeToIndirectParent(tabView, weekExpTrain);
                        areaList.add(new FixHeaderScrollLayout.AreaInfo(weekExpTrain.getTop() + tabTopY, weekExpTrain.getBottom()));
                    }

                }


                weekFixheaderLayout.setAreaList(areaList);
            }

            @Override
            public void updateHeader(Object fixHeaderInstance, int pos) {
                // Positions other than 0, 1 and 2 leave title, icon and controls as they were, yet
                // still make the header visible.
                mWeekHeaderHolder.getTarget().setVisibility(View.VISIBLE);
                TextView title = mWeekHeaderHolder.weekHeaderTitle;
                View selectBlock = mWeekHeaderHolder.weekReportHeader2;
                ImageView tagView = mWeekHeaderHolder.weekHeaderTag;
                View tabsFrame = mWeekHeaderHolder.indicatorFrame;
                View linkReportHistory = mWeekHeaderHolder.weekIndexFilter;
                if (pos == 0) {
                    selectBlock.setVisibility(VISIBLE);
                    tabsFrame.setVisibility(GONE);
                    title.setText("周数据一览");
                    title.setTextColor(getResources().getColor(R.color.color_f4_61));

                    tagView.setImageResource(R.drawable.week_report_header_tag);

                    linkReportHistory.setVisibility(VISIBLE);
                } else if (pos == 1) {
                    selectBlock.setVisibility(GONE);
                    // The tabs frame follows the analysis pager frame's visibility, so it shows
                    // only while the adgroup pager is on screen.
                    tabsFrame.setVisibility(adgAnaContent.pagerFrame.getVisibility() == VISIBLE ? VISIBLE : GONE);
                    title.setText("帮你解读");
                    title.setTextColor(getResources().getColor(R.color.color_4b_81));

                    tagView.setImageResource(R.drawable.icon_adg_analysis);

                    linkReportHistory.setVisibility(GONE);
                } else if (pos == 2) {
                    selectBlock.setVisibility(GONE);
                    tabsFrame.setVisibility(GONE);
                    title.setText("一周快讯");
                    title.setTextColor(getResources().getColor(R.color.color_44_b8));
                    tagView.setImageResource(R.drawable.week_report_train_icon);

                    linkReportHistory.setVisibility(GONE);
                }
            }

        });

        reqApi(true);
    }

    /**
     * Records the Report_History event, then opens the past-report activity from the hosting
     * activity.
     */
    void launchReportHistory(View view) {
        KeplerUtWidget.utWidget(getContext(), KeplerUtWidget.TargetEvents.Report_History);
        WeekReportPassLookActivity.launchActivity(ActivityUtils2.getActivity(getContext()));
    }

    void onFilterClick(View view) {
        KeplerUtWidget.utWidget(getContext(), KeplerUtWidget.TargetEvents.Target_Select_Click);
        showFilterPage();
    }

    void onReloadClick(View view) {
        // Reload always shows the loading state, since refresh is true.
        reqApi(true);
    }

    public WeekHeaderHolder getWeekHeader() {
        return mWeekHeaderHolder;
    }

    /**
     * Reads mReqCache[0] as a GetweeklyreportResponseData when it has arrived.
     * minSelectCount is 9 when show is called, then replaced by the server's minSelectField if present.
     */
    private void showFilterPage() {
        UserFieldWrapper userFieldWrapper = UserFieldWrapper.create(LayoutInflater.from(getContext()));
        userFieldWrapper.minSelectCount = 9L;
        userFieldWrapper.setTitle("报表指标选择");
        userFieldWrapper.show(baseNavBar, 0, 0);
        if (mReqCache[0] != null) {
            // The cast holds because loadData writes only GetweeklyreportResponseData into slot 0.
            userFieldWrapper.minSelectCount = ((GetweeklyreportResponseData) mReqCache[0]).minSelectField;
        }
        userFieldWrapper.startFetchData(14, "allField");
        // The listener is attached after startFetchData is called.
        userFieldWrapper.setOnListUpdatedListener(FilterListUpdateListener.create(this));
    }

    /**
     * Requests the report again through the overload that takes no boolean and renders it with
     * loadReport, but the new response is not written to mReqCache; an error is only printed.
     */
    void commitFilterSelection() {
        KeplerUtWidget.utWidget(getContext(), KeplerUtWidget.TargetEvents.Target_Select_Commit);
        Version16Req.GetweeklyreportRequest(weekCompareType, startTimeStr, endTimeStr).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Object response) {
                handleReport((GetweeklyreportResponseData) response);
            }

            public void handleReport(GetweeklyreportResponseData response) {
                loadReport(response);
            }
        });
    }

    /**
     * merge passes each response to onNext in the order they arrive and calls onCompleted only
     * after all three finish; an error from any request ends the stream, so loadCache is skipped
     * and the error view shows even if other responses were already rendered.
     */
    public void reqApi(final boolean refresh) {
        Observable.merge(
                Version16Req.GetweeklyreportRequest(false, weekCompareType, startTimeStr, endTimeStr),
                Version16Req.GetweeklyreportexplainRequest(false, weekCompareType, startTimeStr, endTimeStr),
                Version16Req.FindlastweekhottraininglistRequest(false, startTimeStr, endTimeStr)).subscribe(new Subscriber() {
            @Override
            public void onStart() {
                // onStart runs before the requests are subscribed, so the loading state is already
                // showing when the first response can arrive.
                if (refresh) {
                    kpContentContainer.getWrapper().startLoading();
                }
            }

            @Override
            public void onCompleted() {
                loadCache();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                kpContentContainer.getWrapper().showError(false);
            }

            @Override
            public void onNext(Object iMTOPDataObject) {
                handleData((IMTOPDataObject) iMTOPDataObject);
            }

            public void handleData(IMTOPDataObject iMTOPDataObject) {
                loadData(iMTOPDataObject);
            }
        });
    }

    /**
     * Called after all three requests complete. With all slots empty it shows the error view; with
     * no report, it ends loading here because loadReport never ran.
     */
    public void loadCache() {
        if (mReqCache[0] == null && mReqCache[1] == null && mReqCache[2] == null) {
            kpContentContainer.getWrapper().showError(false);
        } else {
            if (mReqCache[0] == null) {
                kpContentContainer.getWrapper().finishLoad();
            }
            GetweeklyreportResponseData data = (GetweeklyreportResponseData) mReqCache[0];
            // A report whose fieldList or selectableComparedTimeStrList is empty is passed on as
            // null, the same test loadReport uses to skip its content; e.g. an empty fieldList
            // with three compared weeks still passes null.
            loadExpTrain(
                    data != null && (CollectionUtils.isEmpty(data.fieldList) || CollectionUtils.isEmpty(data.selectableComparedTimeStrList)) ? null : data,
                    (GetweeklyreportexplainResponseData) mReqCache[1],
                    (FindlastweekhottraininglistResponseData) mReqCache[2]);
        }
    }

    /**
     * Responses of any other type are ignored and leave the cache unchanged.
     */
    public void loadData(IMTOPDataObject iMTOPDataObject) {
        if (iMTOPDataObject instanceof GetweeklyreportResponseData) {
            mReqCache[0] = iMTOPDataObject;
            loadReport((GetweeklyreportResponseData) iMTOPDataObject);
        } else if (iMTOPDataObject instanceof GetweeklyreportexplainResponseData) {
            mReqCache[1] = iMTOPDataObject;
        } else if (iMTOPDataObject instanceof FindlastweekhottraininglistResponseData) {
            mReqCache[2] = iMTOPDataObject;
        }
    }

    /**
     * Inner, not static, so the tab handlers reach the page's adgAnaContent. The header tabs at
     * positions 0, 1 and 2 stand for the exception, added and paused adgroup lists, matching what
     * loadExpTrain hides.
     */
    public class WeekHeaderHolder extends BaseHolder {
        @BindView(R.id.week_header_title)
        public TextView weekHeaderTitle;

        @BindView(R.id.week_index_filter)
        public TextView weekIndexFilter;

        @BindView(R.id.report_select_time)
        public TextView reportSelectTime;

        @BindView(R.id.report_compare_tv)
        public TextView reportCompareTv;

        @BindView(R.id.report_compare_tag)
        public ImageView reportCompareTag;

        @BindView(R.id.week_report_header2)
        public FrameLayout weekReportHeader2;

        @BindView(R.id.week_header_tag)
        ImageView weekHeaderTag;

        @BindView(R.id.week_report_compare_block)
        LinearLayout weekReportCompareBlock;

        @BindView(R.id.week_report_header_unknown)
        ImageView weekReportHeaderUnknown;

        @BindView(R.id.indicator_frame)
        View indicatorFrame;
        @BindView(R.id.week_report_data_analysis_tabs)
        ViewGroup tabs;

        @BindView(R.id.indicator_layer)
        ViewGroup indicator;

        public WeekHeaderHolder(View target) {
            super(target);
            // Clickable so touches on the pinned header are taken by it rather than passed to the
            // content beneath.
            target.setClickable(true);
            // tabs is read right after super(target), so the fields must already be bound by then;
            // child positions 0 to 2 forward to selectTab 1 to 3.
            tabs.getChildAt(0).setOnClickListener(v -> selectTabOne());
            tabs.getChildAt(1).setOnClickListener(v -> selectTabTwo());
            tabs.getChildAt(2).setOnClickListener(v -> selectTabThree());
        }

        void selectTabOne() {
            // A tap before loadExpTrain has built the analysis content is ignored.
            if (adgAnaContent != null) {
                adgAnaContent.selectTab(1);
            }
        }

        void selectTabTwo() {
            if (adgAnaContent != null) {
                adgAnaContent.selectTab(2);
            }
        }

        void selectTabThree() {
            if (adgAnaContent != null) {
                adgAnaContent.selectTab(3);
            }
        }
    }

    private WeekHeaderHolder mWeekHeaderHolder;

    /**
     * A null report is ignored and leaves loading running. Full report content is built only when
     * both the compared-week list and the field list are non-empty, while the divider below is
     * shown in every non-null case; loadExpTrain can hide it again.
     */
    public void loadReport(GetweeklyreportResponseData data) {

        if (null == data)
            return;

        kpContentContainer.getWrapper().finishLoad();

        // Stores the served compared week type before any content check, so even a report without
        // fields updates the preference.
        AppPreferences.setWeekReportWeeklyType(data.request.getComparedWeekType());

        if (!(CollectionUtils.isEmpty(data.selectableComparedTimeStrList)) && !(CollectionUtils.isEmpty(data.fieldList))) {
            mWeekHeaderHolder.getTarget().setVisibility(View.VISIBLE);
            weekReportBlock.setVisibility(VISIBLE);
            // A new ReportWeekContent is made on each call and replaces the previous one, since
            // the block is emptied before it is added.
            reportWeekContent = new ReportWeekContent(getContext());
            reportWeekContent.setWeekPage(this);

            final ParamRunnable bubbleRunnable = new ParamRunnable(mWeekHeaderHolder.weekReportHeaderUnknown) {
                @Override
                public void runP(Object obj) {
                    showBubble((View) obj);
                }

                public void showBubble(View view) {
                    // The bubble closes on any touch inside or outside it.
                    RelativePos relativePos = new RelativePos(0, 2);
                    View contentView = LayoutInflater.from(WeekReportPage.this.getContext()).inflate(R.layout.week_bubble_layout, null);
                    BubbleTextView bubbleTextView = (BubbleTextView) contentView.findViewById(R.id.popup_bubble);
                    BubblePopupWindow popupWindow = new BubblePopupWindow(contentView, bubbleTextView);
                    popupWindow.setCancelOnTouch(true);
                    popupWindow.setCancelOnTouchOutside(true);
                    popupWindow.showArrowTo(view, relativePos, 0, 0);
                }
            };
            // For compared week type 2 the hint icon shows; the bubble pops up on its own 500 ms
            // later only while no tips flag is stored, and the flag is set right away, so each
            // later load skips it.
            if (data.request.getComparedWeekType() == 2) {
                mWeekHeaderHolder.weekReportHeaderUnknown.setVisibility(View.VISIBLE);
                if (!AppPreferences.hasWeekReportTips()) {
                    postDelayed(bubbleRunnable, 500);
                }
                AppPreferences.setWeekReportTips();
            } else {
                mWeekHeaderHolder.weekReportHeaderUnknown.setVisibility(View.GONE);
            }
            // The hint icon's tap shows the same bubble on demand, whatever the stored flag.
            mWeekHeaderHolder.weekReportHeaderUnknown.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    bubbleRunnable.runP(view);
                }
            });
            mWeekHeaderHolder.weekReportCompareBlock.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The compare selector pops up from the pinned header frame and uses the
                    // content built in this call.
                    reportWeekContent.showSelectPop(weekFixHeader);
                }
            });
            mWeekHeaderHolder.weekIndexFilter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeplerUtWidget.utWidget(getContext(), KeplerUtWidget.TargetEvents.Target_Select_Click);
                    showFilterPage();
                }
            });
            reportWeekContent.loadData(data);
            weekReportBlock.removeAllViews();
            weekReportBlock.addView(reportWeekContent);
        }
        weekReportBlockDivider.setVisibility(View.VISIBLE);
    }

    ReportWeekContent reportWeekContent;

    /**
     * The divider is hidden when the explanation is missing or all three of its lists are empty,
     * since && binds tighter than ||. The analysis content is rebuilt only when the explanation or
     * the training list is present; otherwise the block stays empty and adgAnaContent keeps any
     * earlier instance.
     */
    public void loadExpTrain(GetweeklyreportResponseData data, GetweeklyreportexplainResponseData response, FindlastweekhottraininglistResponseData trainListResponse) {
        if (response == null || CollectionUtils.isEmpty(response.pausedAdgroupList) && CollectionUtils.isEmpty(response.addedAdgroupList) && CollectionUtils.isEmpty(response.exceptionAdgroupList)) {
            weekReportBlockDivider.setVisibility(View.GONE);
        }

        weekExpTrain.removeAllViews();
        if (response != null || trainListResponse != null) {
            adgAnaContent = AdgAnalisysContent.create(getContext(), weekExpTrain);
            adgAnaContent.applyData(data, response, trainListResponse);
            // scrollIndicator moves the indicator layer horizontally to a given x.
            adgAnaContent.setPagerOnScrollChangedListener(ExpTrainScrollListener.create(this));
            weekExpTrain.addView(adgAnaContent.getView());
            weekExpTrain.setVisibility(View.VISIBLE);
        }

        // Hide the header tab of every empty adgroup list
        if (response == null || isEmptyList(response.exceptionAdgroupList)) {
            // Each empty list removes whatever indicator child is then at index 1, while tabs are
            // hidden by fixed index; with the exception and added lists both empty, the first two
            // children after index 0 are removed and tabs 0 and 1 hidden.
            mWeekHeaderHolder.indicator.removeView(mWeekHeaderHolder.indicator.getChildAt(1));
            mWeekHeaderHolder.tabs.getChildAt(0).setVisibility(View.GONE);
        }
        if (response == null || isEmptyList(response.addedAdgroupList)) {
            mWeekHeaderHolder.indicator.removeView(mWeekHeaderHolder.indicator.getChildAt(1));
            mWeekHeaderHolder.tabs.getChildAt(1).setVisibility(View.GONE);
        }
        if (response == null || isEmptyList(response.pausedAdgroupList)) {
            mWeekHeaderHolder.indicator.removeView(mWeekHeaderHolder.indicator.getChildAt(1));
            mWeekHeaderHolder.tabs.getChildAt(2).setVisibility(View.GONE);
        }

    }

    void scrollIndicator(View view, int x, int y, int oldX, int oldY) {
        // Only the x offset is used; y is held at 0 so the indicator scrolls horizontally alone.
        mWeekHeaderHolder.indicator.scrollTo(x, 0);
    }

    private boolean isEmptyList(List<?> list) {
        // A null list counts as empty, as does a list with no items.
        return null == list || list.isEmpty();
    }
}
