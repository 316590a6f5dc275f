/*
 * Shows a paged, pull-to-refresh list of inbox messages for one of three message types, and lets
 * the user switch type or mark the whole type read. The type comes from the "TYPE" extra and can
 * be changed through a popup opened from the title; each change resets paging and reloads. reqApi
 * is the single loading path: it cancels any running list request, then fetches page mPageNo. On
 * success it either replaces mData (page 1) or extends it, and advances mPageNo.
 */
package com.taobao.kepler.zuanzhan.activity;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.report.model.InboxMessage;
import com.taobao.kepler.network.response.UpdateReadStatusBatchByTypeResponseData;
import com.taobao.kepler.network.response.ZzFindPagedMessageListByTypeResponseData;
import com.taobao.kepler.rx.RxSubscriber;
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.utils.CollectionUtils;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.widget.recyclerview.DRecyclerView;
import com.taobao.kepler.widget.base.ActivityUtils2;
import com.taobao.kepler.zuanzhan.ZzResources;
import com.taobao.kepler.zuanzhan.databinding.ZzMsgListBinding;
import com.taobao.kepler.zuanzhan.databinding.ZzMsgTitlePopBinding;
import com.taobao.kepler.zuanzhan.network.rxreq.ZzRxRequests;
import com.taobao.kepler.zuanzhan.ui.adapter.ZzMsgListAdapter;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class ZzMsgListActivity extends BaseActivity {

    /**
     * Message type codes sent to the server and compared against mMsgType; the title text and the
     * popup tick depend on which one is active.
     */
    public static final long MsgSys        = 3;
    public static final long MsgNotice     = 2;
    public static final long MsgAnnounce   = 1;

    ZzMsgListBinding         mBinding;

    ZzMsgListAdapter         mAdapter;

    /**
     * Next page to request. It is set to 1 on refresh or type change and incremented only after a
     * successful load, so a failed page is retried with the same number.
     */
    long                     mPageNo       = 1;
    long                     mMsgType      = MsgAnnounce;
    /**
     * All messages loaded so far for the current type; cleared when page 1 arrives and handed to
     * the adapter after each load.
     */
    List<InboxMessage>       mData         = new ArrayList<>();

    private TextView         mTitle;
    private ImageView        mIndic;

    private PopupWindow      mPopWin;

    /**
     * The list request in flight, if any; replaced on every reqApi call and cancelled in
     * onDestroy.
     */
    private Subscription     mListSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, ZzResources.LayoutIds.zz_activity_msg_list);

        if (getIntent() != null) {
            // A missing TYPE extra falls back to 1, the announce type.
            mMsgType = getIntent().getLongExtra("TYPE", 1);
        }

        init();
    }

    private void init() {
        // The custom title view must be inflated before initTitle, which writes into mTitle.
        View custom = LayoutInflater.from(this).inflate(ZzResources.LayoutIds.dnav_bar_title, null, true);
        mTitle = (TextView) custom.findViewById(ZzResources.IdResources.dnav_bar_title);
        mIndic = (ImageView) custom.findViewById(ZzResources.IdResources.dnav_bar_indic);
        mBinding.knavBar.setTitle(custom);
        initTitle(mMsgType);
        mBinding.knavBar.getRightBtn().setOnClickListener(this::onMarkReadClick);
        mTitle.setOnClickListener(this::onTitleClick);

        // Pull-to-refresh gestures are taken from the recycler view and reload through onRefresh.
        mBinding.kpContainer.getWrapper().setDragEnable(true);
        mBinding.kpContainer.getWrapper().setPtrDragView(mBinding.drecyclerview);
        mBinding.kpContainer.getWrapper().setOnReloadListener(this::onRefresh);

        DRecyclerView.LayoutStyle layoutStyle = new DRecyclerView.LayoutStyle();
        layoutStyle.mHasFooter = true;
        layoutStyle.mDividerPaddingL = (int) getResources().getDimension(ZzResources.DimenRes.dimen_15);
        mBinding.drecyclerview.initStyle(layoutStyle);

        mAdapter = new ZzMsgListAdapter();
        mBinding.drecyclerview.setAdapter(mAdapter);
        mBinding.recyclerLoadmore.useDefaultFooter();
        mBinding.recyclerLoadmore.setLoadMoreHandler(this::onLoadMore);

        // The first load shows the full-page loading state.
        reqApi(true);
    }

    /**
     * Marks every message of the current type read on the server while a page loading dialog is
     * shown. The dialog is dismissed on error, on completion and when the response arrives. Only a
     * response whose result is true updates the local list: each loaded message gets isReaded set
     * to 2 and the list is redrawn.
     */
    void onMarkReadClick(View view) {
        ZzRxRequests.UpdateReadStatusBatchByTypeRequest(mMsgType)
                     .subscribe(new RxSubscriber() {
                         @Override
                         public void onStart() {
                             ActivityUtils2.getDialog(ZzMsgListActivity.this.getContext()).showPageLoading();
                         }

                         @Override
                         public void onCompleted() {
                             ActivityUtils2.getDialog(ZzMsgListActivity.this.getContext()).dismiss();
                         }

                         @Override
                         public void onError(Throwable e) {
                             ActivityUtils2.getDialog(ZzMsgListActivity.this.getContext()).dismiss();
                         }

                         @Override
                         public void onNext(Object o) {
                             onReadStatusUpdated((UpdateReadStatusBatchByTypeResponseData) o);
                         }

                         public void onReadStatusUpdated(UpdateReadStatusBatchByTypeResponseData response) {
                             ActivityUtils2.getDialog(ZzMsgListActivity.this.getContext()).dismiss();
                             if (response.result) {
                                 // Observable.from walks mData synchronously here, so all items
                                 // are updated before notifyDataSetChanged.
                                 Observable.from(mData).subscribe(message -> message.isReaded = 2);

                                 mAdapter.notifyDataSetChanged();
                             }
                         }
                     });
    }

    /**
     * Opens the type picker below the nav bar, first dismissing any earlier popup and turning the
     * indicator upward. The tick of the active type is made visible; a type outside the three
     * codes shows no tick.
     */
    void onTitleClick(View view) {
        SysUtils.dismissPop(mPopWin);

        mIndic.setImageResource(ZzResources.DrawableIds.indic_up_black);

        View contentView = LayoutInflater.from(this)
                                         .inflate(ZzResources.LayoutIds.zz_msg_title_pop, null, true);
        ZzMsgTitlePopBinding binding = DataBindingUtil.bind(contentView);
        View background = binding.maskView;
        binding.msgAnnounce.setOnClickListener(this::onAllTypeSelected);
        binding.msgNotice.setOnClickListener(this::onNoticeTypeSelected);
        binding.msgSys.setOnClickListener(this::onSysTypeSelected);
        if (mMsgType == MsgAnnounce) {
            binding.msgListTick1.setVisibility(View.VISIBLE);
        } else if (mMsgType == MsgNotice) {
            binding.msgListTick2.setVisibility(View.VISIBLE);
        } else if (mMsgType == MsgSys) {
            binding.msgListTick3.setVisibility(View.VISIBLE);
        }

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; a focusable popup with a
        // background and outside touch enabled is dismissed by taps outside it.
        mPopWin = new PopupWindow(contentView, -1, -2, true);
        mPopWin.setFocusable(true);
        mPopWin.setOutsideTouchable(true);
        mPopWin.setBackgroundDrawable(ContextCompat.getDrawable(this, ZzResources.ColorRes.transparent));

        // Touching the mask closes the popup; returning false leaves the touch unconsumed.
        background.setOnTouchListener(this::onPopMaskTouch);

        // Every dismissal turns the indicator back downward, whether it comes from a selection,
        // the mask, an outside tap or a new title tap.
        mPopWin.setOnDismissListener(this::onPopDismiss);

        SysUtils.compatPopupShowAsDropDown(this, mPopWin, mBinding.knavBar);
    }

    /**
     * Each type handler resets paging before reqApi, so the response is treated as page 1 and
     * replaces the previous type's items instead of being appended to them.
     */
    void onAllTypeSelected(View view) {
        mPageNo = 1;
        mMsgType = MsgAnnounce;
        SysUtils.dismissPop(mPopWin);
        initTitle(mMsgType);
        reqApi(true);
    }

    void onNoticeTypeSelected(View view) {
        mPageNo = 1;
        mMsgType = MsgNotice;
        SysUtils.dismissPop(mPopWin);
        initTitle(mMsgType);
        reqApi(true);
    }

    void onSysTypeSelected(View view) {
        mPageNo = 1;
        mMsgType = MsgSys;
        SysUtils.dismissPop(mPopWin);
        initTitle(mMsgType);
        reqApi(true);
    }

    boolean onPopMaskTouch(View view, MotionEvent event) {
        SysUtils.dismissPop(mPopWin);
        return false;
    }

    void onPopDismiss() {
        mIndic.setImageResource(ZzResources.DrawableIds.indic_down_black);
    }

    /**
     * Pull-to-refresh restarts at page 1 without the full-page loading state.
     */
    void onRefresh(final View view) {
        mPageNo = 1;
        reqApi(false);
    }

    /**
     * Requests mPageNo as it stands, which already points past the last page loaded; e.g. after
     * page 1 succeeds it is 2.
     */
    void onLoadMore(final LoadMoreContainer loadMore) {
        reqApi(false);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending list request so its callbacks do not touch the views after
        // destruction.
        if (mListSubscription != null) {
            mListSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Sets the title text for the three known types; any other value leaves the current text.
     */
    private void initTitle(long msgType) {
        if (msgType == MsgAnnounce) {
            mTitle.setText("\u65e5\u5e38\u516c\u544a");
        } else if (msgType == MsgNotice) {
            mTitle.setText("\u91cd\u8981\u901a\u77e5");
        } else if (msgType == MsgSys) {
            mTitle.setText("\u7cfb\u7edf\u6d88\u606f");
        }
    }

    /**
     * Loads page mPageNo of mMsgType, first cancelling the previous list request so an earlier
     * response is not delivered after a newer one starts. showLoading only controls whether the
     * full-page loading state is started.
     */
    private void reqApi(final boolean showLoading) {
        if (mListSubscription != null) {
            mListSubscription.unsubscribe();
        }
        mListSubscription = ZzRxRequests.FindPagedMessageListByTypeRequest(mMsgType, mPageNo)
                     .subscribe(new Subscriber() {
                         @Override
                         public void onStart() {
                             if (showLoading) {
                                 mBinding.kpContainer.getWrapper().startLoading();
                             }
                         }

                         @Override
                         public void onCompleted() {

                         }

                         @Override
                         public void onError(Throwable e) {
                             mBinding.kpContainer.getWrapper().finishLoad();
                             // On page 1 the whole container shows the error state; on a later
                             // page only the load-more footer does, keeping the items already
                             // loaded.
                             if (mPageNo == 1) {
                                 mBinding.kpContainer.getWrapper().showError(false);
                             } else {
                                 mBinding.recyclerLoadmore.loadMoreError();
                             }
                         }

                         @Override
                         public void onNext(Object o) {
                             onListLoaded((ZzFindPagedMessageListByTypeResponseData) o);
                         }

                         public void onListLoaded(final ZzFindPagedMessageListByTypeResponseData data) {
                             mBinding.kpContainer.getWrapper().finishLoad();

                             // Page 1 replaces the list: old items are cleared, and a null or
                             // empty result shows the empty state and returns without advancing
                             // mPageNo.
                             if (mPageNo == 1) {
                                 CollectionUtils.clear(mData);
                                 if (data == null || CollectionUtils.isEmpty(data.result)) {
                                     mBinding.kpContainer.getWrapper().showEmpty();
                                     return;
                                 }
                             }
                             // A null result on a later page counts as a footer error and leaves
                             // mPageNo unchanged for a retry.
                             if (data == null) {
                                 mBinding.recyclerLoadmore.loadMoreError();
                                 return;
                             }
                             // The load-more footer is updated from this page's items and a flag
                             // telling whether it is the first page.
                             mBinding.recyclerLoadmore.loadMoreHandler(data.result, mPageNo == 1);
                             if (!CollectionUtils.isEmpty(data.result)) {
                                 mData.addAll(data.result);
                             }
                             mAdapter.setList(mData);
                             mAdapter.notifyDataSetChanged();
                             // Advances only after success. Example: loading page 1 with items
                             // gives mPageNo 2; the next scroll requests page 2, and if that
                             // succeeds mPageNo becomes 3.
                             mPageNo++;
                         }
                     });
    }

}
