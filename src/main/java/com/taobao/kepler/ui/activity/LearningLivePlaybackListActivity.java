/*
 * Shows a paged list of replayed live sessions below a toolbar, fetching one page per request and
 * appending it to the list. onCreate builds the layout, shows a page loader, wires the list in
 * init, then requests page 1. Each load-more callback requests the next page through the same
 * shared RequestStatus. On success the rows are appended and the page counter moves on; on failure
 * the load-more footer shows an error text.
 */
package com.taobao.kepler.ui.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import app.report.model.LiveRoom;
import com.taobao.kepler.network.request.FindpagedreplaylivelistRequest;
import com.taobao.kepler.network.response.FindpagedreplaylivelistResponse;
import com.taobao.kepler.network.response.FindpagedreplaylivelistResponseData;
import com.taobao.kepler.ui.ViewWrapper.ListWrapper;
import com.taobao.kepler.ui.ViewWrapper.VideoPlayBackList;
import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.utils.KLog;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

/**
 * Reached through this ARouter path string, so callers navigating by path depend on it staying the
 * same.
 */
@Route(path = "/kepler/operate_video")
public class LearningLivePlaybackListActivity extends ZtcBaseActivity {
  FrameLayout container;
  ListWrapper mLearingList;
  LoadMoreListViewContainer mListContainer;
  /**
   * Backing list handed to mLearingList as its data source; it only grows, one page of rows at a
   * time.
   */
  List<LearningCourseBlock> mCourseList;
  /**
   * One instance shared by the first request and every load-more request, so paging resumes from
   * the number the last success left.
   */
  RequestStatus mReqStatus;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    NavigationToolbar toolbar = new NavigationToolbar(this);
    toolbar.setTitle("详情");
    toolbar.hideAssistAction();
    toolbar.useStatusBarPaddingOnKitkatAbove();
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
    root.addView(toolbar);
    container = new FrameLayout(this);
    root.addView(container);
    setContentView(root);
    // Every request callback dismisses the loader, so later pages dismiss it again even though it
    // was only shown here.
    mDialogHelper.showPageLoading();
    // Must run after container exists, since init adds the list view into it, and before
    // requestApi, whose callbacks use mListContainer and mCourseList.
    init();

    mReqStatus = new RequestStatus();
    mReqStatus.pageNo = 1;
    requestApi(mReqStatus);
  }

  private void init() {
    mCourseList = new ArrayList<>();
    mLearingList = ListWrapper.create(this).hideLastDivider();
    mLearingList.setDataSrc(mCourseList);
    mListContainer = mLearingList.toLoadMoreContainer();
    mListContainer.setLoadMoreHandler(new LoadMoreHandler() {
      @Override
      public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        KLog.d("onLoadMore");
        // A failed request leaves pageNo unchanged, so the next load-more asks for the same page
        // again.
        requestApi(mReqStatus);
      }
    });

    container.addView(VideoPlayBackList.create(this, container)
            .setLogo(R.drawable.learn_logo_yysp)
            .setContent(mListContainer)
            .hideShowAllBtn().getView());
  }

  public static class RequestStatus {
    int pageNo = 0;
  }

  private void requestApi(RequestStatus status) {
    FindpagedreplaylivelistRequest req = new FindpagedreplaylivelistRequest();
    req.pageNo = status.pageNo;

    KPRemoteBusiness.build(req)
            .registeListener(new IRemoteBaseListener() {

              @Override
              public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                // Passes -1 as the error code along with a network error text that the footer can
                // display.
                mListContainer.loadMoreError(-1, getString(R.string.net_error));
                mDialogHelper.dismiss();
              }

              @Override
              public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                mDialogHelper.dismiss();
                // The body is parsed from the raw response bytes into the response type.
                FindpagedreplaylivelistResponse resp = (FindpagedreplaylivelistResponse)
                        MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), FindpagedreplaylivelistResponse.class);
                loadMore(resp.getData());
                // Advances on every success, even when the returned page is empty, and only after
                // loadMore, which still sees the number of the page just loaded.
                mReqStatus.pageNo++;
              }

              @Override
              public void onError(int i, MtopResponse mtopResponse, Object o) {
                mListContainer.loadMoreError(-1, getString(R.string.biz_error));
                mDialogHelper.dismiss();
              }
            })
            .startRequest();
  }

  public void addCourseList(List<LearningCourseBlock> list) {
    mCourseList.addAll(list);
  }

  private void loadMore(FindpagedreplaylivelistResponseData data) {
    // When data is null, neither the footer nor the list is updated, yet onSuccess still advances
    // pageNo.
    if (data != null) {
      // An empty first page reports an empty result, for example page 1 returning [] gives
      // loadMoreFinish(true, false). An empty later page, such as page 3, only reports that no
      // more data remains with (false, false).
      if (data.result == null || data.result.isEmpty()) {
        if (mReqStatus.pageNo == 1) {
          mListContainer.loadMoreFinish(true, false);
        } else {
          mListContainer.loadMoreFinish(false, false);
        }
      } else {
        addCourseList(getCourseList(data.result));
        // A non-empty page always reports that more may follow, so loading stops only once an
        // empty page arrives.
        mListContainer.loadMoreFinish(false, true);
        // Sets the same list again before refreshing, so the appended rows appear.
        mLearingList.setDataSrc(mCourseList);
        mLearingList.notifyDataSetChanged();
      }
    }
  }

  private List<LearningCourseBlock> getCourseList(List<LiveRoom> result) {
    // Converts the LiveRoom results into row models through LearningCourseBlock.from.
    return LearningCourseBlock.from(result);
  }

}
