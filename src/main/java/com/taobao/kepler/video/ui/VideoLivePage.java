/*
 * Shows a pull-to-refresh list of upcoming training courses, with a header above it that mirrors
 * the date of the first visible row. Construction inflates the layout, binds the views, wires the
 * refresh handler, scroll listener and header click, then either shows restored cached data or
 * starts a network request. Every load, whether first, pulled or reloaded, goes through loadData,
 * whose answer arrives in mDataListener. Success stores the response in mData, pushes it to the
 * adapter via processData and saves the cache, while failure or an empty result shows the error
 * view. Both paths end the pull-to-refresh animation.
 */
package com.taobao.kepler.video.ui;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.FindtraininglistoffurturdaysRequest;
import com.taobao.kepler.network.response.FindtraininglistoffurturdaysResponse;
import com.taobao.kepler.network.response.FindtraininglistoffurturdaysResponseData;
import com.taobao.kepler.staticache.StaticCacheField;
import com.taobao.kepler.staticache.StaticCacheManager;
import com.taobao.kepler.ui.activity.LearningPlaybackActivity;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler.ui.view.refresh.PtrUniversalLayout;
import com.taobao.kepler.video.adapter.VideoLiveAdapter;
import com.taobao.kepler.video.training.TrainingState;
import com.taobao.kepler.video.widget.DividerLine;
import com.taobao.kepler.video.widget.PageLoadingView;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class VideoLivePage extends FrameLayout {

    public VideoLivePage(Context context) {
        this(context, null);
    }

    public VideoLivePage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs once for every way the view is created,
     * after super has finished.
     */
    public VideoLivePage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initView();
    }

    /**
     * These fields are filled by ButterKnife.bind in initView through VideoLivePage_ViewBinding
     * and stay null until then, so nothing may touch them before initView binds.
     */
    @BindView(R.id.ptr)
    PtrUniversalLayout mPtr;
    @BindView(R.id.videoRecycleView)
    VideoRecycleView mRecycleView;
    @BindView(R.id.itemHeader)
    LinearLayout mHeader;
    @BindView(R.id.page_loading_view)
    PageLoadingView loadview;
    private VideoLiveAdapter mAdapter;

    /**
     * Last successful response; StaticCacheManager reads and writes this field under the name
     * data, and a non-null value is what loadDataIfNotLoaded treats as already loaded.
     */
    @StaticCacheField(name = "data")
    FindtraininglistoffurturdaysResponseData mData;

    private void initView() {
        // Inflating with this as root must come before bind, since binding looks the views up
        // inside this layout and fails when any of the four is missing.
        LayoutInflater.from(getContext()).inflate(R.layout.video_live_page, this);
        ButterKnife.bind(this);
        loadview.setOnReloadListener(PageInitClickListener.create(this));

        mPtr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // Passes the list rather than the content view, so a pull starts a refresh only
                // when the list itself is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, mRecycleView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadData();
            }
        });

        mAdapter = new VideoLiveAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        DividerLine dividerLine = new DividerLine(1);
        dividerLine.setSize(1);
        dividerLine.setPadding(DensityUtils.dp2px(15.0F), 0, 0, 0);
        dividerLine.setColor(0xFFD4D4D4);
        mRecycleView.addItemDecoration(dividerLine);

        mRecycleView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) mRecycleView.getLayoutManager();
                int pos = manager.findFirstVisibleItemPosition();
                // The header is restyled only when the first visible row marks the start or end of
                // a result entry, so scrolling between such rows leaves it as it is; for example a
                // row with mStart set and mResultIndex 2 switches the header to the not-today
                // style.
                TrainingState state = mAdapter.getCourse(pos);
                if (state.mStart || state.mEnd) {
                    initHeader(state.mResultIndex == 0, state);
                }
            }
        });

        mHeader.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the header always opens LearningPlaybackActivity, whatever date it is
                // showing.
                getContext().startActivity(new Intent(getContext(), LearningPlaybackActivity.class));
            }
        });

        // restore runs before the check, so a non-empty cached mData is shown at once without the
        // loading view or a request; a null or empty one starts loading instead.
        StaticCacheManager.restore(this);
        if (mData != null && !mData.result.isEmpty()) {
            processData(mData);
        } else {
            loadview.startLoading();
            loadData();
        }
    }

    /**
     * today is true only for result index 0, which gets its own background, a visible tag and its
     * own date color; any other day gets the other background with the tag gone. Both branches
     * show the weekday and date joined by one space.
     */
    private void initHeader(boolean today, TrainingState first) {
        if (today) {
            mHeader.setBackgroundColor(0xFFFFF3EB);
            ((ImageView) mHeader.findViewById(R.id.course_header_tag)).setVisibility(View.VISIBLE);
            TextView date = (TextView) mHeader.findViewById(R.id.course_header_date);
            date.setTextColor(0xFFFF6600);
            date.setText(first.mResult.dayOfWeekly + " " + first.mResult.date);
        } else {
            mHeader.setBackgroundColor(0xFFF9F9F9);
            ((ImageView) mHeader.findViewById(R.id.course_header_tag)).setVisibility(View.GONE);
            TextView date = (TextView) mHeader.findViewById(R.id.course_header_date);
            date.setTextColor(0xFF4A4A4A);
            date.setText(first.mResult.dayOfWeekly + " " + first.mResult.date);
        }
    }


    /**
     * Hands the whole response to the adapter, then sets the header from row 0 with the same
     * start-or-end rule the scroll listener uses.
     */
    private void processData(FindtraininglistoffurturdaysResponseData data) {
        mAdapter.setData(data);
        TrainingState first = mAdapter.getCourse(0);
        if (first.mStart || first.mEnd) {
            initHeader(first.mResultIndex == 0, first);
        }
    }

    /**
     * Requests only while mData is null; once a response or the cache has filled it, calling again
     * does nothing, and fresh data then comes only from a pull or a reload.
     */
    public void loadDataIfNotLoaded() {
        if (mData == null) {
            loadData();
        }
    }

    private void loadData() {
        FindtraininglistoffurturdaysRequest request = new FindtraininglistoffurturdaysRequest();
        // The request carries a days value of 3; every call registers the same mDataListener, so
        // overlapping requests all report to the same callbacks.
        request.setDays(3L);
        KPRemoteBusiness.build(request).registeListener(mDataListener).startRequest();
    }

    /**
     * Assigned by a field initializer, which runs right after super() and before init in the
     * constructor body, so it already exists when initView calls loadData.
     */
    private IRemoteBaseListener mDataListener = new IRemoteBaseListener() {
        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            // System errors pass true and other errors pass false to showError; either way
            // refreshComplete ends the pull animation.
            loadview.showError(true, "");
            mPtr.refreshComplete();
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
            loadview.showError(false, "");
            mPtr.refreshComplete();
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            FindtraininglistoffurturdaysResponse response;
            // The body is parsed again from the raw bytes into the concrete response type rather
            // than taken from the baseOutDo argument.
            response = (FindtraininglistoffurturdaysResponse) MtopConvert.jsonToOutputDO(
                    mtopResponse.getBytedata(), FindtraininglistoffurturdaysResponse.class);

            // An empty result list is handled as an error: the error view appears and mData keeps
            // its earlier value.
            if (response.getData().result.size() == 0) {
                onError(i, mtopResponse, o);
            } else {
                // mData is set before processData and save so both the adapter and the cache get
                // the new response.
                mData = response.getData();
                processData(mData);
                StaticCacheManager.save(VideoLivePage.this);
                loadview.finishLoad();
                mPtr.refreshComplete();
            }
        }
    };



    /**
     * Unlike loadDataIfNotLoaded, this always shows the loading view and requests again, even when
     * mData already holds data.
     */
    void onReloadClick(View v) {
            loadview.startLoading();
            loadData();
    }
}
