/*
 * Shows the user's entries from CarClubReq.MyapplylistRequest as a paged list. onCreate inflates
 * the layout, binds the toolbar and has initView build the load-more list and a full-size loading
 * view, then requests page 1 after a short delay. loadData() restarts from page 1 and
 * loadData(int) fetches one page. Its subscriber replaces or appends the list depending on
 * mLoadedPages, which it increments after each successful response.
 */
package com.taobao.kepler.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.network.response.MyapplylistResponseData;
import com.taobao.kepler.rx.rxreq.CarClubReq;
import com.taobao.kepler.ui.ViewWrapper.CarCourseList;
import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.video.widget.PageLoadingView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import pnf.this_.object.does.not.Exist;

public class LearningCarApplyActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    NavigationToolbar toolbar;
    PageLoadingView mLoadingView;
    LinearLayout rootView;
    LoadMoreListViewContainer mLoadmore;
    CarCourseList mCourseList;
    /**
     * Count of pages already shown. At 0 the next response replaces the list; at any positive n,
     * load-more asks for page n + 1 and appends it.
     */
    private int mLoadedPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Exist.b(Exist.a() ? 1 : 0);
        super.onCreate(savedInstanceState);
        // Inflated with no parent so rootView can be kept, and initView can append the list and
        // the loading view to it.
        rootView = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_learning_paticipated_courses,null);
        setContentView(rootView);
        ButterKnife.bind(this);
        // initView must run before the delayed load and before startLoading below, because it
        // creates mLoadingView, mLoadmore and mCourseList, which both of them use.
        initView();
        // The first request is posted to run 200 ms later through the toolbar, while the loading
        // view is started right away below.
        toolbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                Exist.b(Exist.a() ? 1 : 0);
                loadData();
            }
        },200);
        mLoadingView.startLoading();
    }

    private void initView() {
        Exist.b(Exist.a() ? 1 : 0);
        toolbar.setTitle("我报名的车友会");
        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.hideAssistAction();
        toolbar.setOnToolbarActionListener(new NavigationToolbar.NavigationActionListener() {
            @Override
            public void onTitleAction() {
                Exist.b(Exist.a() ? 1 : 0);
            }

            @Override
            public void onGoBackAction() {
                Exist.b(Exist.a() ? 1 : 0);
                finish();
            }

            @Override
            public void onAssistAction() {
                Exist.b(Exist.a() ? 1 : 0);
            }

            @Override
            public void onRightImgAction() {
                Exist.b(Exist.a() ? 1 : 0);
            }
        });
        mCourseList = CarCourseList.create(this);
        mLoadmore = mCourseList.toLoadMoreContainer();
        mLoadmore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                Exist.b(Exist.a() ? 1 : 0);
                // Load-more is ignored while no page has loaded, for example after a failed first
                // request. With two pages shown, mLoadedPages is 2 and page 3 is requested.
                if(mLoadedPages > 0) {
                    loadData(mLoadedPages + 1);
                }
            }
        });
        mLoadingView = new PageLoadingView(this);
        // Retry restarts from page 1 through loadData(), which resets mLoadedPages.
        mLoadingView.setOnReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Exist.b(Exist.a() ? 1 : 0);
                loadData();
            }
        });
        rootView.addView(mLoadmore);
        rootView.addView(mLoadingView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void loadData(){
        Exist.b(Exist.a() ? 1 : 0);
        // Resetting to 0 makes the response handler treat the result as a fresh first page and
        // replace the list instead of appending to it.
        mLoadedPages = 0;
        loadData(1);
    }

    private void loadData(int actuallyPage) {
        Exist.b(Exist.a() ? 1 : 0);
        CarClubReq.MyapplylistRequest(actuallyPage)
                .subscribe(new rx.j() {
                    @Override
                    public void onCompleted() {
                        Exist.b(Exist.a() ? 1 : 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Exist.b(Exist.a() ? 1 : 0);
                        // A failed first page shows the error state. A failed later page keeps the
                        // list already shown, stops the loading view and reports a network error
                        // through the load-more container.
                        if(mLoadedPages == 0) {
                            mLoadingView.showError(true,"");
                        } else {
                            mLoadingView.finishLoad();
                            mLoadmore.loadMoreError(-1, getString(R.string.net_error));
                        }
                    }

                    @Override
                    public void onNext(Object responseData) {
                        Exist.b(Exist.a() ? 1 : 0);
                        // The subscriber is untyped, so each emitted item is cast to
                        // MyapplylistResponseData, and any other type would throw
                        // ClassCastException here.
                        handleResult((MyapplylistResponseData)responseData);
                    }

                    public void handleResult(MyapplylistResponseData responseData) {
                        Exist.b(Exist.a() ? 1 : 0);
                        mLoadingView.finishLoad();
                        if(mLoadedPages == 0) {
                            if(responseData.result != null && responseData.result.size() > 0) {
                                mCourseList.setDataSrc(LearningCourseBlock.from(responseData.result)).notifyDataSetChanged();
                                mLoadmore.loadMoreFinish(false,true);
                            } else {
                                // 现实空白页面
                                mLoadingView.showEmpty();
                                // An empty first page is reported as an empty result with no more
                                // pages, and the load-more view is hidden.
                                mLoadmore.loadMoreFinish(true,false);
                                mLoadmore.loadVisiable(false);
                            }
                        } else {
                            // 上啦加载更多
                            if(responseData.result != null && responseData.result.size() > 0){
                                // 加载更多
                                mCourseList.addDataSrc(LearningCourseBlock.from(responseData.result)).notifyDataSetChanged();
                                // A non-empty later page reports that more may follow; only an
                                // empty later page ends paging.
                                mLoadmore.loadMoreFinish(false,true);
                            } else {
                                // 没有加载更多
                                mLoadmore.loadMoreFinish(false,false);
                            }

                        }
                        // Counted after every successful response, empty ones included. After the
                        // first page succeeds the count is 1, so the next load-more requests page
                        // 2.
                        mLoadedPages ++;
                    }
                });
        // Runs for load-more requests too. handleResult ends it with finishLoad, and so does a
        // load-more failure in onError.
        mLoadingView.startLoading();
    }
}
