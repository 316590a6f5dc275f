/*
 * Shows a paged list of training courses that grows through a load-more footer. onCreate inflates
 * the layout, builds the course list and a full-page loading view, then schedules the first load.
 * loadData(pageNo) fetches one page through KPRemoteBusiness, and its callbacks either replace the
 * list (first page) or append to it (later pages). The field mLoadedPages ties these together: it
 * counts pages that loaded successfully, picks the next page number, and decides whether errors
 * and empty results go to the full-page loading view or to the load-more footer.
 */
package com.taobao.kepler.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.FindapplytraininglistRequest;
import com.taobao.kepler.network.response.FindapplytraininglistResponse;
import com.taobao.kepler.network.response.FindapplytraininglistResponseData;
import com.taobao.kepler.ui.ViewWrapper.TrainingCourseList;
import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.video.widget.PageLoadingView;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class LearningParticipatedCoursesActivity extends BaseActivity {
    @BindView(R.id.toolbar) NavigationToolbar toolbar;

    LinearLayout rootView;
    TrainingCourseList mCourseList;
    LoadMoreListViewContainer mLoadmore;
    /**
     * Count of pages that have loaded successfully; 0 means the first page has not arrived yet.
     * Example: after pages 1 and 2 succeed it is 2, so the next load-more asks for page 3.
     */
    private int mLoadedPages;
    PageLoadingView mLoadingView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootView = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_learning_paticipated_courses,null);
        setContentView(rootView);

        ButterKnife.bind(this);
        initView();
        // The first load is posted with a 200 ms delay on the toolbar's handler, so it runs on the
        // main thread after onCreate has returned.
        toolbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        },200);
    }

    private void initView() {
        toolbar.setTitle("\u6211\u62a5\u540d\u7684\u76f4\u64ad");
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

        mCourseList = TrainingCourseList.create(this);
        mLoadmore = mCourseList.toLoadMoreContainer();
        mLoadmore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Load-more is ignored until the first page has succeeded, so page 2 is never
                // requested while page 1 is still pending or has failed.
                if (mLoadedPages > 0) {
                    loadData(mLoadedPages + 1);
                }
            }
        });

        mLoadingView = new PageLoadingView(this);
        // Retrying from the full-page error view starts again from page 1.
        mLoadingView.setOnReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        rootView.addView(mLoadmore);
        // -1 is MATCH_PARENT for both width and height.
        rootView.addView(mLoadingView,-1,-1);
    }

    private void loadData() {
        // Resetting the counter makes the callbacks treat the response as a first page, so the
        // list is replaced instead of appended to.
        mLoadedPages = 0;
        loadData(1);
    }

    private void loadData(final int pageNo) {
        FindapplytraininglistRequest request = new FindapplytraininglistRequest();
        request.pageNo = pageNo;
        KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                // With no page loaded yet, the failure goes to the full-page view. Otherwise only
                // the load-more footer reports it, with code -1 and the network error text, and
                // the rows already shown are kept.
                if (mLoadedPages == 0) {
                    mLoadingView.showError(true,"");
                } else {
                    mLoadmore.loadMoreError(-1,getString(R.string.net_error));
                }
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                mLoadingView.finishLoad();
                // The body is parsed again from the raw response bytes into
                // FindapplytraininglistResponse rather than taken from baseOutDo.
                FindapplytraininglistResponseData data = (FindapplytraininglistResponseData)
                        MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(),FindapplytraininglistResponse.class).getData();
                if (mLoadedPages == 0) {
                    if (data.result != null && data.result.size() > 0) {
                        mCourseList.setDataSrc(LearningCourseBlock.from(data.result))
                                .notifyDataSetChanged();
                        // Rows were found, so the footer is told the result is not empty and more
                        // may follow.
                        mLoadmore.loadMoreFinish(false,true);
                    } else {
                        // An empty first page shows the empty state and hides the load-more
                        // footer.
                        mLoadingView.showEmpty();
                        mLoadmore.loadMoreFinish(true,false);
                        mLoadmore.loadVisiable(false);
                    }
                } else {
                    if (data.result != null && data.result.size() > 0) {
                        mCourseList.addDataSrc(LearningCourseBlock.from(data.result))
                                .notifyDataSetChanged();
                        mLoadmore.loadMoreFinish(false,true);
                    } else {
                        // A later page with no rows ends paging: the footer reports no more data.
                        mLoadmore.loadMoreFinish(false,false);
                    }
                }
                // This runs on every success, including an empty page, so page numbers keep
                // advancing.
                mLoadedPages++;
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                if (mLoadedPages == 0) {
                    mLoadingView.showError(false,"");
                } else {
                    // Business errors from onError use code -2 and the biz_error text; system
                    // errors above use -1.
                    mLoadmore.loadMoreError(-2,getString(R.string.biz_error));
                }
            }
        }).startRequest();
        // Runs only for the first page, after the request has been started.
        if (mLoadedPages == 0) {
            mLoadingView.startLoading();
        }
    }

}
