/*
 * Shows upcoming trainings as a flat list of rows grouped under day headers, draws status-specific
 * controls for each row, and turns taps into navigation or sign-up calls. setData flattens the
 * day-by-day server result into TrainingState rows, and getItemViewType marks the first row of
 * each day as a header row. Binding fills in the text and then calls initApplyView, which switches
 * on the training's status code. ItemHolder routes clicks by which child view was tapped. Sign-up
 * callbacks change the shared TrainingState in place and redraw the holder only when it is still
 * bound to that same row.
 */
package com.taobao.kepler.video.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.kepler.ApplicationHelper;
import com.taobao.kepler.R;
import com.taobao.kepler.login.AccountManager;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.MTrainingDTO;
import com.taobao.kepler.network.model.TrainingDay;
import com.taobao.kepler.network.request.ApplytrainingRequest;
import com.taobao.kepler.network.request.UnapplytrainingRequest;
import com.taobao.kepler.network.response.ApplytrainingResponse;
import com.taobao.kepler.network.response.FindtraininglistoffurturdaysResponseData;
import com.taobao.kepler.ui.activity.H5VideoActivity;
import com.taobao.kepler.ui.activity.LearningPlaybackActivity;
import com.taobao.kepler.ui.activity.MainTabLearningActivity;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.video.HolderSets;
import com.taobao.kepler.video.activity.VideoLiveDetailActivity;
import com.taobao.kepler.utils.ResourceUtils2;
import com.taobao.kepler.video.training.TrainingState;
import com.taobao.kepler.utils.ToastUtils;
import com.taobao.kepler.utils.ViewInflater;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class VideoLiveAdapter extends RecyclerView.Adapter {

    /**
     * Status codes double as indexes into sCourseDesc and sTimeLeft, where index 0 is an empty
     * placeholder, so a status outside 0–7 makes the array lookup in initApplyView(viewHolder,
     * entity) throw.
     */
    public final static int COURSE_VIDEO_REPLAY = 1;//录播（课程回播）
    public final static int COURSE_VIDEO_REPLAY_END = 2;//回播准备中
    public final static int COURSE_VIDEO_LIVE = 3;//直播中
    public final static int COURSE_VIDEO_TODO = 4;//即将开始
    public final static int COURSE_APPLY_SUC = 5;//报名成功
    public final static int COURSE_APPLY = 6;//报名
    public final static int COURSE_APPLY_PERSON_ALL = 7;//报名满员

    //直播状态
    public static String[] sCourseDesc = {
            "",
            "课程回播",
            "回播准备中",
            "直播中",
            "即将开始",
            "报名成功",
            "报名",
            "报名已满"
    };

    //直播剩余状态
    public static String[] sTimeLeft = {
            "",
            "直播已结束,查看回播",
            "",
            "课程直播中",
            "",
            "",
            "",
            ""
    };

    /**
     * Holds one row per training across all days. setData replaces the contents, and positions in
     * the RecyclerView index straight into this list.
     */
    private List<TrainingState> mList = new ArrayList<>();

    /**
     * The cast holds because onCreateViewHolder only ever creates ItemHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ItemHolder) holder, position);
    }

    /**
     * Rows come out in day order and then training order. For example, day A with three trainings
     * and day B with one give A0 (start, mResult=A), A1 (no flags, mResult unset), A2 (end,
     * mResult=A) and B0 (start, mResult=B). A one-training day never gets mEnd, because the j == 0
     * branch is tested first.
     */
    public void setData(FindtraininglistoffurturdaysResponseData result) {
        // The list is cleared before it is rebuilt, and notifyDataSetChanged at the end redraws
        // every row. A null result or a null trainingDTOList throws here.
        mList.clear();
        for (int i = 0; i < result.result.size(); i++) {
            TrainingDay trainingDay = result.result.get(i);
            for (int j = 0; j < trainingDay.trainingDTOList.size(); j++) {
                TrainingState trainingState = new TrainingState();
                trainingState.mTrainingDTO = trainingDay.trainingDTOList.get(j);
                trainingState.mResultIndex = i;
                // Only the first and last rows of a day keep a reference to their TrainingDay.
                // Binding reads mResult only for header rows, which are the j == 0 rows.
                if(j == 0) {
                    trainingState.mStart = true;
                    trainingState.mEnd = false;
                    trainingState.mResult = trainingDay;
                } else if(j == (trainingDay.trainingDTOList.size() - 1)) {
                    trainingState.mStart = false;
                    trainingState.mEnd = true;
                    trainingState.mResult = trainingDay;
                } else {
                    trainingState.mStart = false;
                    trainingState.mEnd = false;
                }
                mList.add(trainingState);
            }
        }
        notifyDataSetChanged();
    }

    public TrainingState getCourse(int position) {
        return mList.get(position);
    }

    /**
     * viewType is 1 for the first training of a day, which shows the date header, and 0 otherwise.
     * RecyclerView reuses a holder only for rows of the same view type, so setting header
     * visibility once at creation is enough.
     */
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LinearLayout itemView = (LinearLayout) LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.video_live_item, viewGroup, false);

        ItemHolder itemHolder = new ItemHolder(itemView);

        HolderSets.VideoLiveListItemHolder viewHolder = itemHolder.mViewHolder;

        if (viewType == 0) {
            viewHolder.itemHeader.setVisibility(View.GONE);

        } else if (viewType == 1) {
            viewHolder.itemHeader.setVisibility(View.VISIBLE);

        }
        viewHolder.itemBody.setOnClickListener(itemHolder);

        return itemHolder;
    }

    /**
     * Storing the row in holder.mCourse lets the click handlers and the network callbacks find out
     * which training this holder currently shows.
     */
    public void onBindViewHolder(ItemHolder holder, int position) {
        TrainingState entity = mList.get(position);
        holder.mCourse = entity;
        HolderSets.VideoLiveListItemHolder viewHolder = holder.mViewHolder;

        viewHolder.setOnClickListener(holder);

        // The header text comes from mResult, which setData fills for start rows; those are
        // exactly the rows getItemViewType reports as type 1.
        if (getItemViewType(position) == 1) {
            viewHolder.headerTag.setImageResource(R.drawable.video_title_tag);
            viewHolder.headerDate.setText(entity.mResult.dayOfWeekly + " " + entity.mResult.date);
        }

        viewHolder.courseTitle.setText(entity.mTrainingDTO.trainingName);
        viewHolder.courseLector.setText(ResourceUtils2.getString(R.string.video_course_lector) + ":" + entity.mTrainingDTO.lector);
        viewHolder.courseTime.setText(ResourceUtils2.getString(R.string.video_course_begintime) + ":" + entity.mTrainingDTO.beginTime);

        // The colour is reset on every bind because holders are reused. initApplyView overrides it
        // for each status except COURSE_APPLY, which keeps this colour.
        viewHolder.statusDesc.setTextColor(ResourceUtils2.getColor(R.color.course_status_v2));
        viewHolder.applyCount.setText(entity.mTrainingDTO.applyCount + ResourceUtils2.getString(R.string.video_course_signup_pep));

        initApplyView(viewHolder, entity);
    }

    /**
     * Looks up the label by status before delegating, so an out-of-range status throws at this
     * point rather than being skipped by the switch.
     */
    private void initApplyView(HolderSets.VideoLiveListItemHolder viewHolder, TrainingState entity) {
        int status = entity.mTrainingDTO.status;
        String desc = sCourseDesc[entity.mTrainingDTO.status];
        initApplyView(viewHolder, status, desc, entity.mTrainingDTO);
    }

    /**
     * Each case decides whether the status badge area or the apply button is visible, and sets the
     * badge icon, label and colour. A status that matches no case changes nothing, so the views
     * keep whatever a previous binding left on them.
     */
    private void initApplyView(HolderSets.VideoLiveListItemHolder viewHolder, int status, String desc, MTrainingDTO mTrainingDTO) {
        switch (status) {
            case COURSE_VIDEO_REPLAY:
                viewHolder.videoStatusDesc.setVisibility(View.VISIBLE);
                viewHolder.applyBtn.setVisibility(View.GONE);

                viewHolder.statusBtn.setVisibility(View.VISIBLE);
                viewHolder.statusBtn.setImageResource(R.drawable.video_replay_btn);
                viewHolder.statusDesc.setText(sCourseDesc[status]);

                viewHolder.statusDesc.setTextColor(ResourceUtils2.getColor(R.color.course_status_v1));

                break;

            case COURSE_VIDEO_REPLAY_END:
                viewHolder.videoStatusDesc.setVisibility(View.VISIBLE);
                viewHolder.applyBtn.setVisibility(View.GONE);

                // INVISIBLE rather than GONE keeps the badge's space in the layout, so the label
                // stays in place when no icon applies.
                viewHolder.statusBtn.setVisibility(View.INVISIBLE);
                viewHolder.statusDesc.setText(sCourseDesc[status]);
                viewHolder.statusDesc.setTextColor(ResourceUtils2.getColor(R.color.course_status_v2));

                break;

            case COURSE_VIDEO_LIVE:

                viewHolder.videoStatusDesc.setVisibility(View.VISIBLE);
                viewHolder.applyBtn.setVisibility(View.GONE);

                viewHolder.statusBtn.setVisibility(View.VISIBLE);
                viewHolder.statusBtn.setImageResource(R.drawable.video_live_btn);
                viewHolder.statusDesc.setText(sCourseDesc[status]);

                viewHolder.statusDesc.setTextColor(ResourceUtils2.getColor(R.color.course_status_v1));

                break;

            case COURSE_VIDEO_TODO:

                viewHolder.videoStatusDesc.setVisibility(View.VISIBLE);
                viewHolder.applyBtn.setVisibility(View.GONE);

                viewHolder.statusBtn.setVisibility(View.VISIBLE);
                viewHolder.statusBtn.setImageResource(R.drawable.video_live_todo_btn);
                viewHolder.statusDesc.setText(sCourseDesc[status]);

                viewHolder.statusDesc.setTextColor(ResourceUtils2.getColor(R.color.course_status_v1));

                break;

            case COURSE_APPLY_SUC:
                viewHolder.videoStatusDesc.setVisibility(View.VISIBLE);
                viewHolder.applyBtn.setVisibility(View.GONE);

                viewHolder.statusBtn.setVisibility(View.VISIBLE);
                viewHolder.statusBtn.setImageResource(R.drawable.video_sign_up_suc_btn);
                viewHolder.statusDesc.setText(sCourseDesc[status]);
                viewHolder.statusDesc.setTextColor(ResourceUtils2.getColor(R.color.course_status_v3));
                // Rewriting the count here lets a successful sign-up, which adds one to
                // applyCount, show the new number without a full rebind.
                viewHolder.applyCount.setText(mTrainingDTO.applyCount + ResourceUtils2.getString(R.string.video_course_signup_pep));
                break;

            case COURSE_APPLY:
                // This is the only state that shows the tappable apply button. onClick sends taps
                // on it to requestApiCourseApply(true).
                viewHolder.videoStatusDesc.setVisibility(View.GONE);
                viewHolder.applyBtn.setVisibility(View.VISIBLE);

                viewHolder.statusDesc.setText(sCourseDesc[status]);
                viewHolder.applyBtn.setTextColor(ResourceUtils2.getColor(R.color.white));
                //直接报名
                break;

            case COURSE_APPLY_PERSON_ALL:
                viewHolder.videoStatusDesc.setVisibility(View.VISIBLE);
                viewHolder.applyBtn.setVisibility(View.GONE);

                viewHolder.statusBtn.setVisibility(View.INVISIBLE);
                viewHolder.statusDesc.setText(sCourseDesc[status]);
                viewHolder.statusDesc.setTextColor(ResourceUtils2.getColor(R.color.course_status_v2));
                break;
        }
    }

    /**
     * Returns 1 for a row whose mStart flag is set, which setData sets only on the first training
     * of each day.
     */
    @Override
    public int getItemViewType(int position) {

        if(mList.get(position).mStart) {
            return 1;
        }

        return 0;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Binds one row's views. It is also the click listener for the views in that row and owns the
     * sign-up requests for the training currently in mCourse.
     */
    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TrainingState mCourse;
        public HolderSets.VideoLiveListItemHolder mViewHolder;

        public ItemHolder(View itemView) {
            super(itemView);

            mViewHolder = new HolderSets.VideoLiveListItemHolder(itemView);

            // Registers this holder as the listener for the row's views, so onClick must tell taps
            // apart by comparing the clicked view against each field.
            mViewHolder.setOnClickListener(this);
        }

        /**
         * The training id and the row are captured when the request starts. When a callback
         * arrives, the holder may have been recycled for another row, so most callbacks redraw
         * only if mCourse is still that captured row.
         */
        public void requestApiCourseApply(boolean apply) {
            AccountManager.getInstance().getActiveAccount();

            long trainingId = mCourse.mTrainingDTO.trainingId;
            final TrainingState course = mCourse;

            if (apply) {
                ApplytrainingRequest request = new ApplytrainingRequest();
                request.setTrainingId(trainingId);

                KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        // Redrawing from the unchanged status undoes the "applied" look that
                        // onClick showed before the request was sent.
                        Toast.makeText(ApplicationHelper.getApplication(), "网络异常", Toast.LENGTH_SHORT).show();
                        if (mCourse == course) {
                            initApplyView(mViewHolder, course);
                        }
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), ApplytrainingResponse.class);

                        // The shared DTO is changed in place, so any later rebind of this row also
                        // shows it as applied. For example, applyCount 12 becomes 13 and the
                        // COURSE_APPLY_SUC case shows "13" with the sign-up suffix.
                        course.mTrainingDTO.status = COURSE_APPLY_SUC;
                        course.mTrainingDTO.applyCount = course.mTrainingDTO.applyCount + 1;

                        View toastView = ViewInflater.inflate(ApplicationHelper.getApplication(), R.layout.video_apply_toast_content);
                        ImageView imgView = (ImageView) toastView.findViewById(R.id.video_toast_img);
                        imgView.setImageResource(R.drawable.video_apply_suc);

                        TextView textVie = (android.widget.TextView) toastView.findViewById(R.id.video_toast_tv);
                        textVie.setText("报名成功，请不要迟到唷。");

                        ToastUtils.showToast(toastView, Gravity.CENTER);

                        if (mCourse == course) {
                            initApplyView(mViewHolder, course);
                        }
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        // If the server says this user already signed up, the row is treated as
                        // applied, but the count is left unchanged. If the training is full, only
                        // a toast is shown and the status stays as it was.
                        if ("FAIL_BIZ_TRAIN_HAD_APPLY".equals(mtopResponse.getRetCode())) {

                            course.mTrainingDTO.status = COURSE_APPLY_SUC;
                            course.mTrainingDTO.statusDesc = sCourseDesc[course.mTrainingDTO.status];

                            Toast.makeText(ApplicationHelper.getApplication(), "已经成功报名", Toast.LENGTH_SHORT).show();

                        } else if("FAIL_BIZ_TRAIN_NO_MORE_QUOTA".equals(mtopResponse.getRetCode())) {

                            Toast.makeText(ApplicationHelper.getApplication(), "该培训报名人数已满", Toast.LENGTH_SHORT).show();

                        }

                        // Redraws from the status the row holds now, which either confirms the
                        // applied state or reverts the optimistic one set in onClick.
                        initApplyView(mViewHolder, mCourse);
                    }
                }).startRequest();
            } else {
                // On success, withdrawing sets the row back to COURSE_APPLY and subtracts one from
                // applyCount. These callbacks read mCourse when they run, not when the request
                // started, and errors leave the row unchanged.
                UnapplytrainingRequest request = new UnapplytrainingRequest();
                request.setTrainingId(trainingId);

                KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {

                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        mCourse.mTrainingDTO.status = COURSE_APPLY;
                        mCourse.mTrainingDTO.applyCount = mCourse.mTrainingDTO.applyCount - 1;

                        initApplyView(mViewHolder, mCourse);
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {

                    }
                }).startRequest();
            }


        }

        /**
         * Opens the detail screen with the training id passed as a long extra named "trainingId".
         */
        private void startLiveDetailActivity(Context ctx) {
            Intent intent = new Intent();
            intent.setClass(ctx, VideoLiveDetailActivity.class);
            intent.putExtra("trainingId", mCourse.mTrainingDTO.trainingId);
            ctx.startActivity(intent);
        }

        /**
         * A live training opens the H5 player only when videoUrl is non-empty and canGotoRoom is
         * true. A replay needs only a non-empty videoUrl, and any other status does nothing. For
         * example, a live training with a URL but canGotoRoom false shows a toast with
         * rejectRoomReason instead of the default missing-link text.
         */
        public void gotoH5Page(Context videoCtx, MTrainingDTO trainingDTO) {
            if (trainingDTO.status==COURSE_VIDEO_LIVE) {
                if (!TextUtils.isEmpty(trainingDTO.videoUrl) && trainingDTO.canGotoRoom) {
                    H5VideoActivity.launchActivity(videoCtx, trainingDTO.videoUrl, trainingDTO.trainingName);
                } else {
                    String errorMsg = "直播链接不存在，请试下其他直播视频";
                    if (!trainingDTO.canGotoRoom) {
                        errorMsg = trainingDTO.rejectRoomReason;
                    }
                    View toastView = ViewInflater.inflate(ApplicationHelper.getApplication(), R.layout.video_apply_toast_content);
                    android.widget.ImageView imgView = (android.widget.ImageView) toastView.findViewById(R.id.video_toast_img);
                    imgView.setImageResource(R.drawable.video_apply_reject);
                    android.widget.TextView textVie = (android.widget.TextView) toastView.findViewById(R.id.video_toast_tv);
                    textVie.setText(errorMsg);
                    ToastUtils.showToast(toastView, Gravity.CENTER);
                }

            } else if (trainingDTO.status==COURSE_VIDEO_REPLAY) {
                // 课程回播，播放回放视频
                if (!TextUtils.isEmpty(trainingDTO.videoUrl)) {
                    H5VideoActivity.launchActivity(videoCtx, trainingDTO.videoUrl, trainingDTO.trainingName);
                } else {
                    String errorMsg = "直播链接不存在，请试下其他直播视频";
                    View toastView = ViewInflater.inflate(ApplicationHelper.getApplication(), R.layout.video_apply_toast_content);
                    android.widget.ImageView imgView = (android.widget.ImageView) toastView.findViewById(R.id.video_toast_img);
                    imgView.setImageResource(R.drawable.video_apply_reject);
                    android.widget.TextView textVie = (android.widget.TextView) toastView.findViewById(R.id.video_toast_tv);
                    textVie.setText(errorMsg);
                    ToastUtils.showToast(toastView, Gravity.CENTER);
                }


            }
        }


        /**
         * Replay and live rows go to the video page. Every other known status opens the detail
         * screen, and an unknown status does nothing.
         */
        private void itemClickGoto(Context ctx, int status) {
            if (status == COURSE_VIDEO_REPLAY) {//课程回播
                gotoH5Page(ctx, mCourse.mTrainingDTO);

            } else if (status == COURSE_VIDEO_REPLAY_END) {//跳转到课程详情
                startLiveDetailActivity(ctx);

            } else if (status == COURSE_VIDEO_LIVE) {//H5直播

                gotoH5Page(ctx, mCourse.mTrainingDTO);

            } else if (status == COURSE_VIDEO_TODO) {//跳转到课程详情
                startLiveDetailActivity(ctx);

            } else if (status == COURSE_APPLY_SUC) {//跳转课程详情
                startLiveDetailActivity(ctx);

            } else if (status == COURSE_APPLY) {//跳转课程详情
                startLiveDetailActivity(ctx);

            } else if (status == COURSE_APPLY_PERSON_ALL) {//跳转课程详情
                startLiveDetailActivity(ctx);

            }
        }

        /**
         * The itemBody check stands apart from the else-if chain below, so it is tested in
         * addition to the chain rather than instead of it.
         */
        @Override
        public void onClick(View v) {
            if (v.equals(mViewHolder.itemBody)) {
                startLiveDetailActivity(v.getContext());

            }

            if (v.equals(mViewHolder.applyBtn)) {
                // The row is drawn as applied before the request is sent. The callbacks in
                // requestApiCourseApply then confirm this or put back the stored status. The
                // tracking event is sent before the network call.
                initApplyView(mViewHolder, COURSE_APPLY_SUC, sCourseDesc[COURSE_APPLY_SUC], mCourse.mTrainingDTO);

                KeplerUtWidget.utWidget(MainTabLearningActivity.class, "Train_Apply", "trainId", "" + mCourse.mTrainingDTO.trainingId);
                requestApiCourseApply(true);

            } else if (v.equals(mViewHolder.itemBodyLeft)) {
                startLiveDetailActivity(v.getContext());

            } else if (v.equals(mViewHolder.videoReply)) {//跳转到学习回放   LearningPlaybackActivity
                // Opens the playback screen with no extras, so it does not depend on which row was
                // tapped.
                v.getContext().startActivity(new Intent(v.getContext(), LearningPlaybackActivity.class));

            } else if (v.equals(mViewHolder.itemBodyRight)) {

                // The right side of a row dispatches on the row's current status, which may
                // already have been changed in place by an earlier sign-up callback.
                itemClickGoto(v.getContext(), mCourse.mTrainingDTO.status);
            }
        }
    }
}
