/*
 * Shows one category's courses as a paged list, with pull-to-refresh and load-more. The launching
 * intent supplies the title, an optional icon and the category id; initView wires the toolbar,
 * list, load-more footer and refresh header, then requests page 1. The two loadData overloads
 * share the mLoadedPages counter: the boolean one resets it and asks for page 1, the int one sends
 * the request. Its callbacks read the counter to decide whether a reply replaces or extends the
 * list, and whether an error fills the whole page or only the footer. Each accepted reply then
 * advances the counter.
 */
package com.taobao.kepler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.FindselfcoursepageRequest;
import com.taobao.kepler.network.response.FindselfcoursepageResponse;
import com.taobao.kepler.network.response.FindselfcoursepageResponseData;
import com.taobao.kepler.ui.viewwrapper.DragAndRefresh;
import com.taobao.kepler.ui.ViewWrapper.SimpleCourseList;
import com.taobao.kepler.ui.model.LearningCourseBlock;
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

public class LearningTrainCourseListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    NavigationToolbar toolbar;

    @BindView(R.id.train_course_list_title)
    TextView title;

    @BindView(R.id.train_course_list_container)
    FrameLayout listContainer;

    @BindView(R.id.train_course_content_container)
    LinearLayout contentContainer;

    @BindView(R.id.page_load_view)
    PageLoadingView pageLoadingView;

    /**
     * Number of pages accepted since the last reset; 0 means the first page has not arrived yet,
     * so replies and errors are treated as a full-page load.
     */
    private int mLoadedPages;
    /**
     * Read from the intent in initView; -1 when the extra is absent, and loadData then sends no
     * request.
     */
    private int mCategoryId;

    DragAndRefresh mDrag;
    private SimpleCourseList mList;
    private LoadMoreListViewContainer mLoadmore;

    /**
     * Sets only the "title" and "category_id" extras that initView reads, so the title icon falls
     * back to its default drawable.
     */
    public static Intent makeIntent(Context context, String title, int id) {
        Intent intent = new Intent(context, LearningTrainCourseListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("category_id", id);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_train_course_list);
        ButterKnife.bind(this);

        initView();
    }


    private void initView() {
        String t = getIntent().getStringExtra("title");
        // Drawn to the left of the title text; intents without "icon_res", such as the one from
        // makeIntent, get learn_train_rule.
        int res = getIntent().getIntExtra("icon_res", R.drawable.learn_train_rule);
        mCategoryId = getIntent().getIntExtra("category_id", -1);
        title.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
        title.setText(t);

        toolbar.setTitle("详情");
        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.hideAssistAction();
        toolbar.setOnToolbarActionListener(new NavigationToolbar.NavigationActionListener() {

            @Override
            public void onTitleAction() {}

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

        mList = SimpleCourseList.create(this);
        mList.hideLastDivider();
        mLoadmore = mList.toLoadMoreContainer();
        // The footer asks for the page after the last accepted one, e.g. page 3 after two pages.
        // It does nothing while mLoadedPages is 0, so it cannot race the first load.
        mLoadmore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                if(mLoadedPages > 0) {
                    loadData(mCategoryId, mLoadedPages + 1);
                }
            }
        });
        mDrag = DragAndRefresh.create(mLoadmore, listContainer);
        mDrag.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the list inside the load-more container rather than the content view, so
                // a pull only starts a refresh when that list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mLoadmore.getChildAt(0), header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Passes false so a pull-to-refresh keeps the current content on screen instead of
                // showing the full-page loading view.
                loadData(mCategoryId, false);
            }
        });

        // The refresh wrapper, which holds the load-more list, is what goes into the layout; mList
        // itself is not added directly.
        listContainer.addView(mDrag.getView());
        loadData(mCategoryId, true);
    }

    /**
     * Hides the real content behind the page loading view until finishLoading reveals it or shows
     * an error or empty state.
     */
    private void startLoadingEffects() {
        contentContainer.setVisibility(View.GONE);
        pageLoadingView.startLoading();
    }

    /**
     *
     * @param code 0 数据正常; 1 数据为空; -1 网络错误; -2 服务器错误
     */
    private void finishLoading(int code) {
        // Content is visible only for code 0; every other code leaves it hidden behind the loading
        // view's state.
        if(code == 0) {
            contentContainer.setVisibility(View.VISIBLE);
        } else {
            contentContainer.setVisibility(View.GONE);
        }
        if(code == 0) {
            pageLoadingView.finishLoad();
        } else if(code == -1) {
            pageLoadingView.showError(true, "");
        } else if(code == -2) {
            pageLoadingView.showError(false, "");
        } else if(code == 1) {
            pageLoadingView.showEmpty();
        }
    }

    /**
     * Resets the counter before requesting so the reply for page 1 passes the staleness check in
     * onSuccess and replaces the list instead of appending.
     */
    public void loadData(int category,  boolean loading) {
        mLoadedPages = 0;
        loadData(category, 1);
        // Runs after the request is started. The reply arrives through a later callback, so the
        // spinner is set up before finishLoading can hide it.
        if(loading) {
            startLoadingEffects();
        }
    }

    /**
     * Sends one page request. The listener below updates the refresh header, the footer and
     * mLoadedPages, depending on whether page 1 is still pending.
     */
    public void loadData(int category, final int page) {
        if(category == -1) {
            return;
        }

        FindselfcoursepageRequest request = new FindselfcoursepageRequest();
        request.categoryId = category;
        request.pageNo = page;

        KPRemoteBusiness.build(request)
                .registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        // A network or system failure maps to code -1, or to the net_error footer
                        // message once at least one page is shown.
                        mDrag.notifyRefreshCompleted();
                        if(mLoadedPages == 0) {
                            finishLoading(-1);
                        } else {
                            mLoadmore.loadMoreError(-1, getString(R.string.net_error));
                        }
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        // A reply for a page other than the next expected one is out of date.
                        if (page != mLoadedPages + 1) {
                            return;
                        }
                        // The raw reply bytes are parsed again into FindselfcoursepageResponse to
                        // get the typed data; the baseOutDo argument is not used.
                        BaseOutDo response = MtopConvert.jsonToOutputDO(
                                mtopResponse.getBytedata(),
                                FindselfcoursepageResponse.class);
                        FindselfcoursepageResponseData data = (FindselfcoursepageResponseData) response.getData();

                        mDrag.notifyRefreshCompleted();

                        if(mLoadedPages == 0) {
                            // First page: the list is replaced, then the page shows content or, if
                            // result is null or empty, the empty state.
                            mList.setDataSrc(LearningCourseBlock.from(data.result)).notifyDataSetChanged();
                            if(data.result != null && data.result.size() > 0) {
                                finishLoading(0);
                                // The arguments are emptyResult and hasMore: (false, true) lets
                                // the footer ask for more; (true, false) marks the list as empty
                                // with nothing more to load.
                                mLoadmore.loadMoreFinish(false, true);
                            } else {
                                finishLoading(1);
                                mLoadmore.loadMoreFinish(true, false);
                            }
                        } else {
                            if(data.result != null && data.result.size() > 0) {
                                mLoadmore.loadMoreFinish(false, true);
                                mList.addDataSrc(LearningCourseBlock.from(data.result)).notifyDataSetChanged();
                            } else {
                                // A later page with no rows stops further load-more requests, but
                                // the existing rows stay.
                                mLoadmore.loadMoreFinish(false, false);
                            }
                        }
                        // Also counts empty pages, so the next expected page number keeps matching
                        // what the footer would request.
                        mLoadedPages++;
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        mDrag.notifyRefreshCompleted();
                        // Business errors map to code -2, or to the biz_error footer message when
                        // pages are already shown.
                        if(mLoadedPages == 0) {
                            finishLoading(-2);
                        } else {
                            mLoadmore.loadMoreError(-2, getString(R.string.biz_error));
                        }
                    }
                })
                .startRequest();
    }
}
