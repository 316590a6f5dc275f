/*
 * Shows a paged list of finance records for an optional date range, with pull-to-refresh,
 * load-more and a calendar picker. onCreate binds views, subscribes to calendar events, wires the
 * list widgets, fetches a server timestamp for the calendar and requests the first page. Every
 * load goes through reqApi, which sends the range (or nulls when none is picked) together with
 * mPageNo. handleResult clears mData on page 1 and advances mPageNo after each page it accepts.
 * mData is the same list the adapter renders, so filling it and calling notifyDataSetChanged is
 * what refreshes the screen.
 */
package com.taobao.kepler.zuanzhan.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taobao.kepler.R;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.event.AppEvents;
import com.taobao.kepler.network.model.LuckMoneyRecordDTO;
import com.taobao.kepler.network.response.FindFinanceRecodesResponseData;
import com.taobao.kepler.rx.RxSubscriber;
import com.taobao.kepler.rx.rxreq.timestamp.TimestampApi;
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.utils.CollectionUtils;
import com.taobao.kepler.widget.calendar.CalLauncher;
import com.taobao.kepler.widget.loadmore.RecyclerLoadMore;
import com.taobao.kepler.widget.nav.KNavBar;
import com.taobao.kepler.widget.recyclerview.DRecyclerView;
import com.taobao.kepler.widget.base.ActivityUtils2;
import com.taobao.kepler.zuanzhan.ZzResources;
import com.taobao.kepler.zuanzhan.network.rxreq.ZzRxRequests;
import com.taobao.kepler.zuanzhan.ui.adapter.ZProfitAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscriber;

@Route(path = "/zuanshi/account_detail")
public class ZzProfitActivity extends BaseActivity {
    @BindView(ZzResources.IdResources.knavBar)
    KNavBar knavBar;
    @BindView(ZzResources.IdResources.kpContainer)
    KPContentContainer kpContainer;

    @BindView(ZzResources.IdResources.drecyclerview)
    DRecyclerView drecyclerview;

    @BindView(ZzResources.IdResources.recyclerLoadmore)
    RecyclerLoadMore recyclerLoadmore;

    @BindView(ZzResources.IdResources.profit_date_area)
    TextView dateArea;

    /**
     * This instance is handed to the adapter in init, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    public List<LuckMoneyRecordDTO> mData=new ArrayList<>();

    /**
     * Server time, set asynchronously by the timestamp request in init; it stays null until that
     * request delivers, and is passed to the calendar as it stands.
     */
    private Date nowDate;

    /**
     * Both stay null until a calendar event arrives; reqApi sends a range only when both are set.
     */
    private Date startDate;
    private Date endDate ;
    private ZProfitAdapter mAdapter;
    /**
     * Number of the next page to request; 1 means start over. onReload and calendar events reset
     * it to 1, and handleResult increments it after each page it accepts.
     */
    long mPageNo = 1L;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ZzResources.LayoutIds.zz_activity_profit);
        ButterKnife.bind(this);
        initBus();
        init();


    }
    private void initBus() {
        RxEventBus.getDefault().onEvent(AppEvents.CalendarEvent.class, ActivityUtils2.getRxActivity(this)).subscribe(
                this::onCalendarEvent);
    }

    void onCalendarEvent(AppEvents.CalendarEvent event) {
        // Acts only when event.hash accepts this activity's hashCode; any other calendar event is
        // dropped.
        if(event.hash(hashCode())){
            startDate = event.mStartDate;
            endDate = event.mEndDate;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            // The label joins the two dates with "-", using the year-month-day pattern with
            // Chinese unit characters.
            dateArea.setText(sdf.format(startDate)+"-"+sdf.format(endDate));
            // Going back to page 1 makes handleResult clear the old rows; false skips the
            // full-screen loading state.
            mPageNo = 1L;
            reqApi(false);
        }
    }

    private void init(){

        // Pull-to-refresh is driven by dragging the recycler view, and a reload calls onReload,
        // which starts over at page 1.
        kpContainer.getWrapper().setDragEnable(true);
        kpContainer.getWrapper().setPtrDragView(drecyclerview);
        kpContainer.getWrapper().setOnReloadListener(this::onReload);

        knavBar.getRightBtn().setOnClickListener(this::onRightBtnClick);

        DRecyclerView.LayoutStyle layoutStyle = new DRecyclerView.LayoutStyle();
        layoutStyle.mHasFooter=true;
        layoutStyle.mDividerPaddingL= (int) getResources().getDimension(ZzResources.DimenIds.dimen_15);
        drecyclerview.initStyle(layoutStyle);

        mAdapter = new ZProfitAdapter();
        mAdapter.setList(mData);
        drecyclerview.setAdapter(mAdapter);

        recyclerLoadmore.useDefaultFooter();
        recyclerLoadmore.setLoadMoreHandler(this::onLoadMore);
        // nowDate is filled only when this request delivers, so a calendar tap made before that
        // passes null.
        TimestampApi.getTimestampRequest().subscribe(new RxSubscriber() {
            @Override
            public void onNext(Object o) {
                updateNowDate((Date) o);
            }
            public void updateNowDate(Date now) {
                nowDate = now;
                 }
        });
        // The first load is the only one that shows the container's loading state.
        reqApi(true);

    }


    void onReload(View view) {
        mPageNo = 1L;
        reqApi(false);
    }

    void onRightBtnClick(View view) {
        CalLauncher.getInstance().launch(ZzProfitActivity.this,2,2,nowDate);
    }

    /**
     * Uses the current mPageNo, which the previous successful page already advanced, so this
     * fetches the following page.
     */
    void onLoadMore(in.srain.cube.views.loadmore.LoadMoreContainer handler) {
        loadData(false);
    }
    private void loadData(boolean b) {
        reqApi(b);
    }
    private void reqApi(boolean showLoading){
        String start=null;
        String end=null;
        // Request dates are sent as four-digit year, two-digit month and day joined by dashes.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // If either bound is missing, both are sent as null rather than half a range.
        if(startDate!=null&&endDate!=null){
          start = sdf.format(startDate);
          end= sdf.format(endDate);
        }
        ZzRxRequests.FindFinanceRecodesRequest(start,end,mPageNo).subscribe(new Subscriber() {
            @Override
            public void onStart() {
                if (showLoading) {
                    kpContainer.getWrapper().startLoading();
                }
            }

            @Override
            public void onCompleted() {
                kpContainer.getWrapper().finishLoad();
            }

            @Override
            public void onError(Throwable e) {
                kpContainer.getWrapper().finishLoad();
                // A failed first page replaces the whole container with the error view; a failed
                // later page only marks the footer, so rows already shown stay visible.
                if (mPageNo == 1) {
                    kpContainer.getWrapper().showError(false);
                } else {
                    recyclerLoadmore.loadMoreError();
                }
            }

            @Override
            public void onNext(Object o) {
                handleResult((FindFinanceRecodesResponseData) o);
            }
            public void  handleResult(FindFinanceRecodesResponseData data){
                kpContainer.getWrapper().finishLoad();
                // Page 1 discards earlier rows first; an empty or null first page shows the empty
                // state and returns before mPageNo advances, so the next attempt asks for page 1
                // again.
                if (mPageNo == 1L) {
                    CollectionUtils.clear(mData);
                    if (data == null || CollectionUtils.isEmpty(data.result)) {
                        kpContainer.getWrapper().showEmpty();
                        return;
                    }
                }

                // For later pages a null body counts as a failed load-more, and mPageNo is left
                // unchanged so a retry repeats the same page.
                if (data == null) {
                    recyclerLoadmore.loadMoreError();
                    return;
                }
                // Reports the page to the load-more footer; the second argument is true only for
                // the first page.
                recyclerLoadmore.loadMoreHandler(data.result,mPageNo==1);
                if(!CollectionUtils.isEmpty(data.result)){
                    mData.addAll(data.result);
                }
                mAdapter.notifyDataSetChanged();
                // Advances only after a page is accepted; for example, after page 1 returns rows
                // mPageNo becomes 2, and the next load-more asks for page 2.
                mPageNo++;
            }
        });

    }


}
