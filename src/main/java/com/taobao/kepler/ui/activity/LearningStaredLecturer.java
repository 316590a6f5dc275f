/*
 * Shows a paged, pull-to-refresh list of followed lecturers and, on entry, updates a red-dot flag
 * kept in AppPreferences. onCreate binds views and wires the toolbar, list adapter, load-more
 * footer, reload button and refresh handler, then schedules the first load 200 ms later. Every
 * fresh load resets the page counter and bumps a generation number. Each request callback drops
 * itself if a newer fresh load has started, so only current responses touch the shared lecturer
 * list. Page one replaces that list, later pages append to it, and the adapter reads it directly.
 */
package com.taobao.kepler.ui.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.common.event.RxBusEventSets;
import com.taobao.kepler.event3.RxEventBus;
import app.prefs.AppPreferences;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.LectorSummary;
import com.taobao.kepler.network.request.FindconcernlectorlistRequest;
import com.taobao.kepler.network.response.FindconcernlectorlistResponse;
import com.taobao.kepler.network.response.FindconcernlectorlistResponseData;
import com.taobao.kepler.network.response.GetconcernlectornewtagResponseData;
import com.taobao.kepler.rx.rxreq.LearnReq;
import com.taobao.kepler.ui.ViewWrapper.StaredLecturerCell;
import com.taobao.kepler.ui.view.KPLoadMoreListContainer;
import com.taobao.kepler.ui.view.refresh.PtrUniversalLayout;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.video.widget.PageLoadingView;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class LearningStaredLecturer extends BaseActivity {

    @BindView(R.id.toolbar)
    NavigationToolbar toolbar;

    @BindView(R.id.loadmore)
    KPLoadMoreListContainer loadmore;

    @BindView(R.id.learn_stared_lecturer_list)
    ListView list;

    @BindView(R.id.page_load_view)
    PageLoadingView loadingView;

    @BindView(R.id.ptr)
    PtrUniversalLayout ptr;

    private StaredLecturerAdapter mAdapter;

    /**
     * Number of responses handled since the last fresh load. Zero means the next successful
     * response replaces the list instead of appending, and it also blocks load-more.
     */
    private int mLoadedPages;
    /**
     * Bumped by every fresh load, and each request captures it so replies from an older load are
     * ignored. For example, refreshing while page 3 is in flight moves it from 1 to 2, and the
     * page-3 reply carrying 1 is dropped.
     */
    private int mLoadGeneration;
    /**
     * Shared with the adapter; it is the list object taken from the first page's response, and
     * later pages are appended into it.
     */
    private List<LectorSummary> mLectorDTOList;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_stared_lecturer);
        ButterKnife.bind(this);
        initView();
        initConfig();
        // The first fetch runs 200 ms after creation, through the toolbar's message queue, rather
        // than inside onCreate.
        toolbar.postDelayed(this::runDelayedLoad, 200);
    }

    void  runDelayedLoad()
    {
        loadData();
    }

    //进入Lecturer的时候, 检测是否需要红点提示
    private void initConfig() {
        // A flag raised on an earlier visit is consumed here: it is cleared and announced with
        // LearnRedDotEvent, and no new-tag check runs on this entry.
        if (AppPreferences.getLearnShowRedDot()) {
            AppPreferences.setLearnShowRedDot(false);
            RxEventBus.getDefault().post(new RxBusEventSets.LearnRedDotEvent());
        } else {
            // Otherwise the server is asked for the newest tag time using the stored one, and a
            // changed time raises the flag for a later entry to consume.
            final String lastRedDotTime = AppPreferences.getLearnRedDotTime();
            LearnReq.GetconcernlectornewtagRequest(lastRedDotTime).subscribe(new rx.j() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Object o) {
                    onNewTag((GetconcernlectornewtagResponseData) o);
                }

                // Null data or an empty time leaves preferences untouched; errors and completion
                // of this request are ignored.
                public void onNewTag(GetconcernlectornewtagResponseData data) {

                    if (data == null || TextUtils.isEmpty(data.time)) {
                        return;
                    }

                    // A tag time differing from the stored one means there is something new to flag
                    if (!lastRedDotTime.equals(String.valueOf(data.time))) {
                        AppPreferences.setLearnShowRedDot(true);
                        AppPreferences.setLearnRedDotTime(data.time);
                    }
                }
            });
        }
    }

    private void initView() {

        toolbar.setTitle("我关注的讲师");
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

        mAdapter = new StaredLecturerAdapter();
        list.setAdapter(mAdapter);

        loadmore.useDefaultFooter();
        loadmore.setLoadMoreHandler(this::onLoadMore);
        loadingView.setOnReloadListener(this::onReloadClick);

        // Pull-down is allowed only when the list itself is scrolled to the top, and a refresh
        // restarts from page one.
        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, list, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });
        list.setFooterDividersEnabled(false);
    }


    void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Page further only once the first page has arrived
        if (mLoadedPages > 0) {
            // After pages 1 and 2 succeed, mLoadedPages is 2 and this asks for page 3.
            loadData(mLoadedPages + 1);
        }
    }

    void onReloadClick(View v) {
        loadData();
    }


    /**
     * Fresh load: resets paging and invalidates outstanding requests through the generation bump,
     * then requests page one and shows the loading view.
     */
    private void loadData () {
        mLoadedPages = 0;
        mLoadGeneration++;
        loadData(1);
        loadingView.startLoading();
    }

    private void loadData(int pageNo) {

        FindconcernlectorlistRequest request = new FindconcernlectorlistRequest();
        request.pageNo = pageNo;
        // Captured so each callback can tell whether a fresh load has started since this request
        // was sent.
        final int generation = mLoadGeneration;

        KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                if (generation != mLoadGeneration) {
                    return;
                }
                ptr.refreshComplete();
                loadingView.finishLoad();
                FindconcernlectorlistResponseData data = (FindconcernlectorlistResponseData) MtopConvert.jsonToOutputDO(
                        mtopResponse.getBytedata(), FindconcernlectorlistResponse.class).getData();

                // The first page replaces the list. A null or empty result hides the refresh
                // layout, shows the empty view and tells the footer the list is empty with nothing
                // more to load.
                if (mLoadedPages == 0) {
                    mLectorDTOList = data.result;
                    mAdapter.notifyDataSetChanged();

                    if (mLectorDTOList == null || mLectorDTOList.size() == 0) {
                        ptr.setVisibility(View.GONE);
                        loadingView.showEmpty();
                        loadmore.loadMoreFinish(true, false);
                    } else {
                        ptr.setVisibility(View.VISIBLE);
                        loadmore.loadMoreFinish(false, true);
                    }

                } else {

                    // A later page with no rows ends paging; otherwise its rows are appended and
                    // more pages stay allowed.
                    if (data.result == null || data.result.isEmpty()) {
                        loadmore.loadMoreFinish(false, false);
                    } else {
                        mLectorDTOList.addAll(data.result);
                        mAdapter.notifyDataSetChanged();
                        loadmore.loadMoreFinish(false, true);
                    }
                }

                // Counted even when a later page is empty, so this tracks handled responses, not
                // pages that held rows.
                mLoadedPages++;
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                if (generation != mLoadGeneration) {
                    return;
                }
                ptr.refreshComplete();
                ptr.setVisibility(View.GONE);
                // Business errors and system errors both hide the list container and put an error
                // on the footer. They differ only in the message string and the flag passed to
                // showError.
                loadmore.loadMoreError(-1, getString(R.string.biz_error));
                loadingView.showError(false, "");
            }

            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                if (generation != mLoadGeneration) {
                    return;
                }
                ptr.refreshComplete();
                ptr.setVisibility(View.GONE);
                loadmore.loadMoreError(-1, getString(R.string.net_error));
                loadingView.showError(true, "");
            }
        }).startRequest();
    }



    protected  class StaredLecturerAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            // The list is null until the first page arrives, so the view shows no rows before
            // then.
            return mLectorDTOList == null  ? 0 : mLectorDTOList.size();
        }

        @Override
        public Object getItem(int position) {

            // Assumes the list exists; getCount reports zero while it is null.
            return mLectorDTOList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            StaredLecturerCell cell;

            // A new row inflates the cell layout and stores the cell in the view's tag, and a
            // recycled row gets its cell back from that tag.
            if (convertView == null) {
                cell  = new StaredLecturerCell(getLayoutInflater().inflate(R.layout.cell_learn_fav_lecturer, parent, false));
                cell.getView().setTag(cell);
            }else {
                cell = (StaredLecturerCell) convertView.getTag();
            }

            final LectorSummary lector = (LectorSummary) getItem(position);
            // lector.level is used directly as an index into LEVEL_TABLE.
            cell.setName(lector.lectorName).setCourseAndFavNum(lector.courseCount, lector.followCount)
                    .setImageUrl(lector.avatar).setSkill(lector.skill)
                    .setLevel(StaredLecturerCell.LEVEL_TABLE[lector.level])
                    .setNewCoures(lector.trainingDTO);

            // The listener is set again on each bind, so a recycled row opens the lecturer it now
            // shows.
            cell.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(LearningLecturerInfoActivity.makeInvokeIntent(LearningStaredLecturer.this, lector.lectorId));
                }
            });

            // The last row hides its divider and every other row shows one, resetting whatever
            // state a recycled row carried.
            if (position == (getCount() - 1)) {
                cell.setDividerVisibility(View.GONE);
            } else {
                cell.setDividerVisibility(View.VISIBLE);
            }

            return cell.getView();
        }
    }
}
