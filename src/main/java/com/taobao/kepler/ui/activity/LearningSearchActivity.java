/*
 * Runs a search screen for learning content. A keyword typed in the toolbar or picked from the
 * history list goes through search, which records it in a most-recent-first history kept as JSON
 * in the cache directory, then requests result pages from a remote service. The first page
 * rebuilds the result view with a header of lecturer cells over a course list; later pages, asked
 * for by the list's load-more handler, are appended to it. mLoadedPages tells the request
 * callbacks which of these two cases they are in, and showView switches which child of root is
 * visible: history, loading/error state, or results.
 */
package com.taobao.kepler.ui.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.taobao.kepler.utils.SysUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.kepler.ApplicationHelper;
import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.LectorSummary;
import com.taobao.kepler.network.request.GetlearningsearchinfoRequest;
import com.taobao.kepler.network.response.GetlearningsearchinfoResponse;
import com.taobao.kepler.network.response.GetlearningsearchinfoResponseData;
import com.taobao.kepler.ui.ViewWrapper.HighlightCourseList;
import com.taobao.kepler.ui.ViewWrapper.StaredLecturerCell;
import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.kepler.ui.search.SearchHistoryView;
import com.taobao.kepler.ui.search.SearchRecycleAdapter;
import com.taobao.kepler.ui.view.LearningSearchLoadingView;
import com.taobao.kepler.ui.view.toolbar.BaseToolbar;
import com.taobao.kepler.ui.view.toolbar.SearchToolbar;
import com.taobao.kepler.video.KpUtils;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

/**
 * mSearchMode is true while the history panel is up for typing and false while a result or loading
 * view is shown; mCount stays -1 until the first search, which lets onKeyDown tell whether there
 * is any result view to go back to.
 */
public class LearningSearchActivity extends BaseActivity {

    /**
     * The view passed to the last enterShowResultStatus call, kept so that calling it with null,
     * as Back does, restores the same view.
     */
    private View mResultView;
    private boolean mSearchMode;

    @BindView(R.id.search_res_frame)
    FrameLayout searchResFrame;
    @BindView(R.id.searchHistoryContain)
    FrameLayout searchHisContain;
    @BindView(R.id.search_res_container)
    LinearLayout seachResContainer;
    @BindView(R.id.search_res_count_fix)
    TextView countViewFix;
    @BindView(R.id.page_load_view)
    LearningSearchLoadingView loadingView;
    @BindView(R.id.search_blank_bg)
    View backgroud;
    @BindView(R.id.toolbar)
    SearchToolbar toolbar;

    /**
     * Built in initView rather than bound, and used by loadHistory and saveHistory, so those must
     * not run before initView.
     */
    SearchHistoryView historyView;

    private static final int RECORD_SIZE = 25;

    LinearLayout root;

    KPRemoteBusiness mSearchBusiness;

    /**
     * 历史记录缓存
     */
    private List<String> mHistory;

    /**
     * -1 before any search, 0 from the moment a search starts or fails, then the total count
     * reported by the first result page.
     */
    private int mCount;
    private String mKeyword;

    /**
     * Created once in initView and reused for every keyword; each first-page response swaps its
     * container in seachResContainer.
     */
    private HighlightCourseList mList;
    /**
     * Pages handled for the current keyword; 0 means the next response is treated as the first
     * page and rebuilds the result view.
     */
    private int mLoadedPages;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = (LinearLayout)getLayoutInflater().inflate(R.layout.activity_learning_search, null);
        setContentView(root);
        ButterKnife.bind(this);

        mHistory = new LinkedList<>();
        initView();
        mCount = -1;
        // Must come after initView, because loadHistory pushes the loaded titles into
        // historyView's adapter.
        loadHistory(RECORD_SIZE);
        toolbar.requestFocus();
        enterSearchStatus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK) {
            // Back while the history panel is open after at least one search returns to the last
            // result view (which can be the error or empty view, since mCount is 0 there) and puts
            // the searched keyword back in the box, instead of leaving the screen.
            if (mSearchMode && mCount >= 0) {
                enterShowResultStatus(null);
                toolbar.searchBox.setText(mKeyword);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Makes the given child visible and hides every other child of root except the toolbar;
     * passing null hides all of them, which search does while its page-loading dialog is shown.
     */
    public void showView(View view) {
        for(int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);

            if(!(v instanceof BaseToolbar)) {
                if (v == view) {
                    v.setVisibility(View.VISIBLE);
                } else {
                    v.setVisibility(View.GONE);
                }
            }
        }
    }

    private void enterSearchStatus() {

        if(mHistory.size() >= 0) {
            showView(searchHisContain);
        }
        else {
            showView(backgroud);
        }

        mSearchMode = true;
    }

    private void enterShowResultStatus(View res) {

        if(res == null) {
            res = mResultView;
        }

        showView(res);
        mResultView = res;
        mSearchMode = false;
        // Clearing focus makes the focus listener hide the toolbar's delete button.
        toolbar.clearFocus();
    }

    private void initView() {
        historyView = new SearchHistoryView(this);
        historyView.getAdapter().setRecyclerViewClick(new SearchRecycleAdapter.ItemClickListener() {
            @Override
            public void itemClick(RecyclerView.ViewHolder vh, View v) {

                SearchRecycleAdapter.ItemHolder sh = (SearchRecycleAdapter.ItemHolder) vh;

                // A tap on a row's delete button removes that title, saves, and refreshes the
                // list; a tap anywhere else fills the box with the title, runs the search and
                // moves the cursor to its end.
                if(v.equals(sh.mDelBtn)) {
                    delItem(sh.mRecord.mTitle);
                    historyView.getAdapter().setData(toRecords(mHistory));
                    historyView.getAdapter().notifyDataSetChanged();

                    if(mHistory.isEmpty()) {
                        enterSearchStatus();
                    }
                }
                else {
                    toolbar.searchBox.setText(sh.mRecord.mTitle);
                    search(sh.mRecord.mTitle);
                    toolbar.searchBox.setSelection(sh.mRecord.mTitle.length());
                }
            }
        });

        searchHisContain.addView(historyView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        toolbar.searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // All of these IME actions go to the toolbar's search; returning true marks the
                // action as handled so the keyboard does not also process it.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_GO:
                    case EditorInfo.IME_ACTION_SEARCH:
                    case EditorInfo.IME_ACTION_SEND:
                    case EditorInfo.IME_ACTION_NEXT:
                    case EditorInfo.IME_ACTION_DONE:
                        toolbar.performSearch();
                        return true;
                    default:
                        return false;
                }
            }
        });

        toolbar.searchBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the box reopens the history panel, and the delete button is shown only
                // while the box has focus and holds text.
                if(hasFocus) {
                    enterSearchStatus();
                }

                if(hasFocus) {
                    if(TextUtils.isEmpty(toolbar.searchBox.getText().toString())) {
                        toolbar.delete.setVisibility(View.GONE);
                    }
                    else {
                        toolbar.delete.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    toolbar.delete.setVisibility(View.GONE);
                }
            }
        });

        toolbar.setOnToolbarActionListener(new SearchToolbar.SearchActionListener() {
            @Override
            public void onTitleAction() {

            }

            @Override
            public void onGoBackAction() {
                finish();
            }

            @Override
            public void onSearchAction(String keyword) {
                // Runs the search and then hides the soft keyboard.
                search(keyword);
                SysUtils.closeInputMethod(toolbar);
            }
        });

        loadingView.setOnReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mSearchBusiness is non-null only once a request has been built, so reload
                // repeats the last keyword and does nothing before the first search.
                if (mSearchBusiness != null) {
                    search(mKeyword);
                }
            }
        });

        toolbar.requestFocus();
        // The keyboard is opened only when the focused view ended up being an edit field.
        if(getCurrentFocus() instanceof EditText) {
            SysUtils.showInputMethodPanel(getCurrentFocus());
        }

        mList = HighlightCourseList.create(this);
        mList.hideLastDivider();
    }

    /**
     * Moves an existing title to the front or inserts a new one there, so the list holds no
     * duplicates and is newest first; empty or null titles are ignored. Example: [a, b, c] with b
     * gives [b, a, c].
     */
    private void addOrUpdateItem(String itemTitle) {
        if(!TextUtils.isEmpty(itemTitle)) {
            if(mHistory.contains(itemTitle)) {
                mHistory.remove(itemTitle);
                mHistory.add(0, itemTitle);
            }
            else {
                mHistory.add(0, itemTitle);
            }

            saveHistory(RECORD_SIZE);
        }
    }

    /**
     * Saves only when a title was actually removed.
     */
    private void delItem(String itemTitle) {
        if(!TextUtils.isEmpty(itemTitle)) {
            if(mHistory.contains(itemTitle)) {
                mHistory.remove(itemTitle);
                saveHistory(RECORD_SIZE);
            }
        }
    }

    public void clearItem() {
        mHistory.clear();
        saveHistory(RECORD_SIZE);
    }

    public List<SearchRecycleAdapter.HistoryRecord> toRecords(List<String> data) {
        List<SearchRecycleAdapter.HistoryRecord> list = new LinkedList<>();
        for(String s : data) {
            list.add(new SearchRecycleAdapter.HistoryRecord().setTitle(s));
        }

        return list;
    }

    /**
     * Clears the list first so a reload does not duplicate entries. A missing file, a non-object
     * top level, or an absent or empty "data" array leaves the list empty and returns before the
     * adapter is touched; each array element is cast to String.
     */
    public void loadHistory(int recordSize) {
        mHistory.clear();
        byte[] data = KpUtils.getData(ApplicationHelper.getApplication().getCacheDir().getAbsolutePath() + File.separator + "searchHistory");
        if(data != null) {
            JSONObject json = JSON.parseObject(new String(data));
            if(json == null) {
                return;
            }

            JSONArray array = json.getJSONArray("data");
            if(array == null || array.size() == 0) return;
            int count = 0;
            for(Object o : array) {
                // As in saveHistory, the post-increment lets indices 0 to recordSize through, so
                // every entry saved is read back.
                if(count ++ > recordSize) break;
                String s = (String)o;
                mHistory.add(s);
            }

            historyView.getAdapter().setData(toRecords(mHistory));
            historyView.getAdapter().notifyDataSetChanged();

            historyView.setHistoryList(mHistory);
        }
    }

    /**
     * Writes {"data": [...]} to the same cache path loadHistory reads, then hands the list to
     * historyView.
     */
    private void saveHistory(int recordSize) {
        JSONArray array =new JSONArray();
        int count = 0;
        for(String s : mHistory) {
            // Indices 0 through recordSize pass, so with RECORD_SIZE 25 up to 26 titles are
            // written; entries beyond that stay in memory but are not saved.
            if(count ++ > recordSize) break;
            array.add(s);
        }

        JSONObject json = new JSONObject();
        json.put("data", array);

        KpUtils.saveData(json.toJSONString().getBytes(), ApplicationHelper.getApplication().getCacheDir().getAbsolutePath(), "searchHistory");
        historyView.setHistoryList(mHistory);
    }

    public void search(final String keyword) {
        // Cancels any request still running so a late answer for the old keyword is not shown.
        if(mSearchBusiness != null) {
            mSearchBusiness.cancelRequest();
        }
        addOrUpdateItem(keyword);
        historyView.getAdapter().setData(toRecords(mHistory));

        mKeyword = keyword;
        // Setting mCount to 0 marks that a search exists, which enables Back's return to results
        // even if this request fails.
        mCount = 0;
        mDialogHepler.showPageLoading();
        toolbar.clearFocus();
        showView(null);
        loadSearchData();
    }

    private void loadSearchData() {
        // Resets the page count so the coming response is handled as the first page.
        mLoadedPages = 0;
        loadSearchData(1);
    }

    private void loadSearchData(final int page) {

        // Only one request is outstanding at a time; the new one replaces the old in
        // mSearchBusiness. Pages are numbered from 1.
        if(mSearchBusiness != null) {
            mSearchBusiness.cancelRequest();
        }

        GetlearningsearchinfoRequest request = new GetlearningsearchinfoRequest();
        request.pageNo = page;
        request.word = mKeyword;

        mSearchBusiness = KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                // A failure on the first page shows the error state in loadingView, whose reload
                // repeats the search; a failure on a later page only marks the load-more footer as
                // failed, keeping the loaded items.
                if(mLoadedPages == 0) {
                    mDialogHepler.dismiss();
                    loadingView.showError(true, null);
                    mCount = 0;
                    enterShowResultStatus(loadingView);
                }
                else {
                    LoadMoreListViewContainer container = (LoadMoreListViewContainer) mList.getView();
                    container.loadMoreError(-2, getString(R.string.biz_error));
                }
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                mDialogHepler.dismiss();

                // The typed response data is parsed again from the raw bytes of mtopResponse.
                GetlearningsearchinfoResponseData data = (GetlearningsearchinfoResponseData) MtopConvert
                        .jsonToOutputDO(mtopResponse.getBytedata(), GetlearningsearchinfoResponse.class).getData();

                if(mLoadedPages == 0) {
                    // With no results the empty state is shown, and the page count is raised here
                    // because the return skips the shared increment at the end.
                    if (data.totalCount == 0) {
                        loadingView.showEmpty();
                        enterShowResultStatus(loadingView);
                        mLoadedPages ++;
                        return;
                    }
                    else {
                        loadingView.finishLoad();
                    }

                    // Drops the previous keyword's container so only one result list is in the
                    // layout.
                    if (mList.getView() != null) {
                        seachResContainer.removeView(mList.getView());
                    }

                    enterShowResultStatus(searchResFrame);

                    final LinearLayout layout = new LinearLayout(LearningSearchActivity.this);
                    layout.setOrientation(LinearLayout.VERTICAL);

                    // Each lecturer becomes a cell in the header; tapping it opens that lecturer's
                    // info screen.
                    for (final LectorSummary lector : data.lectorList) {
                        StaredLecturerCell cell = new StaredLecturerCell(getLayoutInflater().inflate(R.layout.cell_learn_fav_lecturer, layout, false));
                        cell.setName(lector.lectorName)
                                .setCourseAndFavNum(lector.courseCount, lector.followCount)
                                .setImageUrl(lector.avatar)
                                .setSkill(lector.skill)
                                .setLevel(StaredLecturerCell.LEVEL_TABLE[lector.level])
                                .setNewCoures(lector.trainingDTO);

                        cell.getView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(LearningLecturerInfoActivity.makeInvokeIntent(LearningSearchActivity.this, lector.lectorId));
                            }
                        });

                        // Only the last lecturer cell has its divider hidden.
                        if (data.lectorList.indexOf(lector) == data.lectorList.size() - 1) {
                            cell.setDividerVisibility(View.GONE);
                        } else {
                            cell.setDividerVisibility(View.VISIBLE);
                        }

                        layout.addView(cell.getView());
                    }

                    TextView countView = (TextView) getLayoutInflater().inflate(R.layout.activity_learning_search_count, layout, false);
                    // The total comes from the first page only and is also written to
                    // countViewFix.
                    mCount = data.totalCount;
                    countView.setText(String.format("搜索结果（%d则）", mCount));

                    layout.addView(countView);
                    mList.setHeaderView(layout);
                    mList.setHighLightKeyWord(mKeyword);
                    // Wraps the list in a load-more container, which is what later pages and error
                    // paths cast mList.getView() back to.
                    LoadMoreListViewContainer container = mList.toLoadMoreContainer();
                    seachResContainer.addView(container);

                    mList.setDataSrc(LearningCourseBlock.from(data.searchItemList))
                            .notifyDataSetChanged();

                    countViewFix.setText(String.format("搜索结果（%d则）", mCount));

                    // Arguments are (emptyResult, hasMore): the first page is not empty and more
                    // may follow, so the footer stays active.
                    container.loadMoreFinish(false, true);
                    container.setLoadMoreHandler(new LoadMoreHandler() {
                        @Override
                        public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                            // Requests the page after the last one handled; after the first page
                            // mLoadedPages is 1, so page 2 is asked for.
                            if(mLoadedPages > 0) {
                                loadSearchData(mLoadedPages + 1);
                            }
                        }
                    });
                }
                else {
                    LoadMoreListViewContainer container = (LoadMoreListViewContainer) mList.getView();
                    // An empty later page ends load-more; otherwise its items are appended and
                    // more may still follow.
                    if(data.searchItemList == null || data.searchItemList.size() == 0) {
                        container.loadMoreFinish(false, false);

                    }
                    else {
                        mList.addDataSrc(LearningCourseBlock.from(data.searchItemList)).notifyDataSetChanged();
                        container.loadMoreFinish(false, true);
                    }
                }

                // Counted after each handled page, so the next load-more asks for the following
                // page number.
                mLoadedPages ++;
            }

            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                // Same handling as onError, but the load-more footer shows the network error text.
                if(mLoadedPages == 0) {
                    mDialogHepler.dismiss();
                    loadingView.showError(true, null);
                    mCount = 0;
                    enterShowResultStatus(loadingView);
                }
                else {
                    LoadMoreListViewContainer container = (LoadMoreListViewContainer) mList.getView();
                    container.loadMoreError(-2, getString(R.string.net_error));
                }
            }
        });

        mSearchBusiness.startRequest();
    }
}
