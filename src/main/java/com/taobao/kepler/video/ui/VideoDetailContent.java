/*
 * Builds a course video detail screen: a fixed header that holds the video player, and a scrolling
 * body with title, description, lecturer card, like and favorite footer, and related courses. A
 * caller sets the course id and then calls loadData, which fills every section from one
 * GetcoursedetailbyidResponseData object and then fetches related courses. Like, favorite and
 * follow clicks first flip the flag in mData and redraw, then send a request, and the error
 * callbacks flip the state back. Playback goes through playVideoWrap, which checks the network and
 * may ask by dialog before playVideo builds a new player and attaches it to the shared VControl.
 */
package com.taobao.kepler.video.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taobao.kepler.ApplicationHelper;
import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.MLectorDTO;
import com.taobao.kepler.network.model.VideoItem;
import com.taobao.kepler.network.request.CancelzanRequest;
import com.taobao.kepler.network.request.CollectserviceZanRequest;
import com.taobao.kepler.network.request.CourseCancelcollectRequest;
import com.taobao.kepler.network.request.CourseCollectRequest;
import com.taobao.kepler.network.request.FindrelationcourselistRequest;
import com.taobao.kepler.network.request.LectorCancelfollowRequest;
import com.taobao.kepler.network.request.LectorFollowRequest;
import com.taobao.kepler.network.response.FindrelationcourselistResponse;
import com.taobao.kepler.network.response.FindrelationcourselistResponseData;
import com.taobao.kepler.network.response.GetcoursedetailbyidResponseData;
import com.taobao.kepler.ui.ViewWrapper.SimpleCourseList;
import com.taobao.kepler.ui.activity.LearningLecturerInfoActivity;
import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.KLog;
import com.taobao.kepler.video.HolderSets;
import com.taobao.kepler.video.KpUtils;
import com.taobao.kepler.utils.ResourceUtils2;
import com.taobao.kepler.video.dialog.VideoDialogs;
import com.taobao.kepler.video.player.AbsVPlayer;
import com.taobao.kepler.video.player.NoOpPlayerListener;
import com.taobao.kepler.video.player.PlayerListenerRelay;
import com.taobao.kepler.video.player.VControl;
import com.taobao.kepler.video.player.VPlayerView;
import com.taobao.kepler.video.player.VideoPlayer;
import com.taobao.kepler.utils.ToastUtils;
import com.taobao.kepler.video.util.BusinessListenerUtils;
import com.taobao.kepler.utils.TVUtils;
import com.taobao.kepler.video.util.MtopUtils2;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.utils.ViewInflater;
import com.taobao.kepler.video.widget.CustomDialog;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

/**
 * Vertical container whose two children are created in init. Most methods read mData without a
 * null check, so loadData must run before them.
 */
public class VideoDetailContent extends LinearLayout {
    /**
     * Single source for what the header, footer and lecturer button show. Click handlers and
     * request callbacks change its flags and counts in place.
     */
    GetcoursedetailbyidResponseData mData;
    /**
     * Read only by requestApiCourseRec from loadData. If setCourseId is not called first, the
     * related-course request sends the default 0.
     */
    private long mCourseId;

    /**
     * Null until loadPlayerHolder runs, which is why onPause and onDestroy check it first.
     */
    HolderSets.VideoPlayerHolder mPlayerHolder;
    /**
     * These views belong to the layout inflated into mScrollContent, so the ButterKnife binding in
     * init can only find them after that inflation.
     */
    @BindView(R.id.video_detail_course_title)
    ViewGroup courseTitle;
    @BindView(R.id.video_detail_lecturer)
    ViewGroup detailLecturer;
    @BindView(R.id.video_detail_rec)
    ViewGroup detailRec;

    /**
     * Set only when loadLecture receives a non-null lecturer. initLectorConcern and
     * onLectorDetailClick dereference it without a check.
     */
    HolderSets.LecturerHolder mLectureHolder;
    HolderSets.VideoDetailFooterHolder mFooterHolder;

    /**
     * The first %s is the course count and the second is the click count. getLectureCourseInfo
     * computes span offsets from the literal text between them, so the two must change together.
     */
    private String  activeFormatString = "%s篇课程 | %s次点击";

    /**
     * Each like, favorite and follow pair of handles is passed to
     * BusinessListenerUtils.clearListener before the next request of that kind is built.
     */
    private KPRemoteBusiness mZanRemote;
    private KPRemoteBusiness mCancelZanRemote;
    private KPRemoteBusiness mCollectRemote;
    private KPRemoteBusiness mCancelCollectRemote;
    private KPRemoteBusiness mConcernRemote;
    private KPRemoteBusiness mCancelConcernRemote;

    public ScrollView mScrollContent;
    public LinearLayout mHeaderContainer;

    public VideoDetailContent(Context context) {
        this(context, null);
    }

    public VideoDetailContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so init runs exactly once for any construction
     * path.
     */
    public VideoDetailContent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The player goes into the header container, which stays outside the scroll view, so the
        // player remains in place while the body scrolls.
        setOrientation(LinearLayout.VERTICAL);
        mHeaderContainer = new LinearLayout(getContext());
        addView(mHeaderContainer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        mScrollContent = new ScrollView(getContext());
        // In this vertical layout, MATCH_PARENT gives the scroll view the space left below the
        // wrap-content header.
        addView(mScrollContent, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ViewInflater.attach(ViewInflater.inflateDetach(getContext(), R.layout.activity_video_detail_v2,
                mScrollContent), mScrollContent);
        // Binding targets this view and runs after the body layout is attached, so every @BindView
        // field resolves against it.
        ButterKnife.bind(this, this);
    }

    public void setCourseId(long id) {
        mCourseId = id;
    }

    /**
     * Fills the header texts, the description and the footer from mData. loadData calls it after
     * loadLecture.
     */
    private void initView() {
        // 设置标题
        HolderSets.VideoDetailHeaderHolder header = new HolderSets.VideoDetailHeaderHolder(this);
        header.title.setText(mData.videoName);
        header.lecturer.setText(mData.lectorName);
        // The localized prefix is joined directly to updateTime with no separator or formatting.
        header.time.setText(ResourceUtils2.getString(R.string.video_update_time) + mData.updateTime);
        header.pv.setText(mData.replayCount + "次");
        // 设置课程内容
        HolderSets.VideoDetailContentHolder content = new HolderSets.VideoDetailContentHolder(this);
        // A null or empty desc hides the description view entirely rather than showing a blank
        // line.
        if(!TextUtils.isEmpty(mData.desc)){
            content.courseDesc.setText(mData.desc);
            content.courseDesc.setVisibility(View.VISIBLE);
        } else {
            content.courseDesc.setVisibility(View.GONE);
        }
        // 设置底部情况
        mFooterHolder = new HolderSets.VideoDetailFooterHolder(this);
        // The footer starts from the server flags and counts before any click changes them.
        updateZanStatus();
        updateCollectStatus();
        // Optimistic toggle. Example: hadCollected false and collectCount 5; a click sets true and
        // 6, sends the collect request, and shows "收藏 6". If that request fails, its onError
        // restores false and 5.
        mFooterHolder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.equals(mFooterHolder.fav)) {
                    mData.hadCollected = !mData.hadCollected;
                    if(mData.hadCollected) {
                        mData.collectCount++;
                    } else {
                        mData.collectCount--;
                    }
                    // The request is sent before the redraw, and both read the flag that was
                    // already flipped.
                    requestApiCollect(mData.hadCollected);
                    updateCollectStatus();
                } else if(v.equals(mFooterHolder.like)) {
                    mData.hadZan = !mData.hadZan;
                    if(mData.hadZan) {
                        mData.zanCount++;
                    } else {
                        mData.zanCount--;
                    }
                    requestApiZan(mData.hadZan);
                    updateZanStatus();
                }
            }
        });
    }

    /**
     * mData must be assigned first because every later step reads it. loadPlayerHolder also
     * schedules autoplay, and requestApiCourseRec uses mCourseId, so setCourseId belongs before
     * this call.
     */
    public void loadData(GetcoursedetailbyidResponseData data) {
        this.mData = data;
        loadPlayerHolder();
        loadLecture(mData.lectorDTO);
        initView();
        requestApiCourseRec(mCourseId);
    }

    //Lifecycle
    public void onPause(){
        // Does nothing before loadPlayerHolder, or before any playVideo call has created a player.
        if(mPlayerHolder == null) return;
        if(mPlayerHolder.mPlayer != null){
            mPlayerHolder.mPlayer.pause();
        }
    }

    public void onDestroy(){
        if(mPlayerHolder == null) return;
        if(mPlayerHolder.mPlayer != null){
            // mPlayer exists only after playVideo found a non-empty URL. Otherwise there is
            // nothing to recycle.
            mPlayerHolder.mPlayer.recycle();
        }
    }

    /**
     * delay to auto play when load page
     */
    static class PlayVideoDelayRunnable implements Runnable{
        private final VideoDetailContent mVideoDetailContent;
        private final String mVideoUrl;

        static PlayVideoDelayRunnable create(final VideoDetailContent videoDetailContent, final String videoUrl) {
            return new PlayVideoDelayRunnable(videoDetailContent, videoUrl);
        }

        private PlayVideoDelayRunnable(final VideoDetailContent videoDetailContent, final String videoUrl) {
            this.mVideoDetailContent = videoDetailContent;
            this.mVideoUrl = videoUrl;
        }

        @Override
        public void run() {
            mVideoDetailContent.onDelayedPlay(mVideoUrl);
        }
    }

    void onDelayedPlay(String videoUrl) {
        playVideoWrap(videoUrl);
    }

    /**
     * auto play after load page
     * @param videoUrl play url
     */
    public void playVideoDelay(final String videoUrl) {
        // The handler is bound to the main looper, so the dialogs and player are created on the UI
        // thread. Nothing keeps this post to cancel it later.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(PlayVideoDelayRunnable.create(this, videoUrl), 100);
    }


    /**
     * check net status when play video
     * @param videoUrl play url
     */
    public void playVideoWrap(final String videoUrl) {
        // The mobile-data check comes before the no-network check. Dialog type 2 asks before
        // playing on mobile data, type 4 handles no network, and only otherwise does playback
        // start at once. The cast requires this view to sit in an Activity context.
        if(SysUtils.isMobile(getContext())) {
            CustomDialog dialog = VideoDialogs.build((Activity) getContext(), 2);
            dialog.setOnClickListener(v -> onMobileDialogClick(dialog, videoUrl, v));
            dialog.show();
        } else if(SysUtils.isNetDown(getContext())) {
            CustomDialog dialog = VideoDialogs.build((Activity) getContext(), 4);
            dialog.setOnClickListener(v -> onNetDownDialogClick(dialog, videoUrl, v));
            dialog.show();
        } else {
            playVideo(videoUrl);
        }
    }


    void onMobileDialogClick(CustomDialog dialog, String videoUrl, View v) {
        // The left button only closes the dialog. The right button starts playback and then closes
        // it.
        if (v.equals(dialog.mLeftBtn)) {
            dialog.dismiss();
        } else if (v.equals(dialog.mRightBtn)) {
            playVideo(videoUrl);
            dialog.dismiss();
        }
    }

    void onNetDownDialogClick(CustomDialog dialog, String videoUrl, View v) {
        // Only the right button acts here. A click on any other view leaves the dialog open.
        if (v.equals(dialog.mRightBtn)) {
            playVideo(videoUrl);
            dialog.dismiss();
        }
    }

    /**
     * play video
     * @param videoUrl video url
     */
    public void playVideo(final String videoUrl){
        // The URL is stored even when it is empty. In that case the method returns without
        // touching the cover, the button or any player.
        mPlayerHolder.mVideoUrl = videoUrl;
        if(!TextUtils.isEmpty(mPlayerHolder.mVideoUrl)) {
            mPlayerHolder.mPlay.setVisibility(View.INVISIBLE);
            mPlayerHolder.mCover.setVisibility(View.INVISIBLE);
            // Each call creates a new VideoPlayer. VControl is static, so recycle runs before
            // build binds it to the new player and view. Its created view then replaces whatever
            // mContent held.
            VPlayerView playerView = new VPlayerView(getContext());
            mPlayerHolder.mPlayer = new VideoPlayer(getContext(), AbsVPlayer.VType.VP_UC);
            mPlayerHolder.mPlayer.registerListener(new PlayerListenerRelay());
            mPlayerHolder.mPlayer.setExternalListener(new NoOpPlayerListener() {
                @Override
                public void onCompletion(int videoType) {
                    // Only videoType 1 brings back the play button and cover and clears the player
                    // view. Other completion types leave the player view in place.
                    if (videoType == 1) {
                        mPlayerHolder.mPlay.setVisibility(View.VISIBLE);
                        mPlayerHolder.mCover.setVisibility(View.VISIBLE);
                        mPlayerHolder.mContent.removeAllViews();
                    }
                }
            });
            VControl.recycle();
            VControl.build(mPlayerHolder.mPlayer, playerView);
            mPlayerHolder.mContent.removeAllViews();
            mPlayerHolder.mContent.addView(VControl.createView(getContext()));
            VControl.setHolder(mPlayerHolder.mContent);
            mPlayerHolder.mPlayer.playVideo(mPlayerHolder.mVideoUrl);
        }
    }

    /**
     * load player holder base on data
     */
    public void loadPlayerHolder() {
        // An empty URL is replaced with a non-empty placeholder, so playVideo will still build a
        // player for it instead of returning early.
        if(TextUtils.isEmpty(mData.videoUrl)) {
            mData.videoUrl = "video://error";
        }
        View playerView = ViewInflater.inflate(getContext(), R.layout.cell_live_detail_content);
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        // Integer division runs before the multiply, so the height can be a few pixels under 16:9.
        // For example, a width of 1080 gives 1080/16 = 67, and 67*9 = 603 rather than 607.5.
        int height = width / 16 * 9;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        mHeaderContainer.addView(playerView, lp);
        mPlayerHolder = new HolderSets.VideoPlayerHolder(playerView);
        if(!TextUtils.isEmpty(mData.imgUrl)){
            // The cover image is loaded only when a URL exists. Otherwise the layout's own cover
            // content stays.
            Glide.with(getContext()).load(mData.imgUrl).into(mPlayerHolder.mCover);
        }
        mPlayerHolder.mVideoUrl = mData.videoUrl;
        mPlayerHolder.setOnClickListener(clickedView -> onPlayerHolderClick(clickedView));
        // Autoplay is scheduled as soon as the holder exists. Later taps on the holder go through
        // onPlayerHolderClick and the same playVideoWrap checks.
        playVideoDelay(mData.videoUrl);
    }

    void onPlayerHolderClick(View v) {
        playVideoWrap(mPlayerHolder.mVideoUrl);
    }

    /**
     * Any null, empty or non-digit count becomes "0". A negative count from the "" + long calls in
     * loadLecture, such as "-3", fails isDigitsOnly and also shows as 0.
     */
    public SpannableString getLectureCourseInfo(String courseCount, String clickCount){
        if(TextUtils.isEmpty(courseCount) || !TextUtils.isDigitsOnly(courseCount)){
            courseCount = "0";
        }
        if(TextUtils.isEmpty(clickCount) || !TextUtils.isDigitsOnly(clickCount)) {
            clickCount = "0";
        }

        // Example: "12" and "3400" give "12篇课程 | 3400次点击".
        SpannableString sps = new SpannableString(String.format(activeFormatString, courseCount, clickCount));

        ForegroundColorSpan fsp = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.learn_text_normal));
        sps.setSpan(fsp, 0, courseCount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The literal "篇课程 | " is 6 chars. For that example the first span covers 0..2, begin is 2
        // + 6 = 8, and the second span covers 8..12.
        int begin = courseCount.length() + "篇课程 | ".length();
        fsp = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.learn_text_normal));
        sps.setSpan(fsp, begin, begin + clickCount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return sps;
    }

    public void loadLecture(final MLectorDTO lect) {
        // With no lecturer the section is hidden and mLectureHolder stays null, so no concern
        // state is drawn.
        if(null == lect) {
            detailLecturer.setVisibility(GONE);
            return;
        }
        View lectureRoot = ViewInflater.inflateDetach(getContext(), R.layout.cell_detail_lecturer, detailLecturer);
        detailLecturer.addView(lectureRoot);
        // The card root opens the lecturer page using the captured lect. The holder listener set
        // below separately handles its lectureBody and lectureConcern views.
        lectureRoot.setOnClickListener(v -> onLectorCardClick(lect, v));
        detailLecturer.setVisibility(VISIBLE);
        mLectureHolder = new HolderSets.LecturerHolder(lectureRoot);
        // Reads through mData.lectorDTO instead of lect. From loadData both refer to the same
        // object.
        mLectureHolder.lecturerName.setText(mData.lectorDTO.lectorName);
        mLectureHolder.setLevel(mData.lectorDTO.level);
        mLectureHolder.lectureCourse.setText(getLectureCourseInfo("" + mData.lectorDTO.courseCount, "" + mData.lectorDTO.clickCount));
        if(!TextUtils.isEmpty(mData.lectorDTO.avatar)){
            Glide.with(getContext()).load(mData.lectorDTO.avatar).placeholder(R.drawable.learning_lecturer_default_photo).into(mLectureHolder.lecturer_photo);
        }
        // Draws the follow button from the server flag before any click.
        initLectorConcern(mData.lectorDTO.hadFollowed);
        mLectureHolder.setOnClickListener(v -> onLectorDetailClick(lect, v));
    }

    void onLectorCardClick(MLectorDTO lector, View v) {
        getContext().startActivity(LearningLecturerInfoActivity.makeInvokeIntent(getContext(), lector.lectorId));
    }

    void onLectorDetailClick(MLectorDTO lect, View v) {
        // The tracking event name comes from the state before the flip. After that the flag is
        // inverted, the request is sent, and the button is redrawn, the same optimistic order the
        // footer uses.
        if (v.equals(mLectureHolder.lectureBody)) {
            getContext().startActivity(LearningLecturerInfoActivity.makeInvokeIntent(getContext(), mData.lectorDTO.lectorId));
        } else if (v.equals(mLectureHolder.lectureConcern)) {
            if (mData.lectorDTO.hadFollowed) {
                KeplerUtWidget.utWidget(getContext(), "CancelConcern", "lectorId", "" + lect.lectorId);
            } else {
                KeplerUtWidget.utWidget(getContext(), "Concern", "lectorId", "" + lect.lectorId);
            }
            mData.lectorDTO.hadFollowed = !mData.lectorDTO.hadFollowed;
            requestApiConcern(mData.lectorDTO.hadFollowed);
            initLectorConcern(mData.lectorDTO.hadFollowed);
        }
    }

    /**
     * Two visual states for the follow button. Only the followed state sets a left tick drawable,
     * and the other state clears it with null.
     */
    public void initLectorConcern(boolean isConcerned){
        if(isConcerned) {
            mLectureHolder.lectureConcern.setText(R.string.concern_had);
            mLectureHolder.lectureConcern.setTextColor(ContextCompat.getColor(getContext(), R.color.learn_text_gray));
            mLectureHolder.lectureConcern.setBackgroundResource(R.drawable.learning_lecturer_concern_checked);
            TVUtils.setLeftDrawable(mLectureHolder.lectureConcern, R.drawable.video_gray_tick);
        } else {
            mLectureHolder.lectureConcern.setText(R.string.concern);
            mLectureHolder.lectureConcern.setTextColor(ContextCompat.getColor(getContext(), R.color.learn_orange_hightlight));
            mLectureHolder.lectureConcern.setBackgroundResource(R.drawable.learning_lecturer_concern_unchecked);
            TVUtils.setLeftDrawable(mLectureHolder.lectureConcern, null);
        }
    }

    /**
     * 装载并显示课程推荐信息
     * @param contentView 课程推荐信息 containerView
     */
    public void loadCourseRec(View contentView) {
        // A null view hides the section. Each non-null view is appended, so repeated calls would
        // stack lists. The only caller passes a view only when the list is non-empty.
        if(null == contentView) {
            detailRec.setVisibility(GONE);
            return;
        }
        detailRec.setVisibility(VISIBLE);
        detailRec.addView(contentView);
    }

    /**
     * The icon follows hadCollected, and the label is "收藏 " plus the current count, including any
     * change already made by a click or a revert.
     */
    public void updateCollectStatus() {
        if(mData.hadCollected) {
            TVUtils.setLeftDrawable(mFooterHolder.fav, R.drawable.video_fav_press);
        } else {
            TVUtils.setLeftDrawable(mFooterHolder.fav, R.drawable.video_fav);
        }
        mFooterHolder.fav.setText("收藏 " + mData.collectCount);
    }

    /**
     * Same pattern as updateCollectStatus, but for hadZan and zanCount in the like button.
     */
    public void updateZanStatus() {
        if(mData.hadZan) {
            TVUtils.setLeftDrawable(mFooterHolder.like, R.drawable.thumb_on);
        } else {
            TVUtils.setLeftDrawable(mFooterHolder.like, R.drawable.thumb_off);
        }
        mFooterHolder.like.setText("赞 " + mData.zanCount);
    }
    
    /**
     * type true sends a like and false sends a cancel, both with objectType 2L for mData.videoId.
     * Both previous zan handles are cleared first, whichever one is in use.
     */
    private void requestApiZan(boolean type){
        BusinessListenerUtils.clearListener(mZanRemote, mCancelZanRemote);
        if(type) {
            CollectserviceZanRequest collectserviceZanRequest = new CollectserviceZanRequest();
            collectserviceZanRequest.objectId = mData.videoId;
            collectserviceZanRequest.objectType = 2L;
            mZanRemote = KPRemoteBusiness.build(collectserviceZanRequest).registeListener(new IRemoteBaseListener() {
                @Override
                public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                    // System errors are sent to onError, so both failure kinds undo the optimistic
                    // change.
                    onError(i, mtopResponse, o);
                }

                @Override
                public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {

                }

                @Override
                public void onError(int i, MtopResponse mtopResponse, Object o) {
                    // Restores the state from before the click: a failed like sets false and
                    // decrements. Success does nothing because the UI already shows the new state.
                    mData.hadZan = false;
                    mData.zanCount --;
                    updateZanStatus();
                }
            }).startRequest();
        } else {
            CancelzanRequest cancelzanRequest = new CancelzanRequest();
            cancelzanRequest.objectId = mData.videoId;
            cancelzanRequest.objectType = 2L;
            mCancelZanRemote = KPRemoteBusiness.build(cancelzanRequest).registeListener(new IRemoteBaseListener() {
                @Override
                public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                    onError(i, mtopResponse, o);
                }

                @Override
                public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {

                }

                @Override
                public void onError(int i, MtopResponse mtopResponse, Object o) {
                    // A failed cancel restores true and adds back the count taken off in the click
                    // handler.
                    mData.hadZan = true;
                    mData.zanCount ++;
                    updateZanStatus();
                }
            }).startRequest();
        }
    }

    private void requestApiCollect(boolean type) {
        // Same flow as requestApiZan, plus bizType from mData. Success shows a toast only for the
        // collect request, not for a cancel.
        BusinessListenerUtils.clearListener(mCollectRemote, mCancelCollectRemote);
        if(type) {
            CourseCollectRequest courseCollectRequest = new CourseCollectRequest();
            courseCollectRequest.objectId = mData.videoId;
            courseCollectRequest.objectType = 2L;
            courseCollectRequest.bizType = mData.bizType;
            mCollectRemote = KPRemoteBusiness.build(courseCollectRequest).registeListener(new IRemoteBaseListener() {
                @Override
                public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                    onError(i, mtopResponse, o);
                }

                @Override
                public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                    ToastUtils.showToast("收藏成功", Toast.LENGTH_SHORT);
                }

                @Override
                public void onError(int i, MtopResponse mtopResponse, Object o) {
                    // Shows a failure toast, then restores the uncollected state and the count the
                    // click had raised.
                    Toast.makeText(ApplicationHelper.getApplication(), "收藏失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    mData.hadCollected = false;
                    mData.collectCount--;
                    updateCollectStatus();
                }
            }).startRequest();
        } else {
            CourseCancelcollectRequest courseCancelcollectRequest = new CourseCancelcollectRequest();
            courseCancelcollectRequest.objectId = mData.videoId;
            courseCancelcollectRequest.objectType = 2L;
            courseCancelcollectRequest.bizType = mData.bizType;
            mCancelCollectRemote = KPRemoteBusiness.build(courseCancelcollectRequest).registeListener(new IRemoteBaseListener() {
                @Override
                public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                    onError(i, mtopResponse, o);
                }

                @Override
                public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {

                }

                @Override
                public void onError(int i, MtopResponse mtopResponse, Object o) {
                    // A failed cancel restores the collected state and adds back the decremented
                    // count.
                    Toast.makeText(ApplicationHelper.getApplication(), "取消收藏失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    mData.hadCollected = true;
                    mData.collectCount++;
                    updateCollectStatus();
                }
            }).startRequest();
        }
    }

    private void requestApiConcern(boolean concern) {
        // Unlike the like and favorite callbacks, these failure paths flip hadFollowed back rather
        // than setting a fixed value.
        BusinessListenerUtils.clearListener(mConcernRemote, mCancelConcernRemote);
        if (concern) {
            final LectorFollowRequest request = new LectorFollowRequest();
            request.lectorId = mData.lectorDTO.lectorId;
            mConcernRemote = KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                @Override
                public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                    onError(i, mtopResponse, o);
                }

                @Override
                public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                    Toast.makeText(getContext(), "关注讲师成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(int i, MtopResponse mtopResponse, Object o) {
                    Toast.makeText(getContext(), "关注讲师失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    // Inverts the flag flipped in onLectorDetailClick and redraws the button from
                    // it.
                    mData.lectorDTO.hadFollowed = !mData.lectorDTO.hadFollowed;
                    initLectorConcern(mData.lectorDTO.hadFollowed);
                }
            }).startRequest();
        } else {
            final LectorCancelfollowRequest request = new LectorCancelfollowRequest();
            request.lectorId = mData.lectorDTO.lectorId;
            mCancelConcernRemote = KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                @Override
                public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                    onError(i, mtopResponse, o);
                }

                @Override
                public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                    Toast.makeText(getContext(), "取消关注讲师成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(int i, MtopResponse mtopResponse, Object o) {
                    Toast.makeText(getContext(), "取消关注导师失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    // Same revert for a failed unfollow. Both failure paths show a toast first.
                    mData.lectorDTO.hadFollowed = !mData.lectorDTO.hadFollowed;
                    initLectorConcern(mData.lectorDTO.hadFollowed);
                }
            }).startRequest();
        }
    }

    /**
     * The request handle is not kept, so it is never cleared like the toggle requests. Both
     * failure callbacks only log the response and leave the recommendation section as the layout
     * left it.
     */
    private void requestApiCourseRec(long courseId) {
        FindrelationcourselistRequest request = new FindrelationcourselistRequest();
        request.courseId = courseId;
        KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                MtopUtils2.logResponse(mtopResponse);
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                KLog.d(KpUtils.toJson(mtopResponse));
                // The raw bytes are parsed into FindrelationcourselistResponse, and its data holds
                // the related videos.
                FindrelationcourselistResponseData responseData = ((FindrelationcourselistResponse)MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), FindrelationcourselistResponse.class)).getData();
                List<LearningCourseBlock> list = new ArrayList<LearningCourseBlock>();
                for(VideoItem item : responseData.result) {
                    // Each VideoItem is converted one-to-one into a LearningCourseBlock, the type
                    // SimpleCourseList takes as its data source.
                    list.add(LearningCourseBlock.from(item));
                }
                // An empty result adds nothing. The section is shown only when there is at least
                // one related course.
                if(list.size() > 0) {
                    loadCourseRec(SimpleCourseList.create(getContext())
                            .hideLastDivider()
                            .setDataSrc(list)
                            .toLinearLayout());
                }
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                MtopUtils2.logResponse(mtopResponse);
            }
        }).startRequest();
    }
}
