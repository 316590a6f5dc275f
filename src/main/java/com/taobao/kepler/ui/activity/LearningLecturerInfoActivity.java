/*
 * Shows one lecturer's profile: a header with photo, name, level badge, counts, skill,
 * description, newest course and upcoming courses, placed above a paged list of past courses.
 * Every load runs through loadLecturerData, including the first one, pull-to-refresh and the
 * reload button. It fetches the lecturer details and, only on success, fills the header, then
 * requests the upcoming courses and the first history page. Later history pages are fetched on
 * scroll, and mLoadedPages counts how many have arrived. The details held in mData drive the
 * follow checkbox and the share action, and both work only after a detail load has succeeded.
 */
package com.taobao.kepler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.shareframework.data.ShareInfo;
import com.bumptech.glide.Glide;
import com.taobao.kepler.R;
import com.taobao.kepler.network.model.MTrainingDTO;
import com.taobao.kepler.network.response.FindhistorytrainingbylectoridResponse;
import com.taobao.kepler.network.response.FindhistorytrainingbylectoridResponseData;
import com.taobao.kepler.network.response.FindtrainingofunstartlistbylectoridResponse;
import com.taobao.kepler.network.response.FindtrainingofunstartlistbylectoridResponseData;
import com.taobao.kepler.network.response.GetlectordetailbyidResponse;
import com.taobao.kepler.network.response.GetlectordetailbyidResponseData;
import com.taobao.kepler.rx.RxRequest;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.kepler.share.ShareFramework;
import com.taobao.kepler.ui.ViewWrapper.CellViewHolder;
import com.taobao.kepler.ui.ViewWrapper.LecturerShareTemplate;
import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.kepler.ui.view.refresh.PtrUniversalLayout;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.IdDecoder;
import com.taobao.kepler.utils.ScreenshotUtil;
import com.taobao.kepler.utils.TVUtils;
import com.taobao.kepler.video.widget.PageLoadingView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Arrays;
import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class LearningLecturerInfoActivity extends BaseActivity{

    @BindView(R.id.learning_lecturer_info_container)
    FrameLayout             contentContainer;

    @BindView(R.id.toolbar)
    NavigationToolbar       toolbar;

    @BindView(R.id.ptr)
    PtrUniversalLayout      ptr;

    @BindView(R.id.page_load_view)
    PageLoadingView         pageLoadingView;

    /**
     * Header view holder; its view is installed as the list's header, so it scrolls together with
     * the history courses.
     */
    private LecturerHeader          mHeader;
    /**
     * Wraps the history list and reports scroll-to-bottom events to onLoadMore.
     */
    LoadMoreListViewContainer loadmore;

    private com.taobao.kepler.ui.ViewWrapper.SimpleCourseList mList;
    /**
     * Latest lecturer details; stays null until the first successful detail response.
     */
    private GetlectordetailbyidResponseData mData;
    /**
     * Upcoming courses from the last reply, kept so the share template can show them.
     */
    private List<MTrainingDTO> mCommingDTOs;
    /**
     * Only the most recently fetched history page, not the whole list; this is what the share
     * template receives.
     */
    private List<MTrainingDTO> mHistoryCourseDTOs;
    /**
     * Read from the launch intent in onCreate and used for every request on this page.
     */
    long                                mLectorId;
    long                                mLectorUserId;
    /**
     * Number of history pages received since the last reset; 0 means the first page has not
     * arrived yet.
     */
    private int                         mLoadedPages;

    public static Intent makeInvokeIntent(Context context,long lectorId){
        Intent intent= new Intent(context,LearningLecturerInfoActivity.class);
        intent.putExtra("lector_id",lectorId);
        return intent;
    }

    /**
     * A null id starts nothing, so the caller gets no activity and no error.
     */
    public static void launchActivity(final Context context,Long lectorId) {

        if (lectorId!=null) {
            Intent intent = new Intent(context, LearningLecturerInfoActivity.class);
            intent.putExtra("lector_id",lectorId);
            context.startActivity(intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra is reported to tracking as "-1".
        if(getIntent()!=null)pageProperties("lectorId", "" + getIntent().getLongExtra("lector_id", -1));
        setContentView(R.layout.activity_learning_lecturer_info);
        ButterKnife.bind(this);
        initView();
        // If the extra is absent the field keeps its current value, but loadLecturerData then
        // sends no request because it checks the extra against -1.
        mLectorId = getIntent().getLongExtra("lector_id", mLectorId);
        // The first load is posted 200 ms later instead of running directly in onCreate.
        ptr.postDelayed(this::loadAfterPost, 200);

        pageLoadingView.setOnReloadListener(this::onReloadClick);
    }


    void loadAfterPost(){
        loadLecturerData();
        pageLoadingView.startLoading();
    }

    /**
     * Wired to the error page's reload button; it repeats the initial load and shows the loading
     * state again.
     */
    void onReloadClick(View v) {
        loadLecturerData();
        pageLoadingView.startLoading();
    }

    private void initView() {

        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.setTitle("讲师介绍");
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
                // Sharing needs the lecturer details, so the button does nothing until they have
                // loaded.
                if (mData == null) {
                    return;
                }
                // ScreenshotUtil inflates the share template layout, lets onPrepareView fill it,
                // and hands the rendered bitmap to onScreenshotFinished.
                ScreenshotUtil screenshotUtil = new ScreenshotUtil();
                screenshotUtil.setOnScreenshotListener(new ScreenshotUtil.ScreenshotListener() {
                    @Override
                    public void onPrepareView(View view) {
                        // The course lists passed here can still be null if their requests have
                        // not completed or have failed.
                        LecturerShareTemplate lecturerShareTemplate = new LecturerShareTemplate(view);
                        String lecturerUrl = "http://academy.example/#!/teacher/detail?id=" + IdDecoder.encode(mData.lectorId);
                        lecturerShareTemplate.loadData(mData,mCommingDTOs,mHistoryCourseDTOs,lecturerUrl);
                    }

                    @Override
                    public void onScreenshotFinished(Bitmap imageBitmap) {
                        KeplerUtWidget.utWidget(LearningLecturerInfoActivity.this, "Share");
                        // The share title and text both come from the lecturer description, and
                        // the screenshot travels as the image.
                        ShareInfo shareInfo = new ShareInfo();
                        shareInfo.mTitle= mData.descr;
                        shareInfo.mContent= mData.descr;
                        shareInfo.mImageBitmap = imageBitmap;
                        shareInfo.mThumbResId = R.drawable.icon;
                        shareInfo.mUrl = "http://academy.example/#!/teacher/detail?id=" + IdDecoder.encode(mData.lectorId);
                        ShareFramework.getFramework(LearningLecturerInfoActivity.this).share(shareInfo);
                    }
                });
                screenshotUtil.shotLayout(LearningLecturerInfoActivity.this, R.layout.lecturer_share_template);
            }
        });
        toolbar.openRightImgMode();
        toolbar.setRightImgDrawable(R.drawable.right_up_corner_share);

        // The header is inflated without a parent because the list adds it as its header view.
        mHeader = new LecturerHeader(getLayoutInflater().inflate(R.layout.learn_lecturer_header,null));

        // The cast relies on the builder chain returning a SimpleCourseList.
        mList = (com.taobao.kepler.ui.ViewWrapper.SimpleCourseList) com.taobao.kepler.ui.ViewWrapper.LearningCourseSimpleTimeWrapper.create(this).hideLastDivider().setHeaderView(mHeader.getView());
        loadmore = mList.toLoadMoreContainer();
        contentContainer.addView(loadmore);


        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the list inside the load-more wrapper is scrolled
                // to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, loadmore.getChildAt(0), header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadLecturerData();
            }
        });


        // The list content stays hidden until the first detail response arrives and handleResponse
        // makes it visible.
        loadmore.setLoadMoreHandler(this::onLoadMore);
        ptr.setVisibility(View.GONE);
    }


    void onLoadMore(LoadMoreContainer container) {
        // Paging waits until page 1 has arrived. For example, after two pages mLoadedPages is 2,
        // so this requests page 3.
        if(mLoadedPages > 0){
            loadHistoryCourseData(mLoadedPages+1);
        }
    }

    private void loadLecturerData(){
        // The check is made on the raw intent extra, with -1 meaning that no lecturer id was
        // passed.
        if(getIntent().getLongExtra("lector_id",-1)!=-1){
            // A user id of 0 is sent as null.
            RxRequest.getlectordetailbyidRequest(mLectorId, mLectorUserId == 0 ? null : mLectorUserId).subscribe(new rx.j() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // System errors and other errors both end the refresh and hide the content;
                    // they differ only in the flag passed to showError.
                    if (RxThrowable.fromThrowable(e).isSysErr){
                        ptr.refreshComplete();
                        ptr.setVisibility(View.GONE);
                        pageLoadingView.showError(true,"");
                    }else{
                        ptr.refreshComplete();
                        ptr.setVisibility(View.GONE);
                        pageLoadingView.showError(false,"");
                    }
                }

                @Override
                public void onNext(Object response) {
                    handleResponse((MtopResponse)response);
                }

                @SuppressWarnings("unchecked")
                public void handleResponse(MtopResponse response) {
                    // The pull-to-refresh indicator is ended before parsing, so it stops even if
                    // the response body turns out bad.
                    ptr.refreshComplete();
                    ptr.setVisibility(View.VISIBLE);
                    pageLoadingView.finishLoad();
                    BaseOutDo outputDo = MtopConvert.jsonToOutputDO(response.getBytedata(), GetlectordetailbyidResponse.class);
                    // This replaces the previous details on every refresh, so the share action and
                    // follow state use the newest data.
                    mData = ((GetlectordetailbyidResponseData) outputDo.getData());

                    //update UI
                    mHeader.setName(mData.lectorName)
                           .setCourseAndClickNum(mData.courseCountFormat,mData.followCountFormat,mData.clickCountFormat)
                           .setSkill(mData.skill)
                           .setDesc(mData.descr)
                           .setImageUrl(mData.avatar)
                           .setLevel(LecturerHeader.LEVEL_TABLE[mData.level])
                           .setLevel(LecturerHeader.LEVEL_TABLE[mData.level])
                           .setNewCourse(mData.trainingDTO)
                    ;

                    // Both follow-up requests start only after the details succeed, and the
                    // history list is reset to page 1 each time.
                    loadCourseGoingToStartData();
                    loadHistoryCourseData();

                    // This runs after every successful detail load and replaces the listeners, so
                    // repeated loads do not stack handlers.
                    registeConcernClickEvent();
                }
            });
        }
    }


    /**
     * Fetches upcoming courses; failures are ignored and leave the previous upcoming section as it
     * was.
     */
    private void loadCourseGoingToStartData(){
        RxRequest.findtrainingofunstartlistbylectoridRequest(mLectorId).subscribe(new rx.j() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object response) {
                handleResponse((MtopResponse)response);
            }

            @SuppressWarnings("unchecked")
            public void handleResponse(MtopResponse response) {

                FindtrainingofunstartlistbylectoridResponseData data =
                    (FindtrainingofunstartlistbylectoridResponseData)((BaseOutDo)MtopConvert.jsonToOutputDO(
                        response.getBytedata(),
                        FindtrainingofunstartlistbylectoridResponse.class)).getData();
                //update UI
                mCommingDTOs = data.result;
                // An empty or null list hides the upcoming section.
                mHeader.setCommingCourse(mCommingDTOs);
            }
        });
    }


    private void loadHistoryCourseData(){
        // Resetting to 0 makes the page-1 reply take the first-page branch and replace the list
        // rather than append to it.
        mLoadedPages = 0;
        loadHistoryCourseData(1);
    }

    /**
     * Requests one history page. A reply is handled only if it is the next page expected, and only
     * then is mLoadedPages advanced.
     */
    private void loadHistoryCourseData(final int pageIndex){
        RxRequest.findhistorytrainingbylectoridRequest(mLectorId,pageIndex).subscribe(new rx.j() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The error code and message depend on whether the failure is a system error.
                // mLoadedPages is left unchanged, so the next scroll asks for the same page again.
                if (RxThrowable.fromThrowable(e).isSysErr) {
                    loadmore.loadMoreError(-1, getString(R.string.net_error));
                } else {
                    loadmore.loadMoreError(-2, getString(R.string.biz_error));
                }
            }

            @Override
            public void onNext(Object response) {
                // A reply for a page other than the next expected one is out of date.
                if (pageIndex != mLoadedPages + 1) {
                    return;
                }
                handleResponse((MtopResponse)response);
            }

            @SuppressWarnings("unchecked")
            public void handleResponse(MtopResponse response) {

                FindhistorytrainingbylectoridResponseData data = ((FindhistorytrainingbylectoridResponseData)((BaseOutDo)MtopConvert.jsonToOutputDO(
                        response.getBytedata(),
                        FindhistorytrainingbylectoridResponse.class)).getData());
                //update UI
                mHistoryCourseDTOs = data.result;
                // The first page decides whether the history section is shown at all. An empty
                // first page marks the result empty with nothing more to load.
                if (mLoadedPages == 0) {
                    if (mHistoryCourseDTOs!=null && mHistoryCourseDTOs.size()>0) {
                        mHeader.setHistoryFrameVisibility(View.VISIBLE);
                        loadmore.loadMoreFinish(false, true);
                    } else {
                        mHeader.setHistoryFrameVisibility(View.GONE);
                        loadmore.loadMoreFinish(true, false);
                    }
                    // setDataSrc replaces any earlier rows, which clears the list when a refresh
                    // starts over.
                    mList.setDataSrc(LearningCourseBlock.from(mHistoryCourseDTOs)).notifyDataSetChanged();

                }else {
                    // Later pages are appended while they still bring rows; an empty page marks
                    // the end of paging.
                    if (mHistoryCourseDTOs!=null && mHistoryCourseDTOs.size()>0) {
                        loadmore.loadMoreFinish(false, true);
                        mList.addDataSrc(LearningCourseBlock.from(mHistoryCourseDTOs)).notifyDataSetChanged();
                    }else{
                        loadmore.loadMoreFinish(false, false);
                    }
                }

                // The counter also advances when a page comes back empty.
                mLoadedPages++;
            }
        });
    }



    /**
     * Called only after a detail load succeeds, so the handlers can read mData without a null
     * check.
     */
    private void registeConcernClickEvent() {
        mHeader.starButton.setOnCheckedChangeListener(this::onConcernCheckedChange);
        mHeader.starButton.setOnClickListener(this::onConcernClick);
        // Setting the state programmatically triggers the checked-change listener only when the
        // state actually changes, and never the click listener, so no follow request is sent here.
        mHeader.starButton.setChecked(mData.hadFollowed);
    }

    /**
     * Changes only the label, its colour and the tick icon; the network work is done by
     * onConcernClick.
     */
    void onConcernCheckedChange(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            buttonView.setText("已关注");
            buttonView.setTextColor(ContextCompat.getColor(this, R.color.learn_text_gray));
            TVUtils.setLeftDrawable(buttonView, R.drawable.video_gray_tick);
        } else {
            buttonView.setText("关注");
            buttonView.setTextColor(ContextCompat.getColor(this, R.color.learn_orange_hightlight));
            TVUtils.setLeftDrawable(buttonView, 0);
        }
    }

    void onConcernClick(View view){
        // The checkbox has already toggled by the time the click arrives, so checked is the state
        // the user asked for.
        boolean checked = ((CheckBox) view).isChecked();
        if(checked){
            KeplerUtWidget.utWidget(view.getContext(),"Concern");
            RxRequest.lectorFollowRequest(mData.lectorId).subscribe(new rx.j() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // On failure the stored flag and the checkbox go back to unfollowed. Because
                    // setChecked does not fire the click listener, this does not start another
                    // request.
                    mData.hadFollowed = false;
                    mDialogHepler.showTips("关注讲师失败，请稍后再试");
                    mHeader.starButton.setChecked(false);
                }

                @Override
                public void onNext(Object response) {
                     onFollowSuccess();
                }

                public void onFollowSuccess() {
                    mData.hadFollowed = true;
                    mDialogHepler.showTips("关注讲师成功");
                }
            });

        }else {
            KeplerUtWidget.utWidget(view.getContext(),"CancelConcern");
            RxRequest.lectorCancelfollowRequest(mData.lectorId).subscribe(new rx.j() {


                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // This mirrors the follow case: failure restores the followed state without
                    // sending another request.
                    mData.hadFollowed = true;
                    Toast.makeText(LearningLecturerInfoActivity.this,"取消关注讲师失败，请稍后再试",Toast.LENGTH_SHORT).show();
                    mHeader.starButton.setChecked(true);
                }

                @Override
                public void onNext(Object response) {
                    onCancelFollowSuccess();
                }

                public void onCancelFollowSuccess() {
                    mData.hadFollowed = false;
                    Toast.makeText(LearningLecturerInfoActivity.this,"取消关注讲师成功",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Holds the header views and fills them through chainable setters, each of which returns this.
     */
    protected static class LecturerHeader extends CellViewHolder{
        // Indexed by the lecturer's level value
        public static final Level[] LEVEL_TABLE = {
            Level.UNKNOWN,
            Level.GOLD,
            Level.SILVER,
            Level.BRONZE,
            Level.POTENTIAL};

        /**
         * Constants are declared in the same order as LEVEL_TABLE, so LEVEL_TABLE[i] is
         * Level.values()[i].
         */
        enum Level{
            UNKNOWN,
            GOLD,
            SILVER,
            BRONZE,
            POTENTIAL
        }

        /**
         * These remember the course view added last, so the next set call can remove it before
         * adding a new one.
         */
        View newCourseView;
        View commingCourseView;

        @BindView(R.id.learn_lecturer_photo)
        ImageView       photo;

        @BindView(R.id.learn_lecturer_name)
        TextView        name;

        @BindView(R.id.learn_lecturer_star_btn)
        CheckBox        starButton;

        @BindView(R.id.learn_lecturer_desc)
        TextView        desc;

        @BindView(R.id.learn_lecturer_skill)
        TextView        skill;

        @BindView(R.id.learn_lecturer_new_frame)
        LinearLayout    newFrame;

        @BindView(R.id.learn_lecturer_fill_white)
        View            fillWhite;

        @BindView(R.id.learn_lecturer_coming_courses_frame)
        LinearLayout    commingFrame;

        @BindView(R.id.learn_lecturer_courses_history_frame)
        LinearLayout  historyFrame;

        @BindView(R.id.learn_lecturer_activity)
        TextView    active;

        /**
         * The three placeholders are the course, follow and click counts, separated by " | ".
         */
        private String courseClickFormat = "%s篇课程 | %s次关注 | %s次点击";

        protected LecturerHeader(View view) {
            super(view);
        }

        public LecturerHeader setName(String nameStr){
            name.setText(nameStr);
            return this;
        }

        /**
         * An empty skill hides the whole row. Otherwise only the three-character prefix is
         * coloured, through span 0 to 3.
         */
        public LecturerHeader setSkill(String skillStr){
            if (TextUtils.isEmpty(skillStr)) {
                skill.setText("");
                skill.setVisibility(View.GONE);
            }else{
                skill.setVisibility(View.VISIBLE);
                String str = "擅长：" + skillStr;
                SpannableString spStr = new SpannableString(str);
                spStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.learn_text_normal)), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                skill.setText(spStr);
            }

            return this;
        }


        /**
         * Unlike the skill row, an empty description leaves the view visible with empty text.
         */
        public LecturerHeader setDesc(String descStr){
            if (TextUtils.isEmpty(descStr)) {
                desc.setText("");
            }else{
                String str = "简介：" + descStr;
                SpannableString spStr = new SpannableString(str);
                spStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.learn_text_normal)), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                desc.setText(spStr);
            }
            return this;
        }


        /**
         * With a course, the blank filler is hidden and a one-item course list replaces the
         * previous one. With null, the filler is shown in place of the frame.
         */
        public LecturerHeader setNewCourse(MTrainingDTO course){
            if (course!= null) {
                fillWhite.setVisibility(View.GONE);
                newFrame.setVisibility(View.VISIBLE);
                if(newCourseView != null)newFrame.removeView(newCourseView);
                com.taobao.kepler.ui.ViewWrapper.TrainingCourseList lst = (com.taobao.kepler.ui.ViewWrapper.TrainingCourseList) com.taobao.kepler.ui.ViewWrapper.TrainingCourseList.create(getContext()).hideLastDivider().setDataSrc(LearningCourseBlock.from(Arrays.asList(course)));
                newFrame.addView(lst.toLinearLayout());
                newCourseView = lst.getView();
            }else{
                fillWhite.setVisibility(View.VISIBLE);
                newFrame.setVisibility(View.GONE);
            }
            return this;
        }

        /**
         * Takes a View visibility constant such as View.VISIBLE or View.GONE.
         */
        public LecturerHeader setHistoryFrameVisibility(int visibilty){
            historyFrame.setVisibility(visibilty);
            return this;
        }


        public LecturerHeader setCourseAndClickNum(String courseCount,String slikedCount,String clickedCount){
            // Replacing empty counts with "-" keeps every highlighted span at least one character
            // long.
            if (TextUtils.isEmpty(courseCount)) courseCount = "-";
            if (TextUtils.isEmpty(slikedCount)) slikedCount = "-";
            if (TextUtils.isEmpty(clickedCount)) clickedCount = "-";

            String str =  String.format(courseClickFormat,courseCount,slikedCount,clickedCount);
            SpannableString spStr = new SpannableString(str);
            // Only the numbers are coloured. With counts "12", "3" and "45", the spans are 0..2,
            // then 8..9 (2 plus the 6-character separator), then 15..17 (9 plus the next
            // 6-character separator).
            spStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.learn_text_normal)), 0, courseCount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            int start = courseCount.length()+"篇课程 | ".length();
            spStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.learn_text_normal)), start,start+slikedCount.length() , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            start+=(slikedCount.length()+"次关注 | ".length());
            spStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.learn_text_normal)), start,start+clickedCount.length() , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            active.setText(spStr);

            return this;
        }

        /**
         * Glide shows the default photo while the image loads.
         */
        public LecturerHeader setImageUrl(String imageUrl){
            Glide.with(getContext()).load(imageUrl).placeholder(R.drawable.learning_lecturer_default_photo).into(photo);
            return this;
        }

        public LecturerHeader setCommingCourse(List<MTrainingDTO> data){
            if(data != null && !data.isEmpty()) {
                commingFrame.setVisibility(View.VISIBLE);
                // The old list view is removed before the new one is added, so the section never
                // shows two lists.
                if (commingCourseView != null)commingFrame.removeView(commingCourseView);
                commingCourseView = com.taobao.kepler.ui.ViewWrapper
                    .TrainingCourseList.create(getContext())
                    .hideLastDivider()
                    .setDataSrc(LearningCourseBlock.from(data)).toLinearLayout();
                commingFrame.addView(commingCourseView);
            }else{
                commingFrame.setVisibility(View.GONE);
            }
            return this;
        }

        public LecturerHeader setLevel(Level level){
            switch (level) {
                case GOLD:
                    name.setCompoundDrawablesWithIntrinsicBounds(null,null, ContextCompat.getDrawable(getContext(),R.drawable.learning_lecturer_gold),null);
                    break;
                case SILVER:
                    name.setCompoundDrawablesWithIntrinsicBounds(null,null, ContextCompat.getDrawable(getContext(),R.drawable.learning_lecturer_silver),null);
                    break;
                case BRONZE:
                    name.setCompoundDrawablesWithIntrinsicBounds(null,null, ContextCompat.getDrawable(getContext(),R.drawable.learning_lecturer_bronze),null);
                    break;
                case POTENTIAL:
                    name.setCompoundDrawablesWithIntrinsicBounds(null,null, ContextCompat.getDrawable(getContext(),R.drawable.learning_lecturer_potential),null);
                    break;
                // UNKNOWN reaches this branch and clears any badge left over from an earlier
                // level.
                default:
                    name.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                    break;
            }
            return this;

        }
    }
}
