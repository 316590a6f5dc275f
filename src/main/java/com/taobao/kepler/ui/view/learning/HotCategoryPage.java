/*
 * Shows a scrolling list of hot courses under a banner header, with pull-to-refresh and
 * page-by-page load-more, and keeps its state in a static cache. The constructor restores the
 * cached banner response, course list and page count. If courses were cached it shows them at
 * once; otherwise it posts a delayed task. loadData requests the banner and the first course page.
 * Load-more requests the page after the last one applied. Each successful reply updates the list,
 * advances mLoadedPages and saves the cache. The list stays hidden behind the loading view until a
 * first page succeeds or fails.
 */
package com.taobao.kepler.ui.view.learning;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.LectorBannerItem;
import com.taobao.kepler.network.request.FindhotcourselistRequest;
import com.taobao.kepler.network.response.FindhotcourselistResponse;
import com.taobao.kepler.network.response.FindhotcourselistResponseData;
import com.taobao.kepler.rx.RxRequest;
import com.taobao.kepler.staticache.StaticCacheField;
import com.taobao.kepler.staticache.StaticCacheManager;
import com.taobao.kepler.ui.ViewWrapper.BigCourseList;
import com.taobao.kepler.ui.viewwrapper.DragAndRefresh;
import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.kepler.ui.view.Banner;
import com.taobao.kepler.video.widget.PageLoadingView;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.j;

public class HotCategoryPage extends FrameLayout {
    /**
     * Restored in the constructor and saved again each time a banner reply arrives, so a new page
     * can draw the last banner before any request ends.
     */
    @StaticCacheField(name = "banner")
    MtopResponse bannerResponse;
    @StaticCacheField(name = "data")
    List<LectorBannerItem> courseList;
    /**
     * Count of course pages applied so far. Zero means the first page is still awaited, and only a
     * reply for page mLoadedPages + 1 is accepted.
     */
    @StaticCacheField(name = "loaded_pages")
    int mLoadedPages = 0;

    private FrameLayout mBannerContainer;
    DragAndRefresh mDrag;
    private BigCourseList mHotCourseList;
    private PageLoadingView mLoadingView;
    private LoadMoreListViewContainer mLoadmore;
    /**
     * True from a touch down on the banner until up or cancel, so a swipe on the banner does not
     * start a pull-to-refresh.
     */
    private boolean mLockDrag;

    public HotCategoryPage(Context context) {
        this(context, null);
    }

    public HotCategoryPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotCategoryPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_window_bg));
        init();

        // Runs after init because the branches below use mHotCourseList and mLoadmore. It also
        // runs after the field initialisers, so a restored mLoadedPages replaces the initial 0.
        StaticCacheManager.restore(this);

        if (courseList == null || courseList.isEmpty()) {
            postDelayed(HotCategoryPageRunner.create(this), 100);
        } else {
            // Cached courses are shown without a request. The restored page count lets the next
            // load-more continue from where the cache left off.
            mHotCourseList.setDataSrc(LearningCourseBlock.from(courseList));
            mLoadmore.loadMoreFinish(false, true);
        }
        if (bannerResponse != null) {
            new Banner.BannerRenderer(getContext(), bannerResponse, mBannerContainer).invoke();
        }
    }

    void loadAndStartEffects() {
        // Starting the effects hides every child except the loading view, until finishLoading
        // shows them again.
        loadData();
        startLoadingEffects();
    }

    private void init() {
        // Pull-to-refresh is locked while the banner is being touched
        mBannerContainer = new FrameLayout(getContext()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mLockDrag = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mLockDrag = false;
                }
                return super.dispatchTouchEvent(event);
            }
        };
        // The banner container becomes the list header, so it scrolls with the courses.
        mHotCourseList = BigCourseList.create(getContext()).hideLastDivider();
        mHotCourseList.setHeaderView(mBannerContainer);
        mLoadmore = mHotCourseList.toLoadMoreContainer();
        mLoadmore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                // Load-more does nothing until page 1 has been applied. After two pages are
                // loaded, mLoadedPages is 2, so the request asks for page 3.
                if (mLoadedPages > 0) {
                    loadHotCourseData(mLoadedPages + 1);
                }
            }
        });
        mDrag = DragAndRefresh.create(mLoadmore, this);
        mDrag.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests whether the list inside the load-more container, its child 0, can be
                // pulled down. It does not test the content view passed in.
                return !mLockDrag && PtrDefaultHandler.checkContentCanBePulledDown(frame, mLoadmore.getChildAt(0), header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });
        addView(mDrag.getView());
        mLoadingView = new PageLoadingView(getContext());
        mLoadingView.setOnReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads both banner and courses and puts the loading view back.
                loadData();
                startLoadingEffects();
            }
        });
        addView(mLoadingView);
        mLockDrag = false;
    }

    /**
     * loadHotCourseData() resets the page count, so a refresh or retry replaces the list instead
     * of appending to it.
     */
    public void loadData() {
        loadBannerData();
        loadHotCourseData();
    }

    private void startLoadingEffects() {
        // The children are the refresh view and the loading view. The loading view is added last,
        // so it sits on top.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof PageLoadingView) {
                ((PageLoadingView) child).startLoading();
            } else {
                child.setVisibility(GONE);
            }
        }
    }

    // emptyOrError: 0 loaded, -1 system error, -2 business error, 1 empty
    private void finishLoading(int emptyOrError) {
        // Only code 0 makes the list visible again. Any other code hides it and leaves the loading
        // view in its error or empty state.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof PageLoadingView) {
                if (emptyOrError == 0) {
                    ((PageLoadingView) child).finishLoad();
                } else if (emptyOrError == -1) {
                    ((PageLoadingView) child).showError(true, "");
                } else if (emptyOrError == -2) {
                    ((PageLoadingView) child).showError(false, "");
                } else if (emptyOrError == 1) {
                    ((PageLoadingView) child).showEmpty();
                }
            } else {
                if (emptyOrError == 0) {
                    child.setVisibility(View.VISIBLE);
                } else {
                    child.setVisibility(View.GONE);
                }
            }
        }
    }

    private void loadBannerData() {
        // Only onNext acts; a failed banner request leaves whatever banner is already drawn.
        RxRequest.loadBannerDataRequest().subscribe(new j() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object mtopResponse) {
                onBannerLoaded((MtopResponse) mtopResponse);
            }

            public void onBannerLoaded(MtopResponse response) {
                bannerResponse = response;
                // Saves every cached field, course list and page count included, not just the
                // banner.
                StaticCacheManager.save(HotCategoryPage.this);
                new Banner.BannerRenderer(getContext(), response, mBannerContainer).invoke();
            }
        });
    }

    private void loadHotCourseData() {
        // Resetting first makes page 1 the only expected reply. A late reply for an older, deeper
        // page then fails the page check and is dropped.
        mLoadedPages = 0;
        loadHotCourseData(1);
    }

    private void loadHotCourseData(final int pageIndex) {
        FindhotcourselistRequest request = new FindhotcourselistRequest();
        request.pageNo = pageIndex;
        KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                // A reply for a page other than the next expected one is out of date.
                if (pageIndex != mLoadedPages + 1) {
                    // For example, a refresh sets mLoadedPages to 0, then a reply for page 3
                    // arrives; 3 != 1, so it returns here. The refresh indicator and the list are
                    // left to the current request.
                    return;
                }
                mDrag.notifyRefreshCompleted();
                // Any accepted success shows the list and ends the loading view, even when the
                // first page turns out empty.
                finishLoading(0);
                FindhotcourselistResponse response = (FindhotcourselistResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(),
                        FindhotcourselistResponse.class);
                FindhotcourselistResponseData data = (FindhotcourselistResponseData) response.getData();
                if (mLoadedPages == 0) {
                    // The first page takes the reply's list object itself; later pages add to that
                    // same list.
                    courseList = data.result;
                    mHotCourseList.setDataSrc(LearningCourseBlock.from(courseList));
                    mHotCourseList.notifyDataSetChanged();
                    if (courseList == null || courseList.isEmpty()) {
                        // An empty or missing first page reports an empty result with no further
                        // pages.
                        mLoadmore.loadMoreFinish(true, false);
                    } else {
                        mLoadmore.loadMoreFinish(false, true);
                    }

                } else {
                    if (data.result == null || data.result.isEmpty()) {
                        // An empty later page stops paging and leaves the list as it is.
                        mLoadmore.loadMoreFinish(false, false);
                    } else {
                        // The whole list is rebuilt from courseList rather than adding only the
                        // new items.
                        courseList.addAll(data.result);
                        mLoadmore.loadMoreFinish(false, true);
                        mHotCourseList.setDataSrc(LearningCourseBlock.from(courseList));
                        mHotCourseList.notifyDataSetChanged();
                    }
                }
                // Counts a page even when it was empty, so the next accepted reply is always for
                // the following page number.
                mLoadedPages += 1;
                StaticCacheManager.save(HotCategoryPage.this);
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                mDrag.notifyRefreshCompleted();
                // A failure while no page is applied shows the error on the full-page loading
                // view. After that, the error goes to the load-more footer, and the list already
                // shown stays.
                if (mLoadedPages == 0) {
                    finishLoading(-2);
                } else {
                    mLoadmore.loadMoreError(-2,
                            getContext().getString(R.string.biz_error));
                }
            }

            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                // Same split as onError, but uses the system-error code -1 and the network error
                // text.
                mDrag.notifyRefreshCompleted();
                if (mLoadedPages == 0) {
                    finishLoading(-1);
                } else {
                    mLoadmore.loadMoreError(-1,
                            getContext().getString(R.string.net_error));
                }
            }
        }).startRequest();
    }
}
