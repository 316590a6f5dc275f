/*
 * Fills in the learning-center detail screen by setting its ButterKnife-bound views through
 * chained setters that each return this. The content and lecturer slots hold one child at a time,
 * and each set replaces it. The lecturer and course slots hide their surrounding frame when given
 * null. The course slot keeps its view in a field, so only that view is swapped out. Taps on like,
 * favourite and share go to listeners the caller passes in.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.R;

/**
 * 学习中央 详情页
 */
public class LearningDetailPage extends CellViewHolder {

    @BindView(R.id.learn_detail_title)
    protected TextView detailTitle;

    @BindView(R.id.learn_detail_content)
    ViewGroup contentContainer;

    @BindView(R.id.learn_detail_lecturer_frame)
    ViewGroup lecturerFrame;
    @BindView(R.id.learn_detail_lecturer_container)
    ViewGroup lecturerContainer;
    @BindView(R.id.learn_detail_lecturer)
    TextView lecturer;

    @BindView(R.id.learn_detail_time)
    TextView updateTime;

    @BindView(R.id.learn_detail_pv)
    TextView pv;

    @BindView(R.id.learn_detail_like)
    CheckBox like;

    @BindView(R.id.learn_detail_fav)
    CheckBox fav;

    @BindView(R.id.learn_detail_share)
    TextView share;
    @BindView(R.id.learn_detail_courses_frame)
    ViewGroup courseFrame;
    @BindView(R.id.learn_detail_courses_suggest)
    ViewGroup courseContainer;
    /**
     * The course view currently added to courseContainer, or null; kept so setCourses removes only
     * this view and leaves any other children in place.
     */
    View courses;

    protected LearningDetailPage(View itemView) {
        super(itemView);
    }

    public static LearningDetailPage create(LayoutInflater inflater , ViewGroup parent){
        return new LearningDetailPage(inflater.inflate(R.layout.activity_learning_detail , parent));
    }

    public LearningDetailPage setTitle(String title){
        detailTitle.setText(title);
        return this;
    }

    public LearningDetailPage setContentView(int layoutId){
        // Inflated against contentContainer without attaching, so the container's layout params
        // apply, and then placed by the View overload.
        return setContentView(LayoutInflater.from(getContext()).inflate(layoutId , contentContainer , false));
    }

    public LearningDetailPage setContentView(View view){
        // Clearing first keeps at most one child, which getContentView reads back at index 0.
        contentContainer.removeAllViews();
        contentContainer.addView(view);

        return this;
    }

    public LearningDetailPage setLecturer(int layoutId){
        return setLecturer(LayoutInflater.from(getContext()).inflate(layoutId , lecturerContainer ,false));
    }

    public LearningDetailPage setLecturer(View view){
        lecturerContainer.removeAllViews();
        // With null the container is still emptied and the whole frame is hidden, not just the
        // container.
        if (view == null){
            lecturerFrame.setVisibility(View.GONE);
        }else{
            lecturerFrame.setVisibility(View.VISIBLE);
            lecturerContainer.addView(view);
        }
        return this;
    }

    public LearningDetailPage setLecturerName(String name){
        lecturer.setText(name);

        return this;
    }

    public LearningDetailPage setUpdateTime(String date){
        // A fixed label is prepended to the date, e.g. "2" shows as "更新时间：2".
        updateTime.setText("更新时间：" + date);

        return this;
    }

    public LearningDetailPage setPvCount(String count){
        // A unit suffix is appended, e.g. "12" shows as "12次".
        pv.setText(count + "次");

        return this;
    }

    public LearningDetailPage setLikeCount(String count){
        // For example, "5" shows as "赞 5"; setFavCount labels the favourite box the same way.
        like.setText("赞 " + count);

        return this;
    }

    public LearningDetailPage setFavCount(String count){
        fav.setText("收藏 " + count);

        return this;
    }

    /**
     * The previous course view is removed even when the new one is the same view, which is then
     * added back.
     */
    public LearningDetailPage setCourses(View courses){
        if (this.courses != null){
            courseContainer.removeView(this.courses);
        }

        if (courses == null){
            courseFrame.setVisibility(View.GONE);
        }else {
            courseFrame.setVisibility(View.VISIBLE);
            courseContainer.addView(courses);
        }

        this.courses = courses;
        return this;
    }

    /**
     * This acts on courseContainer only, so courseFrame keeps whatever visibility setCourses gave
     * it.
     */
    public LearningDetailPage setCoursesVisibility(int visibility){
        courseContainer.setVisibility(visibility);

        return this;
    }

    public LearningDetailPage setLikeOnclickListener(View.OnClickListener listener){
        like.setOnClickListener(listener);

        return this;
    }

    public LearningDetailPage setFavOnclickListener(View.OnClickListener listener){
        fav.setOnClickListener(listener);

        return this;
    }

    public LearningDetailPage setShareOnClickListener(View.OnClickListener listener){
        share.setOnClickListener(listener);

        return this;
    }

    public View getContentView(){
        // Null when no content has been set, because ViewGroup.getChildAt returns null for an
        // index out of range.
        return contentContainer.getChildAt(0);
    }

    public View getLecturerView(){
        return lecturerContainer.getChildAt(0);
    }
}
