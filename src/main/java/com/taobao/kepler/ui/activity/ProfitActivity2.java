/*
 * Shows account exchange records page by page for an optional date range, with a load-more footer,
 * a reloadable content wrapper and a calendar picker on the nav bar. onCreate binds the views,
 * subscribes to calendar events, then init wires listeners, sends the first request and fetches
 * the current time for the range label. reqApi sends mPageNo and the chosen dates; handleResponse
 * appends results to mData, which the adapter shows, then advances mPageNo. Picking a range or
 * reloading resets mPageNo to 1, so the next response replaces the list instead of extending it.
 */
package com.taobao.kepler.ui.activity;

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
import com.taobao.kepler.network.model.AccountExchangeRecord;
import com.taobao.kepler.network.response.FindPagedCustFinexItemsResponseData;
import com.taobao.kepler.rx.RxSubscriber;
import com.taobao.kepler.rx.rxreq.Version16Req;
import com.taobao.kepler.rx.rxreq.timestamp.TimestampApi;
import com.taobao.kepler.ui.adapter.DProfitAdapter;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.CollectionUtils;
import com.taobao.kepler.utils.CalUtils;
import com.taobao.kepler.video.util.ContextHelper;
import com.taobao.kepler.widget.calendar.CalLauncher;
import com.taobao.kepler.widget.loadmore.RecyclerLoadMore;
import com.taobao.kepler.widget.nav.KNavBar;
import com.taobao.kepler.widget.recyclerview.DRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import rx.Subscriber;

@Route(path = "/kepler/accountdetail")
public class ProfitActivity2 extends ZtcBaseActivity {
    /**
     * Holds every page loaded so far; it is cleared only when a page-1 response arrives.
     */
    public List<AccountExchangeRecord> mData = new ArrayList<>();
    private DProfitAdapter mAdapter;

    @BindView(R.id.drecyclerview)
    DRecyclerView drecyclerview;
    @BindView(R.id.recyclerLoadmore)
    RecyclerLoadMore recyclerLoadmore;
    @BindView(R.id.kpContainer)
    KPContentContainer kpContainer;
    @BindView(R.id.knavBar)
    KNavBar knavBar;

    @BindView(R.id.profit_date_area)
    TextView profitDateArea;

    /**
     * Next page to request; it rises by one after each applied response and goes back to 1 on
     * reload or a new range.
     */
    long mPageNo = 1;
    /**
     * Both stay null until a calendar event arrives; while either is null, requests carry no
     * dates.
     */
    Date endDate;
    Date startDate;
    /**
     * Set from the timestamp request and passed to the calendar launcher; it is null until that
     * request answers.
     */
    Date mNowDate;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit2);
        // Binding must follow setContentView because the views are looked up in the window.
        ButterKnife.bind(this);
        initBus();
        init();
    }

    private void initBus() {
        RxEventBus.getDefault()
                .onEvent(AppEvents.CalendarEvent.class, ContextHelper.getRxActivity(this))
                .subscribe(this::onCalendarEvent);
    }

    void onCalendarEvent(AppEvents.CalendarEvent event) {
        // Calendar events go through a shared bus, so only events that match this instance's
        // hashCode are handled.
        if (event.hash(hashCode())) {
            startDate = event.mStartDate;
            endDate = event.mEndDate;
            // The label uses a Chinese year-month-day pattern, while reqApi formats the same dates
            // as yyyy-MM-dd.
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日");
            profitDateArea.setText(sdf.format(startDate)+"-"+sdf.format(endDate));
            // Resetting to page 1 makes handleResponse clear the old records before it shows the
            // new range.
            mPageNo=1;
            reqApi(false);
        }
    }

    private void init() {

        knavBar.getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeplerUtWidget.utWidget(ProfitActivity2.this, KeplerUtWidget.UtEvent.DatePicker_Click);
                // mNowDate may still be null here if the timestamp request has not answered yet.
                CalLauncher.getInstance().launch(ProfitActivity2.this,
                        1, 2,mNowDate);
            }
        });

        kpContainer.getWrapper().setDragEnable(true);
        kpContainer.getWrapper().setPtrDragView(drecyclerview);
        // A reload restarts from page 1 without the full loading indicator.
        kpContainer.getWrapper().setOnReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageNo=1;
                reqApi(false);
            }
        });
        DRecyclerView.LayoutStyle style= new DRecyclerView.LayoutStyle();
        style.mHasFooter=true;
        style.mDividerPaddingL=(int)this.getResources().getDimension(R.dimen.dimen_15);
        this.drecyclerview.initStyle(style);

        mAdapter = new DProfitAdapter();
        drecyclerview.setAdapter(mAdapter);
        recyclerLoadmore.useDefaultFooter();
        recyclerLoadmore.setLoadMoreHandler(this::onLoadMore);

        // The first request goes out before any range is chosen, so it is sent without dates.
        reqApi(true);

        // This only sets the label text; startDate and endDate stay null, so requests still send
        // no dates until a range comes from the calendar.
        TimestampApi.getTimestampRequest().subscribe(new RxSubscriber<Date>() {
            @Override
            public void onNext(Date data) {
                showDefaultDateRange(data);
            }

            public void showDefaultDateRange(Date nowDate){
                mNowDate=nowDate;
                if(nowDate!=null){
                    // The end is derived from mNowDate with offset 1 and the start from that end
                    // with offset 6; the results are shown but never stored in startDate or
                    // endDate.
                    Date end=CalUtils.getDateBefore(CalUtils.toDate(CalUtils.toCalendar(mNowDate)),1);
                    Date start=CalUtils.getDateBefore(end,6);
                    SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日");
                    profitDateArea.setText(sdf.format(start)+"-"+sdf.format(end));
                }
            }
        });
    }


    /**
     * The footer callback requests the current mPageNo without the full-screen loader.
     */
    void onLoadMore(LoadMoreContainer container){
        loadData(false);
    }

    private void loadData(boolean showLoading) {
        reqApi(showLoading);
    }

    private void reqApi(final boolean showLoading) {
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        final String startDateStr;
        String endDateStr=null;
        // Dates are sent only as a pair; if either one is missing, both strings stay null.
        if(startDate==null||endDate==null) startDateStr=null;
        else {
            startDateStr=sdf.format(startDate);
            endDateStr=sdf.format(endDate);
        }
        Version16Req.FindPagedCustFinexItemsRequest(mPageNo,startDateStr,endDateStr)
                .subscribe(new Subscriber<FindPagedCustFinexItemsResponseData>() {
                    @Override
                    public void onStart() {
                        // Only the first load in init shows the full loader; load-more and reloads
                        // pass false.
                        if (showLoading)
                            kpContainer.getWrapper().startLoading();
                    }

                    @Override
                    public void onCompleted() {
                        kpContainer.getWrapper().finishLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        kpContainer.getWrapper().finishLoad();
                        // On page 1 the whole content is replaced by an error view, from which the
                        // reload listener retries; later pages only mark the footer as failed, so
                        // the list stays.
                        if (mPageNo==1)
                            kpContainer.getWrapper().showError(false);
                        else
                            recyclerLoadmore.loadMoreError();
                    }

                    @Override
                    public void onNext(FindPagedCustFinexItemsResponseData data) {
                        handleResponse(data);
                    }

                    public void handleResponse(FindPagedCustFinexItemsResponseData data) {
                        kpContainer.getWrapper().finishLoad();

                        // Page 1 replaces the list, and a null or empty first page shows the empty
                        // view and returns before mPageNo changes.
                        if (mPageNo==1) {
                            CollectionUtils.clear(mData);
                            if(data==null|| CollectionUtils.isEmpty(data.result)){
                                kpContainer.getWrapper().showEmpty();
                                return;
                            }
                        }

                        // A null later page counts as a load-more failure; mPageNo is not
                        // advanced, so the next load-more asks for the same page again.
                        if (data==null) {
                            recyclerLoadmore.loadMoreError();
                            return;
                        }
                        // The footer is told about this page's items and whether it was the first;
                        // an empty later page adds nothing but still advances mPageNo.
                        recyclerLoadmore.loadMoreHandler(data.result,mPageNo==1);
                        if(!CollectionUtils.isEmpty(data.result)){
                            mData.addAll(data.result);
                        }
                        mAdapter.setList(mData);
                        mAdapter.notifyDataSetChanged();
                        // The page number advances only after the data is applied; for example,
                        // once page 1 is shown, the next load-more asks for page 2.
                        mPageNo++;
                    }
                });
    }

}
