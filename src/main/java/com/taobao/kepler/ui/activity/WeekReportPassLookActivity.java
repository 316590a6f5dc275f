/*
 * Shows past weekly report periods in a paginated list that supports dragging, reload and
 * load-more. reqApi asks the server for the page numbered by mPageNo. On success, handleResponse
 * appends the results to mData, refreshes the adapter and advances mPageNo. A failure leaves
 * mPageNo alone, so the next request asks for the same page again. Page 1 is handled apart: it
 * clears earlier data, shows an empty screen when nothing comes back and shows a full error screen
 * on failure, while later pages report through the load-more footer.
 */
package com.taobao.kepler.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import app.report.model.WeeklyReportPeriod;
import com.taobao.kepler.network.response.FindweeklyreportversionlistResponseData;
import com.taobao.kepler.rx.rxreq.Version16Req;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.ui.view.weekreport.WeekPassRecyclerAdapter;
import com.taobao.kepler.utils.CollectionUtils;
import com.taobao.kepler.widget.loadmore.RecyclerLoadMore;
import com.taobao.kepler.widget.older.recyclerView.KRecyclerView;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import rx.Subscriber;

public class WeekReportPassLookActivity extends ZtcBaseActivity {

    WeekPassRecyclerAdapter mAdapter;

    @BindView(R.id.kpContainer)
    KPContentContainer kpContainer;
    @BindView(R.id.krecyclerview)
    KRecyclerView krecyclerview;
    @BindView(R.id.recyclerLoadmore)
    RecyclerLoadMore recyclerLoadmore;

    /**
     * Grows across pages and is handed whole to the adapter after each response.
     */
    public List<WeeklyReportPeriod> mData = new ArrayList<>();
    /**
     * Number of the next page to request, starting at 1.
     */
    long mPageNo = 1;

    public static void launchActivity(Activity host) {
        Intent intent = new Intent();
        intent.setClass(host, WeekReportPassLookActivity.class);
        host.startActivity(intent);
        host.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setContentView(R.layout.week_report_pass_look_layout);
        ButterKnife.bind(this);
        kpContainer.getWrapper().setDragEnable(true);
        kpContainer.getWrapper().setPtrDragView(krecyclerview);
        kpContainer.getWrapper().setOnReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload restarts from page 1 without the loading indicator; handleResponse then
                // clears mData.
                mPageNo = 1;
                reqApi(false);
            }
        });

        KRecyclerView.LayoutStyle style = new KRecyclerView.LayoutStyle();
        style.mHasFooter = true;
        krecyclerview.initStyle(style);

        mAdapter = new WeekPassRecyclerAdapter();
        krecyclerview.setAdapter(mAdapter);

        recyclerLoadmore.useDefaultFooter();
        recyclerLoadmore.setLoadMoreHandler(this::onLoadMore);

        reqApi(true);
    }

    void onLoadMore(LoadMoreContainer frame) {
        // Load-more fetches the next page; the false flag is passed on as showLoading, so no
        // full-screen loading is shown.
        loadData(false);
    }

    private void loadData(boolean isReset){
        reqApi(isReset);
    }

    private void reqApi(boolean showLoading){
        Version16Req.FindweeklyreportversionlistRequest(mPageNo).subscribe(new Subscriber() {
            @Override
            public void onStart() {
                if (showLoading) {
                    kpContainer.getWrapper().startLoading();
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(Object o) {
                handleResponse((FindweeklyreportversionlistResponseData) o);
            }

            @Override
            public void onError(Throwable e) {
                kpContainer.getWrapper().finishLoad();
                // mPageNo has not advanced, so a value of 1 here means the first page failed.
                if(mPageNo == 1) {
                    kpContainer.getWrapper().showError(false);
                }
                else{
                    recyclerLoadmore.loadMoreError();
                }
            }

            public void handleResponse(FindweeklyreportversionlistResponseData responseData){
                kpContainer.getWrapper().finishLoad();

                if(mPageNo == 1) {
                    CollectionUtils.clear(mData);
                    // An empty or null first page stops here without advancing mPageNo.
                    if (responseData == null || CollectionUtils.isEmpty(responseData.result)) {
                        kpContainer.getWrapper().showEmpty2();
                        return;
                    }
                }

                // A null body on a later page shows a footer error and leaves mPageNo unchanged.
                if (responseData == null) {
                    recyclerLoadmore.loadMoreError();
                    return;
                }
                // Passes the load-more widget this page's results and whether this is the first
                // page.
                recyclerLoadmore.loadMoreHandler(responseData.result, mPageNo == 1);

                if (!CollectionUtils.isEmpty(responseData.result)){
                    mData.addAll(responseData.result);
                }

                mAdapter.setList(mData);
                mAdapter.notifyDataSetChanged();
                // Advanced only on success; for example, after pages 1 and 2 load, mPageNo is 3
                // for the next load-more.
                mPageNo++;
            }
        });
    }


}
