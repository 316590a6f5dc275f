/*
 * Shows a paged list of lucky-money records from FindLuckMoneyRecodesRequest, optionally filtered
 * by a date range picked in a calendar. onCreate binds the views, subscribes to DateRangeEvent and
 * then calls init, which sets up the container, list and load-more footer and sends the first
 * request. Every request reads the shared mPageNo, startDate and endDate fields. A successful
 * response adds its records to mData and advances mPageNo. Reload and a new date range reset
 * mPageNo to 1, so the next response replaces the list instead of extending it.
 */
package com.taobao.kepler.zuanzhan.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.event.AdEvents;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.network.model.LuckMoneyRecordDTO;
import com.taobao.kepler.network.response.FindLuckMoneyRecodesResponseData;
import com.taobao.kepler.rx.SimpleSubscriber;
import com.taobao.kepler.rx.rxreq.timestamp.TimestampApi;
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.utils.CollectionUtils;
import com.taobao.kepler.widget.base.ActivityUtils2;
import com.taobao.kepler.widget.calendar.CalLauncher;
import com.taobao.kepler.widget.loadmore.RecyclerLoadMore;
import com.taobao.kepler.widget.nav.KNavBar;
import com.taobao.kepler.widget.recyclerview.DRecyclerView;
import com.taobao.kepler.zuanzhan.ResourceIds;
import com.taobao.kepler.zuanzhan.network.rxreq.ZzRxRequests;
import com.taobao.kepler.zuanzhan.ui.adapter.ZProfitAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import rx.Subscriber;

/**
 * 幸运钻展收益明细
 */
public class ZzLuckyProfitActivity extends BaseActivity {

    /**
     * Both stay null until a DateRangeEvent arrives; until then reqApi sends null date strings, so
     * the first load is unfiltered.
     */
    Date startDate, endDate;

    @BindView(R.id.recyclerLoadmore)
    RecyclerLoadMore recyclerLoadmore;
    @BindView(R.id.drecyclerview)
    DRecyclerView drecyclerview;
    @BindView(R.id.kpContainer)
    KPContentContainer kpContainer;
    @BindView(R.id.knavBar)
    KNavBar knavBar;
    @BindView(R.id.profit_date_area)
    TextView dateArea;

    private ZProfitAdapter mAdapter;

    /**
     * Holds every record loaded since the last page-1 response; the whole list is handed to the
     * adapter after each page.
     */
    public List<LuckMoneyRecordDTO> mData = new ArrayList<>();
    /**
     * Page to ask for next, starting at 1; only a successful non-null response advances it, so a
     * retry after a failure repeats the same page.
     */
    long mPageNo = 1;
    /**
     * Filled in by the timestamp request started in init; it stays null if the calendar is opened
     * before that request emits.
     */
    private Date nowDate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.zz_activity_lucky_profit);
        ButterKnife.bind(this);
        // The subscription is set up before init sends its request.
        initBus();
        init();
    }

    private void initBus() {
        RxEventBus.getDefault()
                .onEvent(AdEvents.DateRangeEvent.class,
                        ActivityUtils2.getRxActivity(getContext()))
                .subscribe(e -> onDateRangeEvent(e));
    }

    // Only reacts to date ranges picked for this activity instance
    void onDateRangeEvent(AdEvents.DateRangeEvent e) {
        if (e.hash(hashCode())) {
            this.startDate = e.mStartDate;
            this.endDate = e.mEndDate;
            mPageNo = 1;
            // Display format for the header label; the request uses its own yyyy-MM-dd format in
            // reqApi.
            DateFormat dateFormat = new  SimpleDateFormat("yyyy年MM月dd日");
            dateArea.setText(dateFormat.format(startDate)+"-"+dateFormat.format(endDate));
            // Passing false skips the full-screen loading state, so the old list stays visible
            // until the page-1 response clears and replaces it.
            reqApi(false);
        }
    }

    private void init() {
        // Runs alongside the first list request; its result is used only by the calendar button.
        TimestampApi.getTimestampRequest().subscribe(new SimpleSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                handleTimestamp((Date)o);
            }

            public void handleTimestamp(Date date) {
                nowDate = date;
            }
        });

        knavBar.getRightBtn().setOnClickListener(view -> onCalendarClick(view));

        kpContainer.getWrapper().setDragEnable(true);
        kpContainer.getWrapper().setPtrDragView(drecyclerview);
        // Pull-to-refresh and the reload button both restart from page 1.
        kpContainer.getWrapper().setOnReloadListener(view -> onReloadRequested(view));

        final DRecyclerView.LayoutStyle config = new DRecyclerView.LayoutStyle();
        config.mHasFooter = true;
        config.mDividerPaddingL = (int) getResources().getDimension(ResourceIds.dimen.dimen_15);
        drecyclerview.initStyle(config);
        mAdapter = new ZProfitAdapter();
        drecyclerview.setAdapter(mAdapter);

        recyclerLoadmore.useDefaultFooter();
        // Load-more keeps the current mPageNo, so it fetches the page after the last one that
        // succeeded.
        recyclerLoadmore.setLoadMoreHandler(loadMoreContainer -> onLoadMore(loadMoreContainer));
        // true makes onStart show the container's loading state for this first request only.
        reqApi(true);
    }

    void onCalendarClick(View view) {
        CalLauncher.getInstance().launch(this, 2, 2, nowDate);
    }

    void onReloadRequested(View view) {
        mPageNo = 1;
        reqApi(false);
    }
    void onLoadMore(LoadMoreContainer loadMoreContainer) {
        loadData(false);
    }
    private void loadData(boolean refresh) {
        reqApi(refresh);
    }

    private void reqApi(final boolean refresh) {
        String startDateStr = null;
        String endDateStr = null;
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The filter is sent only when both ends are set; otherwise both strings stay null.
        if(startDate!=null&&endDate!=null) {
            startDateStr = dateFormat.format(startDate);
            endDateStr = dateFormat.format(endDate);
        }

        ZzRxRequests.FindLuckMoneyRecodesRequest(startDateStr, endDateStr, mPageNo).subscribe(
                new Subscriber<FindLuckMoneyRecodesResponseData>() {

                    @Override
                    public void onStart() {
                        if (refresh) kpContainer.getWrapper().startLoading();
                    }

                    @Override
                    public void onCompleted() {
                        kpContainer.getWrapper().finishLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        kpContainer.getWrapper().finishLoad();
                        // A first-page failure replaces the content with the error view, while a
                        // later-page failure only marks the footer and keeps the records already
                        // shown.
                        if (mPageNo == 1) kpContainer.getWrapper().showError(false);
                        else recyclerLoadmore.loadMoreError();
                    }

                    @Override
                    public void onNext(FindLuckMoneyRecodesResponseData rpt) {
                        handleResponse(rpt);
                    }

                    public void handleResponse(FindLuckMoneyRecodesResponseData rpt) {
                        kpContainer.getWrapper().finishLoad();
                        // On page 1 the old records are dropped first, so a refresh never mixes
                        // old and new pages; an empty or null first page shows the empty view and
                        // leaves mPageNo at 1.
                        if (mPageNo == 1) {
                            CollectionUtils.clear(mData);
                            if (rpt == null || CollectionUtils.isEmpty(rpt.result)){
                                kpContainer.getWrapper().showEmpty();
                                return;
                            }
                        }
                        // A null response on a later page counts as a load-more error and does not
                        // advance the page.
                        if (rpt == null) {
                            recyclerLoadmore.loadMoreError();
                            return;
                        }
                        recyclerLoadmore.loadMoreHandler(rpt.result, mPageNo == 1);
                        if (!CollectionUtils.isEmpty(rpt.result)) mData.addAll(rpt.result);
                        mAdapter.setList(mData);
                        mAdapter.notifyDataSetChanged();
                        // Example: page 1 returns 10 records (mData 10, mPageNo 2), then load-more
                        // returns 5 (mData 15, mPageNo 3).
                        mPageNo++;
                    }
                }
        );
    }

}
