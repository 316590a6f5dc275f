/*
 * Shows a paged list of training playback courses for a product type passed in the launching
 * Intent. onCreate builds a toolbar over a frame. init wraps a course list in a load-more
 * container inside a playback-list view. requestApi fetches one page at a time. loadMore turns
 * each successful response into course blocks appended to the shared mCourseList, and then
 * mReqStatus.pageNo advances so the next scroll-triggered load asks for the following page.
 */
package com.taobao.kepler.ui.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.MTrainingDTO;
import com.taobao.kepler.network.request.FindpagedtraininglistbyproducttypeRequest;
import com.taobao.kepler.network.response.FindpagedtraininglistbyproducttypeResponse;
import com.taobao.kepler.network.response.FindpagedtraininglistbyproducttypeResponseData;
import com.taobao.kepler.ui.ViewWrapper.SimpleCourseList;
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

public class LearningPlaybackListActivity extends BaseActivity{
    LoadMoreListViewContainer mListContainer;
    List<LearningCourseBlock> mCourseList;
    SimpleCourseList mLearingList;
    PageState mReqStatus;
    /**
     * Logo resources indexed by product type; indexes 0 and 2 share a logo, as do 3 and 4.
     */
    int[] learnLogoArray=new int[]{R.drawable.learn_logo_zz,R.drawable.learn_logo_ztc,R.drawable.learn_logo_zz,R.drawable.learn_logo_tbk,R.drawable.learn_logo_tbk,R.drawable.learn_logo_hy};

    private int mProductType=1;
    FrameLayout container;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化界面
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

        // Read before init so the logo lookup sees it; a missing extra gives -1, which selects no
        // logo and is still sent as the request's product type.
        mProductType=getIntent().getIntExtra("productType",-1);

        root.addView(toolbar);


        container=new FrameLayout(this);
        root.addView(container);

        setContentView(root);

        mDialogHepler.showPageLoading();
        // init needs container to exist already, since it adds the playback view into it.
        // mReqStatus is built afterwards, which works because the load-more handler reads it only
        // when it fires, not when it is registered.
        init();
        mReqStatus=new PageState();
        // PageState starts at 0, so the first page is set explicitly to 1.
        mReqStatus.pageNo=1;
        requestApi(mReqStatus);

    }

    private void init(){
        mCourseList=new ArrayList<>();

        mLearingList= SimpleCourseList.create(this).hideLastDivider();

        mLearingList.setDataSrc(mCourseList);

        mListContainer=mLearingList.toLoadMoreContainer();

        // Each scroll to the end requests the page held in mReqStatus, which the success callback
        // has already advanced.
        mListContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                KLog.d("onLoadMore");
                requestApi(mReqStatus);
            }
        });

        // The logo array is indexed directly by productType, so only values 0 to 5 select a logo;
        // any other value passes no logo resource.
        int logoRes=(mProductType>=0&&mProductType<learnLogoArray.length)?learnLogoArray[mProductType]:0;
        container.addView(VideoPlayBackList.create(LearningPlaybackListActivity.this,container).setLogo(logoRes).setContent(mListContainer).hideShowAllBtn().getView());
    }

    private void requestApi(final PageState pageState){
        FindpagedtraininglistbyproducttypeRequest request=new FindpagedtraininglistbyproducttypeRequest();
        request.setProductType(mProductType);
        request.setPageNo(pageState.pageNo);
        KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                // Both failure paths show a message on the load-more footer and close the
                // first-page dialog; pageNo is left unchanged, so a retry asks for the same page.
                mListContainer.loadMoreError(-1, getString(R.string.net_error));
                mDialogHepler.dismiss();
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                mDialogHepler.dismiss();
                FindpagedtraininglistbyproducttypeResponse response=(FindpagedtraininglistbyproducttypeResponse)
                        MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(),FindpagedtraininglistbyproducttypeResponse.class);
                loadMore(response.getData());
                // Runs after loadMore, so loadMore still sees the page just fetched when it tests
                // for page 1. Both callers pass mReqStatus, so this moves the next request
                // forward: after page 1 returns ten courses, the next scroll requests page 2. The
                // increment also happens when loadMore returned early on missing data.
                mReqStatus.pageNo++;
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                mListContainer.loadMoreError(-1, getString(R.string.biz_error));
                mDialogHepler.dismiss();
            }
        }).startRequest();
    }


    /**
     * Appends without refreshing the list view; loadMore refreshes it afterwards.
     */
    public void addCourseList(List<LearningCourseBlock> courseList){
        mCourseList.addAll(courseList);
    }

    /**
     * 加载分页接口(自动判断分页检测)
     */
    private void loadMore(FindpagedtraininglistbyproducttypeResponseData data){
        // A missing data object or list returns here without calling loadMoreFinish.
        if(data==null||data.trainingDTOList==null)
            return;
        List<LearningCourseBlock> list=getCourseList(data.trainingDTOList);
        // An empty page means no more data. Only on page 1 is the result also flagged empty, so a
        // product with no courses is reported as an empty list rather than as the end of a list.
        if(list.size()==0){
            if(mReqStatus.pageNo==1){
                mListContainer.loadMoreFinish(true,false); //排除第一页无数据的情况
            }else {
                mListContainer.loadMoreFinish(false,false);
            }
        }else {
            addCourseList(list);
            // A non-empty page always reports more data, so the end is only detected by a later
            // empty page.
            mListContainer.loadMoreFinish(false,true);
            mLearingList.setDataSrc(mCourseList);
            mLearingList.notifyDataSetChanged();
        }
    }

    private List<LearningCourseBlock> getCourseList(List<MTrainingDTO> trainingDTOList){
        return LearningCourseBlock.from(trainingDTOList);
    }

    /**
     * Mutable holder for the next page number, shared by onCreate, the load-more handler and the
     * success callback.
     */
    public class PageState{
        int pageNo=0;
    }

}
