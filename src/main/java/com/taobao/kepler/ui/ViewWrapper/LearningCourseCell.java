/*
 * Fills a course row with a title, a lecturer, a sign-up count and a begin time, and shows one
 * status button chosen from several in a button group. The constructor hides every child of the
 * group tagged as an alternative button. setStatus then hides the previous status's button and
 * shows the new one, wiring it to an inner listener that forwards each click to whichever listener
 * was set last. applyData turns the block's numeric status into a CourseStatus through
 * STATUS_ORDER before calling setStatus.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.model.LearningCourseBlock;

public class LearningCourseCell extends CellViewHolder {
    @BindView(R.id.learn_course_title)
    TextView title;

    @BindView(R.id.learn_course_lecturer)
    TextView lecturerInfo;

    @BindView(R.id.learn_course_time)
    TextView beginTime;

    @BindView(R.id.learn_course_apply_count)
    TextView applyCount;

    @BindView(R.id.learn_course_divider)
    View divider;

    @BindView(R.id.learn_course_status_btn_container)
    ViewGroup statusBtnGroup;

    @BindView(R.id.tv_learn_course_signed)TextView signed;

    @BindView(R.id.tv_learn_course_sign_up)TextView signUp;

    @BindView(R.id.tv_learn_course_replay)TextView replay;

    @BindView(R.id.tv_learn_course_prepare_replay)TextView prepareReplay;

    @BindView(R.id.tv_learn_course_live)TextView live;

    @BindView(R.id.tv_learn_course_about_to_start)TextView aboutToStart;

    @BindView(R.id.tv_learn_course_full)TextView full;



    /**
     * Starts as UNKNOWN, which has no button, so the first setStatus has no previous button to
     * hide.
     */
    private CourseStatus status = CourseStatus.UNKNOWN;
    private View.OnClickListener clickListener;

    // Maps the course status index of the data to a status; out-of-range values fall back to UNKNOWN
    private static final CourseStatus[] STATUS_ORDER = {
            CourseStatus.UNKNOWN,
            CourseStatus.REPLAY,
            CourseStatus.PREPARE_REPLAY,
            CourseStatus.LIVE,
            CourseStatus.ABOUT_TO_START,
            CourseStatus.SIGNED,
            CourseStatus.SIGN_UP,
            CourseStatus.FULL
    };

    /**
     * The data's numeric values are defined by STATUS_ORDER, not by this declaration order;
     * editing the array changes what the numbers mean, while reordering these constants does not.
     */
    public enum CourseStatus {
        UNKNOWN,
        FULL,
        SIGN_UP,
        SIGNED,
        ABOUT_TO_START,
        LIVE,
        PREPARE_REPLAY,
        REPLAY
    }



    protected LearningCourseCell(View view) {
        super(view);
        // statusBtnGroup must already be bound when super(view) returns, or this call fails on
        // null.
        hideAlternativeButtons();
    }

    /**
     * Forwards through the current clickListener, so the outer listener may be set before or after
     * setStatus; while it is null, clicks do nothing.
     */
    private View.OnClickListener innerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(clickListener != null){
                clickListener.onClick(v);
            }
        }
    };

    private void hideAlternativeButtons(){
        for (int i = 0; i < statusBtnGroup.getChildCount(); i++) {
            View alternative = statusBtnGroup.getChildAt(i);
            // The tag is compared through toString, so any tag object whose text is
            // "alternativebtn" qualifies.
            if(alternative.getTag()!=null && TextUtils.equals(alternative.getTag().toString(),"alternativebtn")){
                alternative.setVisibility(View.GONE);
            }
        }
    }

    public LearningCourseCell setStatus(CourseStatus status){
        // The previous button is hidden first, so setting the same status twice still ends with
        // that button visible. UNKNOWN maps to null, so it only hides.
        TextView currentStatusBtn = getStatusView(this.status);
        if(currentStatusBtn!=null){
            currentStatusBtn.setVisibility(View.GONE);
        }
        TextView statusBtn = getStatusView(status);
        if(statusBtn!=null){
            statusBtn.setVisibility(View.VISIBLE);
            statusBtn.setOnClickListener(innerClickListener);
        }
        this.status = status;
        return this;
    }

    public CourseStatus getStatus(){
        return status;
    }

    public LearningCourseCell setStatusOnclickListener(View.OnClickListener onclickListener){
        this.clickListener = onclickListener;
        return this;
    }

    private TextView getStatusView(CourseStatus status){
        switch (status){
            case SIGN_UP:return signUp;
            case SIGNED:return signed;
            case ABOUT_TO_START:return aboutToStart;
            case LIVE:return live;
            case PREPARE_REPLAY:return prepareReplay;
            case REPLAY:return replay;
            case FULL:return  full;
            default:return null;
        }
    }

    public LearningCourseCell setTitle(String title){
        this.title.setText(title);
        return this;
    }

    public LearningCourseCell setLecturer(String lecture){
        // The label is set even for an empty or null value, and then hidden; a null lecturer would
        // read "null" if the line were made visible later.
        lecturerInfo.setText("讲师："+lecture);
        if(TextUtils.isEmpty(lecture)){
            lecturerInfo.setVisibility(View.INVISIBLE);
        }else{
            lecturerInfo.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public LearningCourseCell setParticipateCount(int count){
        // For example, a count of 12 shows 12 followed by the suffix.
        applyCount.setText(String.valueOf(count)+"人已报名");
        return this;
    }

    public LearningCourseCell setBeginTime(String time){
        beginTime.setText("开课时间："+time);
        return this;
    }

    public LearningCourseCell hideDivider(){
        divider.setVisibility(View.GONE);
        return this;
    }

    public LearningCourseCell showDivider(){
        divider.setVisibility(View.VISIBLE);
        return this;
    }

    public LearningCourseCell applyData(LearningCourseBlock block){
        setTitle(block.title);
        setLecturer(block.lecturer);
        setParticipateCount(block.participateCount);
        setBeginTime(block.time);
        // Example values: 1 gives REPLAY, 7 gives FULL, and 8 or -1 give index 0, which is UNKNOWN
        // and shows no button.
        int statusIndex = (block.courseStatus>=0 && block.courseStatus < STATUS_ORDER.length) ? block.courseStatus : 0;
        setStatus(STATUS_ORDER[statusIndex]);
        return this;
    }

    public static LearningCourseCell create(LayoutInflater layoutInflater, ViewGroup container){
        // The row is inflated with the container's layout params but is not attached to it.
        return new LearningCourseCell(layoutInflater.inflate(R.layout.cell_learning_course, container, false));
    }
}
