/*
 * A vertical layout that loads one training's details by the "trainingId" intent extra and shows
 * them with a like footer, a lecturer card, related courses and a bottom bar for replay, live
 * entry and sign-up. The constructor shows a loading view and starts rxReq. When the detail
 * arrives, init builds the layout and binds the views, and loadData fills them from the shared
 * mData object. Like, follow and sign-up clicks change mData at once and then send a request; the
 * listeners redraw the view or undo the change. CountDownHandler ticks mData's time left down and
 * switches the bar to live when it reaches zero.
 */
package com.taobao.kepler.video.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taobao.kepler.ApplicationHelper;
import com.taobao.kepler.R;
import com.taobao.kepler.login.AccountManager;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.MTrainingDTO;
import com.taobao.kepler.network.request.ApplytrainingRequest;
import com.taobao.kepler.network.request.CancelzanRequest;
import com.taobao.kepler.network.request.CollectserviceZanRequest;
import com.taobao.kepler.network.request.FindrelationtraininglistbyoriginidRequest;
import com.taobao.kepler.network.request.IncrementreplaycountRequest;
import com.taobao.kepler.network.request.LectorCancelfollowRequest;
import com.taobao.kepler.network.request.LectorFollowRequest;
import com.taobao.kepler.network.request.UnapplytrainingRequest;
import com.taobao.kepler.network.response.ApplytrainingResponse;
import com.taobao.kepler.network.response.FindrelationtraininglistbyoriginidResponse;
import com.taobao.kepler.network.response.FindrelationtraininglistbyoriginidResponseData;
import com.taobao.kepler.rx.RxRequest;
import com.taobao.kepler.ui.ViewWrapper.TrainingCourseList;
import com.taobao.kepler.ui.activity.H5VideoActivity;
import com.taobao.kepler.ui.activity.LearningLecturerInfoActivity;
import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.kepler.ui.view.LearningRichTextView;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.video.HolderSets;
import com.taobao.kepler.utils.ResourceUtils2;
import com.taobao.kepler.video.adapter.VideoLiveAdapter;
import com.taobao.kepler.video.dialog.VideoDialogs;
import com.taobao.kepler.utils.ToastUtils;
import com.taobao.kepler.video.util.ContextHelper;
import com.taobao.kepler.video.util.BusinessListenerUtils;
import com.taobao.kepler.utils.TVUtils;
import com.taobao.kepler.video.util.MtopUtils2;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.utils.ViewInflater;
import com.taobao.kepler.video.widget.CustomDialog;
import com.taobao.kepler.video.widget.PageLoadingView;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * All click handlers, listeners and the countdown read and change mData in place, so the bar,
 * footer and lecturer card always show its current flags and counts.
 */
public class VideoLiveDetailContent extends LinearLayout {
    public MTrainingDTO mData;
    @BindView(R.id.learn_detail_desc)
    LearningRichTextView detailDesc;
    @BindView(R.id.learn_detail_content)
    ViewGroup contentContainer;
    @BindView(R.id.learn_detail_courses_frame)
    ViewGroup courseFrame;
    @BindView(R.id.learn_detail_lecturer_frame)
    ViewGroup lecturerFrame;
    VideoLiveApplyBar mApplyContainer;
    @BindView(R.id.video_live_detail_lec_holder)
    ViewGroup lecContainer;
    @BindView(R.id.video_live_rec_list_holder)
    ViewGroup recContainer;
    HolderSets.LecturerHolder mLecturerHolder;
    FrameLayout mCourseInfoContainer;
    FrameLayout mCourseRecContainer;
    private HolderSets.VideoDetailFooterHolder mFooterHolder;
    private HolderSets.ApplyBarHolder mApplyBarHolder;
    /**
     * Course count and click count are filled into this pattern; getLectureCourseInfo computes the
     * span offsets from the fixed text between the two placeholders.
     */
    private String activeFormatString = "%s篇课程 | %s次点击";
    private KPRemoteBusiness mZanRemote;
    private KPRemoteBusiness mCancelZanRemote;
    private KPRemoteBusiness mConcernRemote;
    private KPRemoteBusiness mCancelConcernRemote;
    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * context passed in.
     */
    Context mContext = getContext();
    private CountDownHandler mHandler;
    /**
     * Stays -1 when the intent has no "trainingId" extra; rxReq sends this value either way.
     */
    private long mTrainingId = -1L;
    PageLoadingView mPageLoading;

    public VideoLiveDetailContent(Context context) {
        this(context, null);
    }

    public VideoLiveDetailContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoLiveDetailContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The id must be read before rxReq, since both the detail request and the related-course
        // request use it.
        mTrainingId = ContextHelper.getIntent(getContext()).getLongExtra("trainingId", -1L);
        mPageLoading = new PageLoadingView(getContext());
        // The loading view fills the layout until the detail arrives; init then adds the real
        // content after it.
        addView(mPageLoading, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPageLoading.startLoading();
        rxReq();
    }

    /**
     * Chains two requests: first the training detail by mTrainingId, then the courses related to
     * it. The detail is handled inside flatMap, which hides the loading view, builds the layout
     * and fills it before the second request is returned. Any error in either request reaches
     * onError, which shows the loading view's error state with the exception's message.
     */
    public void rxReq() {
        RxRequest.MtopKeplerTrainingserviceGettrainingdetailbyidRequest(mTrainingId)
                .flatMap(new Func1() {
                    @Override
                    public Object call(Object o) {
                        // The detail request is expected to emit a single MTrainingDTO.
                        MTrainingDTO dto = (MTrainingDTO) o;
                        return fetchRelatedCourses(dto);
                    }

                    public Observable<FindrelationtraininglistbyoriginidResponseData> fetchRelatedCourses(MTrainingDTO dto) {
                        mPageLoading.finishLoad();
                        // init must run before loadData, because loadData writes into the apply
                        // bar, lecturer container and handler that init creates.
                        init();
                        loadData(dto);
                        return RxRequest.FindrelationtraininglistbyoriginidRequest(mTrainingId);
                    }
                })
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        mPageLoading.finishLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPageLoading.showError(false, e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        // Each emitted related-course result is turned into course blocks and put
                        // into the recommendation frame.
                        renderRelatedCourses((FindrelationtraininglistbyoriginidResponseData) o);
                    }

                    public void renderRelatedCourses(FindrelationtraininglistbyoriginidResponseData data) {
                        List<LearningCourseBlock> list = new ArrayList<>();
                        for (MTrainingDTO temp : data.result) {
                            list.add(LearningCourseBlock.from(temp));
                        }
                        // With an empty result nothing is added, so courseFrame keeps whatever
                        // visibility it already had.
                        if (list.size() > 0) {
                            loadCourseRec(TrainingCourseList.create(mContext).hideLastDivider()
                                    .setDataSrc(list).toLinearLayout());
                        }
                    }
                });
    }


    /**
     * Listener-based form of the related-course request, called from loadData with the loaded
     * training's id. The response bytes are converted to the typed response, and its result list
     * becomes course blocks as in rxReq. System errors and business errors are ignored, so the
     * section just stays unchanged.
     */
    private void requestApiRec(long trainingId) {
        FindrelationtraininglistbyoriginidRequest request = new FindrelationtraininglistbyoriginidRequest();
        request.setTrainingId(trainingId);
        KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {

            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                FindrelationtraininglistbyoriginidResponse response = (FindrelationtraininglistbyoriginidResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), FindrelationtraininglistbyoriginidResponse.class);
                FindrelationtraininglistbyoriginidResponseData data = response.getData();

                List<LearningCourseBlock> list = new ArrayList<>();
                for (MTrainingDTO temp : data.result) {
                    list.add(LearningCourseBlock.from(temp));
                }
                if (list.size() > 0) {
                    loadCourseRec(TrainingCourseList.create(mContext).hideLastDivider()
                            .setDataSrc(list).toLinearLayout());
                }
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {

            }
        }).startRequest();
    }

    /**
     * Builds the page once the detail is known: the info container takes weight 1 so it fills the
     * height left over, and the apply bar added later with weight 0 keeps its natural height at
     * the bottom.
     */
    private void init() {
        // The no-argument Handler is bound to the looper of the thread that runs init;
        // initCountDown later posts its first tick to it.
        mHandler = new CountDownHandler();
        mHandler.mStartTime = System.currentTimeMillis() / 1000L;
        setOrientation(LinearLayout.VERTICAL);
        mCourseInfoContainer = new FrameLayout(getContext());
        mCourseRecContainer = new FrameLayout(getContext());

        mApplyContainer = new VideoLiveApplyBar(getContext());


        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.weight = 1.0f;
        addView(mCourseInfoContainer, p);


        ViewInflater.inflate(getContext(), R.layout.activity_video_live_detail, mCourseInfoContainer);
        // Binding has to follow the inflation, because the @BindView fields are looked up among
        // the views just inflated into mCourseInfoContainer.
        ButterKnife.bind(VideoLiveDetailContent.this, VideoLiveDetailContent.this);
        // The apply bar holder must exist before loadData calls updateApplyBar.
        loadApplyBar();
    }

    /**
     * Redraws only the like button from mData: the thumb icon follows hadZan and the text is "赞 "
     * plus zanCount.
     */
    public void updateZanStatus() {
        if (mData.hadZan) {
            TVUtils.setLeftDrawable(mFooterHolder.like, R.drawable.thumb_on);
        } else {
            TVUtils.setLeftDrawable(mFooterHolder.like, R.drawable.thumb_off);
        }
        mFooterHolder.like.setText("赞 " + mData.zanCount);
    }

    /**
     * Sends a like when zan is true and an unlike otherwise, for object type 1 and the current
     * trainingId. Callers have already changed mData, so success only redraws. System errors are
     * passed to onError, so they are undone as well.
     */
    private void requestApiZan(boolean zan) {
        // Both earlier like and unlike requests are passed to clearListener before a new request
        // is built.
        BusinessListenerUtils.clearListener(mZanRemote, mCancelZanRemote);
        if (zan) {
            CollectserviceZanRequest request = new CollectserviceZanRequest();
            request.objectType = 1L;
            request.objectId = mData.trainingId;

            mZanRemote = KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                @Override
                public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                    onError(i, mtopResponse, o);
                }

                @Override
                public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                    updateZanStatus();
                }

                @Override
                public void onError(int i, MtopResponse mtopResponse, Object o) {
                    MtopUtils2.logResponse(mtopResponse);
                    // A failed like is rolled back by flipping the flag, restoring the count and redrawing.
                    mData.hadZan = !mData.hadZan;
                    mData.zanCount--;
                    updateZanStatus();
                }
            }).startRequest();
        } else {
            CancelzanRequest request = new CancelzanRequest();
            request.objectType = 1L;
            request.objectId = mData.trainingId;

            mCancelZanRemote = KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                @Override
                public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                    onError(i, mtopResponse, o);
                }

                @Override
                public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                    updateZanStatus();
                }

                @Override
                public void onError(int i, MtopResponse mtopResponse, Object o) {
                    // Undoes an unlike that failed: the flag is flipped back and the count goes
                    // back up by one.
                    mData.hadZan = !mData.hadZan;
                    mData.zanCount++;
                    updateZanStatus();
                }
            }).startRequest();
        }

    }

    /**
     * Stores the training first, since initView, updateApplyBar, loadLecture and initCountDown all
     * read the mData field instead of the argument.
     */
    public void loadData(MTrainingDTO mData) {
        this.mData = mData;
        initView(mData);

        updateApplyBar(mData);
        loadLecture();

        requestApiRec(mData.trainingId);
        // The countdown starts only for status 4; other statuses leave the handler idle.
        initCountDown();
    }


    /**
     * Fills the header (title, lecturer, update time, play count), loads the HTML description and
     * sets up the like/fav footer. The like text is written twice from the same object and ends as
     * "赞 " plus zanCount. The fav text is finally just the count, and the fav view is hidden.
     */
    private void initView(MTrainingDTO dto) {
        HolderSets.VideoDetailHeaderHolder holder = new HolderSets.VideoDetailHeaderHolder(this);
        holder.title.setText(mData.trainingName);
        holder.lecturer.setText(mData.lector);
        holder.time.setText(ResourceUtils2.getString(R.string.video_update_time) + mData.lastModifiedTime);
        holder.pv.setText(mData.broadcastCount + "次");

        detailDesc.loadHtmlBody(dto.trainingDesc);

        mFooterHolder = new HolderSets.VideoDetailFooterHolder(this);
        mFooterHolder.like.setText("赞 " + mData.zanCount);

        if (mData.hadZan) {
            TVUtils.setLeftDrawable(mFooterHolder.like, R.drawable.thumb_on);
        } else {
            TVUtils.setLeftDrawable(mFooterHolder.like, R.drawable.thumb_off);
        }
        mFooterHolder.fav.setText("收藏 " + mData.collectCount);
        TVUtils.setLeftDrawable(mFooterHolder.fav, R.drawable.video_fav);
        mFooterHolder.setOnClickListener(this::onFooterClick);

        mFooterHolder.like.setText("赞 " + dto.zanCount);
        mFooterHolder.fav.setText(dto.collectCount + "");
        mFooterHolder.fav.setVisibility(GONE);
    }

    /**
     * Only the like view reacts. The flag and count change at once, for example from not liked
     * with 10 to liked with 11, then the request goes out and the button redraws without waiting
     * for the reply.
     */
    void onFooterClick(View v) {
        if (!v.equals(mFooterHolder.fav) && v.equals(mFooterHolder.like)) {
            mData.hadZan = !mData.hadZan;
            if (mData.hadZan) {
                mData.zanCount++;
            } else {
                mData.zanCount--;
            }
            requestApiZan(mData.hadZan);
            updateZanStatus();
        }

    }

    /**
     * Opens the video page and returns true only if it was launched. For status 3 this needs a
     * non-empty videoUrl and canGotoRoom. If the room can't be entered, rejectRoomReason is shown
     * in place of the missing-link message. Status 1 needs only a videoUrl. Any other status
     * returns false with no toast.
     */
    public boolean gotoH5Page(Context context, MTrainingDTO dto) {
        if (dto.status == 3) {
            if (!TextUtils.isEmpty(dto.videoUrl) && dto.canGotoRoom) {
                H5VideoActivity.launchActivity(context, dto.videoUrl, dto.trainingName);
                return true;
            } else {
                String msg = "直播链接不存在，请试下其他直播视频";
                if (!dto.canGotoRoom) {
                    msg = dto.rejectRoomReason;
                }
                // The custom toast is inflated with the application context, so it does not depend
                // on this view's activity.
                View toast = ViewInflater.inflate(ApplicationHelper.getApplication(), R.layout.video_apply_toast_content);
                ((ImageView) toast.findViewById(R.id.video_toast_img)).setImageResource(R.drawable.video_apply_reject);
                ((TextView) toast.findViewById(R.id.video_toast_tv)).setText(msg);
                ToastUtils.showToast(toast, Gravity.CENTER);
            }
        } else if (dto.status == 1) {
            if (!TextUtils.isEmpty(dto.videoUrl)) {
                H5VideoActivity.launchActivity(context, dto.videoUrl, dto.trainingName);
                return true;
            } else {
                View toast = ViewInflater.inflate(ApplicationHelper.getApplication(), R.layout.video_apply_toast_content);
                ((ImageView) toast.findViewById(R.id.video_toast_img)).setImageResource(R.drawable.video_apply_reject);
                ((TextView) toast.findViewById(R.id.video_toast_tv)).setText("直播链接不存在，请试下其他直播视频");
                ToastUtils.showToast(toast, Gravity.CENTER);
            }
        }
        return false;
    }


    /**
     * Adds the bar below the info container with weight 0 and inflates the footer bar layout into
     * it; the holder's buttons all route to onApplyBarClick.
     */
    private void loadApplyBar() {
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.weight = 0f;
        addView(mApplyContainer, p);

        ViewInflater.inflate(getContext(), R.layout.video_live_footer_bar, mApplyContainer);
        mApplyBarHolder = new HolderSets.ApplyBarHolder(mApplyContainer);
        mApplyBarHolder.setOnClickListener(this::onApplyBarClick);
    }

    /**
     * Chooses the action from the view that was clicked and mData.status. For replay (1), the
     * replay count is raised only if the page actually opened. For live (3), a room that can be
     * entered gets confirmation dialog type 1; otherwise gotoH5Page shows why it can't open.
     * Status 4 does nothing on click.
     */
    void onApplyBarClick(View v) {
        if (v.equals(mApplyBarHolder.applyBtn)) {
            if (mData.status == 1) {
                if (gotoH5Page(getContext(), mData)) {
                    requestReplayInc();
                }
            } else if (mData.status == 3) {
                if (mData.canGotoRoom && !TextUtils.isEmpty(mData.videoUrl)) {
                    CustomDialog d = VideoDialogs.build(getContext(), 1);
                    d.setOnClickListener(view -> onLiveDialogClick(d, view));
                    d.show();
                } else {
                    gotoH5Page(getContext(), mData);
                }
            } else if (mData.status == 4) {

            }

        } else if (v.equals(mApplyBarHolder.applyBtnV2)) {//报名
            if (mData.status == 6) {//可以报名
                KeplerUtWidget.utWidget(getContext(), "Apply", "trainId", "" + mData.trainingId);
                requestApiCourseApply(true);
            }
        } else if (v.equals(mApplyBarHolder.applySuc)) {
            KeplerUtWidget.utWidget(getContext(), "CancelApply", "trainId", "" + mData.trainingId);
            // Dialog type 3 asks whether to cancel the sign-up; the cast requires this view to sit
            // in an Activity context.
            CustomDialog d = VideoDialogs.build((Activity) getContext(), 3);
            d.setOnClickListener(view -> onLiveDialogConfirmClick(d, view));
            d.show();
        }
    }

    /**
     * In the live dialog, the left button copies the dialog's message text to the clipboard and
     * leaves the dialog open. The right button opens the live page, counts the view if it opened,
     * and closes the dialog.
     */
    void onLiveDialogClick(CustomDialog d, View v) {
        if (v.equals(d.mLeftBtn)) {
            SysUtils.copyClip(v.getContext(), d.mMessage.getText());
            ToastUtils.showToast("口令复制成功", 0);
        } else if (v.equals(d.mRightBtn)) {
            if (gotoH5Page(getContext(), mData)) {
                requestReplayInc();
            }
            d.dismiss();
        }
    }

    /**
     * The left button confirms cancelling the sign-up; both buttons close the dialog.
     */
    void onLiveDialogConfirmClick(CustomDialog d, View v) {
        if (v.equals(d.mLeftBtn)) {
            requestApiCourseApply(false);
            d.dismiss();
        } else if (v.equals(d.mRightBtn)) {
            d.dismiss();
        }
    }

    /**
     * Builds "N篇课程 | M次点击" with both numbers coloured; text that is empty or not all digits is
     * shown as "0". For example, "12" and "345" give "12篇课程 | 345次点击". The first span covers 0 to
     * 2, and the second covers 6+2=8 to 8+3=11, since "篇课程 | " is six characters.
     */
    public SpannableString getLectureCourseInfo(String courseStr, String viewStr) {
        if (TextUtils.isEmpty(courseStr) || !TextUtils.isDigitsOnly(courseStr)) {
            courseStr = "0";
        }
        if (TextUtils.isEmpty(viewStr) || !TextUtils.isDigitsOnly(viewStr)) {
            viewStr = "0";
        }
        SpannableString msp = new SpannableString(String.format(activeFormatString, courseStr, viewStr));
        msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.learn_text_normal)), 0, courseStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.learn_text_normal)), "篇课程 | ".length() + courseStr.length(), "篇课程 | ".length() + courseStr.length() + viewStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        return msp;
    }

    /**
     * Does nothing when the training has no lector, leaving lecContainer and lecturerFrame as they
     * were. Otherwise it replaces the container's content with a fresh lecturer card. Tapping the
     * card opens the lecturer page, and the follow button toggles the follow state.
     */
    public void loadLecture() {
        if (mData.lectorDTO != null) {
            // The view is inflated detached and added only after the old children are removed, so
            // repeated calls never stack cards.
            View view = ViewInflater.inflateDetach(getContext(), R.layout.cell_detail_lecturer, lecContainer);
            lecContainer.removeAllViews();
            lecContainer.addView(view);

            view.setOnClickListener(this::onLecturerClick);
            mLecturerHolder = new HolderSets.LecturerHolder(view);
            mLecturerHolder.setOnClickListener(this::onLectorFollowClick);
            mLecturerHolder.lecturerName.setText(mData.lectorDTO.lectorName);
            mLecturerHolder.setLevel(mData.lectorDTO.level);
            mLecturerHolder.lectureCourse.setText(getLectureCourseInfo(mData.lectorDTO.courseCount + "", mData.lectorDTO.clickCount + ""));
            initLectorConcern(mData.lectorDTO.hadFollowed);

            // With no avatar URL, Glide is not called and the photo view keeps its layout image.
            if (!TextUtils.isEmpty(mData.lectorDTO.avatar)) {
                Glide.with(getContext()).load(mData.lectorDTO.avatar)
                        .placeholder(R.drawable.learning_lecturer_default_photo).into(mLecturerHolder.lecturer_photo);
            }
            if (view == null) {
                lecturerFrame.setVisibility(GONE);
            } else {
                lecturerFrame.setVisibility(VISIBLE);
            }

        }
    }


    void onLecturerClick(View v) {
        getContext().startActivity(LearningLecturerInfoActivity.makeInvokeIntent(getContext(), mData.lectorDTO.lectorId));
    }

    /**
     * The tracking event is chosen from the state before the toggle. The flag is then flipped, the
     * request sent and the button redrawn at once; failures flip it back in requestApiConcern.
     */
    void onLectorFollowClick(View view) {
        if (mData.lectorDTO.hadFollowed) {//现在已经关注
            KeplerUtWidget.utWidget(getContext(), "CancelConcern", "lectorId", "" + mData.lectorDTO.lectorId);
        } else {//现在没有关注
            KeplerUtWidget.utWidget(getContext(), "Concern", "lectorid", "" + mData.lectorDTO.lectorId);
        }
        mData.lectorDTO.hadFollowed = !mData.lectorDTO.hadFollowed;
        requestApiConcern(mData.lectorDTO.hadFollowed);
        initLectorConcern(mData.lectorDTO.hadFollowed);
    }


    /**
     * A null view hides the whole course frame; otherwise the recommendation holder's content is
     * replaced, so later calls overwrite earlier lists.
     */
    public void loadCourseRec(View view) {
        if (view == null) {
            courseFrame.setVisibility(GONE);

        } else {
            courseFrame.setVisibility(VISIBLE);
            recContainer.removeAllViews();
            recContainer.addView(view);
        }
    }


    /**
     * Maps mData.status to one of the bar's layouts through updateStatus, sets the button image
     * and text, and sets the title from timeLeft. Status 4 instead formats timeLeftLong: for
     * example, 45 seconds gives "距离开始还有45秒", and 150 gives 150/60+1 = 3 minutes. Zero or less
     * shows "课程直播中". Statuses outside 1 to 7 leave the bar untouched.
     */
    private void updateApplyBar(MTrainingDTO dto) {
        int status = dto.status;
        if (status == 1) {
            mApplyBarHolder.updateStatus(1);
            mApplyBarHolder.applyBtnImg.setImageResource(R.drawable.video_replay_btn_v2);
            mApplyBarHolder.applyBtnText.setText("课程回播");
            mApplyBarHolder.liveDoingTitle.setText(mData.timeLeft);
        } else if (status == 2) {//已结束
            mApplyBarHolder.updateStatus(0);
            mApplyBarHolder.liveEndTitle.setText(mData.timeLeft);
        } else if (status == 3) {//现在直播中
            mApplyBarHolder.updateStatus(1);
            mApplyBarHolder.applyBtnImg.setImageResource(R.drawable.video_live_btn_v2);
            mApplyBarHolder.applyBtnText.setText("直播中");
            mApplyBarHolder.liveDoingTitle.setText(mData.timeLeft);
        } else if (status == 4) {//即将开始
            mApplyBarHolder.updateStatus(1);

            mApplyBarHolder.applyBtnImg.setImageResource(R.drawable.video_live_todo_v2);
            mApplyBarHolder.applyBtnText.setText("即将开始");

            if (mData.timeLeftLong <= 0) {
                mApplyBarHolder.liveDoingTitle.setText("课程直播中");

            } else if (mData.timeLeftLong <= 60) {//1分钟之内
                mApplyBarHolder.liveDoingTitle.setText(String.format("距离开始还有%d秒",
                        mData.timeLeftLong));
            } else {
                mApplyBarHolder.liveDoingTitle.setText(String.format("距离开始还有%d分钟",
                        mData.timeLeftLong / 60 + 1));
            }
        } else if (status == 5) {//报名成功
            // Status 5 and status 7 share layout 3 and differ only in which of applyAll and
            // applySuc is visible.
            mApplyBarHolder.updateStatus(3);
            mApplyBarHolder.liveDoingTitle.setText(mData.timeLeft);
            mApplyBarHolder.applyAll.setVisibility(View.GONE);
            mApplyBarHolder.applySuc.setVisibility(View.VISIBLE);
            mApplyBarHolder.applySuc.setText("报名成功");
        } else if (status == 6) {//未报名
            mApplyBarHolder.updateStatus(2);
            mApplyBarHolder.applyBtnTextV2.setText("报名");
            mApplyBarHolder.liveDoingTitle.setText(mData.timeLeft);
        } else if (status == 7) {//报名满
            mApplyBarHolder.updateStatus(3);
            mApplyBarHolder.liveEndTitle.setText(mData.timeLeft);
            mApplyBarHolder.applyAll.setVisibility(View.VISIBLE);
            mApplyBarHolder.applySuc.setVisibility(View.GONE);
            mApplyBarHolder.applySuc.setText("报名已满");
        }
    }

    /**
     * Drops pending countdown ticks; without this the handler keeps rescheduling itself while the
     * training is counting down.
     */
    public void recycle() {
        if (mHandler != null) {
            mHandler.removeMessages(CountDownHandler.MSG_TIME_COUNT);
        }
    }

    /**
     * The end time is the current time in seconds plus timeLeftLong, and the first tick runs
     * straight away to draw the starting value.
     */
    private void initCountDown() {
        if (mData.status == 4) {
            mHandler.mStartTime = System.currentTimeMillis() / 1000L;
            mHandler.mEndTime = mHandler.mStartTime + mData.timeLeftLong;
            mHandler.sendEmptyMessage(CountDownHandler.MSG_TIME_COUNT);
        }
    }

    /**
     * Switches the follow button between its followed look (gray text, checked background, tick
     * icon) and its unfollowed look (orange text, unchecked background, no icon).
     */
    public void initLectorConcern(boolean hadConcerned) {
        if (hadConcerned) {
            mLecturerHolder.lectureConcern.setText(R.string.concern_had);
            mLecturerHolder.lectureConcern.setTextColor(ContextCompat.getColor(getContext(), R.color.learn_text_gray));
            mLecturerHolder.lectureConcern.setBackgroundResource(R.drawable.learning_lecturer_concern_checked);
            TVUtils.setLeftDrawable(mLecturerHolder.lectureConcern, R.drawable.video_gray_tick);
        } else {
            mLecturerHolder.lectureConcern.setText(R.string.concern);
            mLecturerHolder.lectureConcern.setTextColor(ContextCompat.getColor(getContext(), R.color.learn_orange_hightlight));
            mLecturerHolder.lectureConcern.setBackgroundResource(R.drawable.learning_lecturer_concern_unchecked);
            TVUtils.setLeftDrawable(mLecturerHolder.lectureConcern, null);
        }
    }

    /**
     * Sends a follow when hadConcerned is true and an unfollow otherwise; callers have already
     * flipped lectorDTO.hadFollowed. Success shows a toast and redraws from the current flag.
     * Errors, system errors included, show a failure toast and flip the flag back before
     * redrawing.
     */
    private void requestApiConcern(boolean hadConcerned) {
        // Earlier follow and unfollow requests are both passed to clearListener before the new one
        // is built.
        BusinessListenerUtils.clearListener(mConcernRemote, mCancelConcernRemote);
        if (hadConcerned) {
            LectorFollowRequest request = new LectorFollowRequest();
            request.lectorId = mData.lectorDTO.lectorId;
            mConcernRemote = KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                @Override
                public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                    onError(i, mtopResponse, o);
                }

                @Override
                public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {

                    Toast.makeText(getContext(), "关注导师成功", Toast.LENGTH_SHORT).show();
                    initLectorConcern(mData.lectorDTO.hadFollowed);
                }

                @Override
                public void onError(int i, MtopResponse mtopResponse, Object o) {
                    Toast.makeText(getContext(), "关注导师失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    mData.lectorDTO.hadFollowed = !mData.lectorDTO.hadFollowed;
                    initLectorConcern(mData.lectorDTO.hadFollowed);
                }
            }).startRequest();
        } else {
            LectorCancelfollowRequest request = new LectorCancelfollowRequest();
            request.lectorId = mData.lectorDTO.lectorId;

            mCancelConcernRemote = KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                @Override
                public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                    onError(i, mtopResponse, o);
                }

                @Override
                public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                    Toast.makeText(getContext(), "取消关注导师成功", Toast.LENGTH_SHORT).show();
                    initLectorConcern(mData.lectorDTO.hadFollowed);
                }

                @Override
                public void onError(int i, MtopResponse mtopResponse, Object o) {
                    Toast.makeText(getContext(), "取消关注导师失败", Toast.LENGTH_SHORT).show();
                    mData.lectorDTO.hadFollowed = !mData.lectorDTO.hadFollowed;
                    initLectorConcern(mData.lectorDTO.hadFollowed);
                }
            }).startRequest();
        }
    }

    /**
     * Raises the server's replay count for this training; the result is not used, so failures
     * don't show.
     */
    private void requestReplayInc() {
        IncrementreplaycountRequest request = new IncrementreplaycountRequest();
        request.setTrainingId(mData.trainingId);
        KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {

            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {

            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {

            }
        }).startRequest();
    }


    /**
     * Signs up when apply is true and cancels the sign-up otherwise. Success sets status to 5 or 6
     * and redraws the bar, and a failed cancel redraws with the status unchanged. A failed sign-up
     * shows a toast for an existing sign-up or a full class, then redraws.
     */
    public void requestApiCourseApply(boolean apply) {
        AccountManager.getInstance().getActiveAccount();
        final long trainId = mData.trainingId;
        if (apply) {
            ApplytrainingRequest request = new ApplytrainingRequest();
            request.setTrainingId(trainId);
            KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                @Override
                public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                    // A system error on sign-up only shows the network toast and does not redraw
                    // the bar.
                    Toast.makeText(ApplicationHelper.getApplication(), "网络异常", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                    MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), ApplytrainingResponse.class);
                    mData.status = 5;


                    View toast = ViewInflater.inflate(ApplicationHelper.getApplication(), R.layout.video_apply_toast_content);
                    ((ImageView) toast.findViewById(R.id.video_toast_img)).setImageResource(R.drawable.video_apply_suc);
                    ((TextView) toast.findViewById(R.id.video_toast_tv)).setText("报名成功，请不要迟到唷。");
                    ToastUtils.showToast(toast, Gravity.CENTER);

                    updateApplyBar(mData);
                }

                @Override
                public void onError(int i, MtopResponse mtopResponse, Object o) {
                    // Any other return code gets no toast; the bar is still redrawn with the
                    // unchanged status.
                    if ("FAIL_BIZ_TRAIN_HAD_APPLY".equals(mtopResponse.getRetCode())) {
                        Toast.makeText(ApplicationHelper.getApplication(), "已经成功报名", Toast.LENGTH_SHORT).show();
                    } else if ("FAIL_BIZ_TRAIN_NO_MORE_QUOTA".equals(mtopResponse.getRetCode())) {
                        Toast.makeText(ApplicationHelper.getApplication(), "该培训报名人数已满", Toast.LENGTH_SHORT).show();
                    }

                    updateApplyBar(mData);
                }
            }).startRequest();
        } else {
            UnapplytrainingRequest request = new UnapplytrainingRequest();
            request.setTrainingId(trainId);
            KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                @Override
                public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                    // System errors on cancel are handled like business errors and only redraw the
                    // bar.
                    onError(i, mtopResponse, o);
                }

                @Override
                public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                    mData.status = 6;
                    updateApplyBar(mData);
                }

                @Override
                public void onError(int i, MtopResponse mtopResponse, Object o) {
                    updateApplyBar(mData);
                }
            }).startRequest();
        }

    }

    /**
     * Inner handler that counts down to the live start: each tick stores the seconds left in
     * mData, redraws the bar and plans the next tick. Ticks come faster as the start nears. The
     * chain ends when time runs out or when recycle removes the pending message.
     */
    public class CountDownHandler extends Handler {
        public static final int MSG_TIME_COUNT = 1;
        public long mStartTime;
        public long mEndTime;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Seconds left come from mEndTime set in initCountDown, so a tick that runs late still
            // shows the right value.
            long timeLeft = mEndTime - SysUtils.currentTimeSecs();
            mData.timeLeftLong = timeLeft;
            // When time runs out the training is marked live (status 3) with its label and title,
            // and no further tick is scheduled.
            if (timeLeft <= 0) {
                mData.status = 3;
                mData.statusDesc = VideoLiveAdapter.sCourseDesc[mData.status];
                mData.timeLeft = "课程直播中";
                updateApplyBar(mData);
            } else if (timeLeft <= 60) {
                // In the last minute, ticks every half second keep the seconds text current.
                sendEmptyMessageDelayed(MSG_TIME_COUNT, 500);
                updateApplyBar(mData);
            } else if (timeLeft <= 120) {
                // Between 60 and 120 seconds, the next tick is timed to land at 60 seconds left;
                // for example, 90 left waits (90-60)*1000 = 30000 ms.
                sendEmptyMessageDelayed(MSG_TIME_COUNT, (timeLeft - 60) * 1000);
                updateApplyBar(mData);
            } else {
                // Above two minutes the bar shows whole minutes, so it is redrawn once a minute.
                sendEmptyMessageDelayed(MSG_TIME_COUNT, 60000);
                updateApplyBar(mData);
            }

        }
    }
}
