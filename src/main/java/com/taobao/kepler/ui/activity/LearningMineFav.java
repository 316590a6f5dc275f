/*
 * Shows the user's favorited courses as a paged list with pull-to-refresh and load-more.
 * mLoadedPages counts the pages accepted so far. A full reload resets it to 0 and asks for page 1,
 * while load-more asks for the page after the last accepted one. Success replies whose page is not
 * the next expected one are dropped. The first page replaces the list or shows the empty view, and
 * later pages are appended. Failures show the full-page error on the first page and a footer error
 * on later ones.
 */
package com.taobao.kepler.ui.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.FindcollectlistRequest;
import com.taobao.kepler.network.response.FindcollectlistResponse;
import com.taobao.kepler.network.response.FindcollectlistResponseData;
import com.taobao.kepler.ui.ViewWrapper.SimpleCourseList;
import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.kepler.ui.view.refresh.PtrUniversalLayout;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.video.widget.PageLoadingView;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class LearningMineFav extends BaseActivity{

    @BindView(R.id.toolbar)
    NavigationToolbar toolbar;
    @BindView(R.id.ptr)
    PtrUniversalLayout ptr;
    @BindView(R.id.learning_fav_container)
    FrameLayout favContainer;
    @BindView(R.id.page_load_view)
    PageLoadingView loadingView;

    /**
     * Adapter-style wrapper whose load-more container is placed inside favContainer; onSuccess
     * replaces its data for page 1 and appends to it for later pages.
     */
    private SimpleCourseList mFavList;
    private LoadMoreListViewContainer mLoadmore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_fav);

        ButterKnife.bind(this);
        initView();
        // The first load is posted on the toolbar, so it runs on the main thread 200 ms after
        // onCreate returns.
        toolbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 200);
    }

    private void initView() {
        toolbar.setTitle("我的收藏");
        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.hideAssistAction();
        toolbar.setOnToolbarActionListener(new NavigationToolbar.NavigationActionListener() {
            @Override
            public void onTitleAction() {

            }

            @Override
            public void onGoBackAction() {
                finish();
            }

            @Override
            public void onAssistAction() {

            }

            @Override
            public void onRightImgAction() {

            }
        });

        // 收藏列表.
        mFavList = SimpleCourseList.create(this)
                .hideLastDivider();
        mLoadmore = mFavList.toLoadMoreContainer();
        mLoadmore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Load-more is ignored until the first page is in. For example, with two pages
                // accepted it requests page 3.
                if(mLoadedPages > 0) {
                    loadData(mLoadedPages + 1);
                }
            }
        });
        favContainer.addView(mLoadmore);

        loadingView.setOnReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });


        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the list, the first child of the load-more
                // container, can no longer scroll up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        mLoadmore.getChildAt(0), header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh goes through the resetting loadData, so it restarts from page 1.
                loadData();
            }
        });

    }

    private int mLoadedPages;
    /**
     * Resetting the counter before the request makes a page-1 reply count as the first page and
     * drops any later page still in flight. For example, with 3 pages loaded and page 4 pending, a
     * refresh sets the counter to 0; page 4 then arrives with pageNo 4, which is not 1, and is
     * ignored.
     */
    private void loadData() {
        mLoadedPages = 0;
        loadData(1);
        loadingView.startLoading();
    }

    private void loadData(final int pageNo) {

        FindcollectlistRequest req = new FindcollectlistRequest();
        req.pageNo = pageNo;
        KPRemoteBusiness.build(req).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                // This callback does not check pageNo. With nothing loaded it hides the list and
                // shows the error view, whose reload listener restarts from page 1; otherwise the
                // failure shows on the load-more footer.
                ptr.refreshComplete();
                if(mLoadedPages == 0) {
                    ptr.setVisibility(View.GONE);
                    loadingView.showError(true, null);
                } else {
                    mLoadmore.loadMoreError(-1 , getString(R.string.net_error));
                }
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                // A reply for a page other than the next expected one is out of date.
                if (pageNo != mLoadedPages + 1) {
                    return;
                }
                ptr.refreshComplete();
                loadingView.finishLoad();
                BaseOutDo response
                        = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), FindcollectlistResponse.class);
                FindcollectlistResponseData data = (FindcollectlistResponseData) response.getData();
                // In the cube load-more library the arguments are emptyResult and hasMore, so an
                // empty first page reports an empty result with no more pages.
                if(mLoadedPages == 0) {
                    if(data.result == null || data.result.size() == 0) {
                        ptr.setVisibility(View.GONE);
                        loadingView.showEmpty();
                        mLoadmore.loadMoreFinish(true, false);
                    } else {
                        ptr.setVisibility(View.VISIBLE);
                        // A non-empty first page leaves hasMore true, so scrolling to the end asks
                        // for page 2.
                        mLoadmore.loadMoreFinish(false, true);
                        mFavList.setDataSrc(LearningCourseBlock.from(data.result)).notifyDataSetChanged();
                    }
                } else {
                    if(data.result == null || data.result.isEmpty()) {
                        // An empty later page ends paging by reporting no more pages, without an
                        // empty result.
                        mLoadmore.loadMoreFinish(false, false);
                    } else {
                        mFavList.addDataSrc(LearningCourseBlock.from(data.result)).notifyDataSetChanged();
                        mLoadmore.loadMoreFinish(false, true);
                    }
                }
                // Counted only after an accepted reply, so the next load-more asks for the page
                // after this one.
                mLoadedPages ++;
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                ptr.refreshComplete();
                // This callback also does not check pageNo. On the first page it shows the error
                // view while leaving the list visible; on later pages the business-error text goes
                // to the footer.
                if (mLoadedPages == 0) {
                    ptr.setVisibility(View.VISIBLE);
                    loadingView.showError(true, null);
                } else {
                    mLoadmore.loadMoreError(-1, getString(R.string.biz_error));
                }
            }
        }).startRequest();
    }
}
