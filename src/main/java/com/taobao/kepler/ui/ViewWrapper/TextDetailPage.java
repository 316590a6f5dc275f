/*
 * Wraps a learning-detail layout and fills it through chained setters that each return this.
 * Header texts, counters, and the like and fav check boxes are set directly. Three slots take
 * swappable child views: the content area is cleared and given one view, while the lecturer and
 * course slots hide their frame when given null.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.R;

public class TextDetailPage extends CellViewHolder{

    @BindView(R.id.learn_detail_title)
    protected TextView detailTitle;

    @BindView(R.id.learn_detail_content)
    ViewGroup contentContainer;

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

    @BindView(R.id.learn_detail_lecturer_frame)
    ViewGroup lecturerFrame;
    @BindView(R.id.learn_detail_lecturer_container)
    ViewGroup lecturerContainer;

    @BindView(R.id.learn_detail_courses_frame)
    ViewGroup courseFrame;
    @BindView(R.id.learn_detail_courses_suggest)
    ViewGroup courseContainer;
    /**
     * The course view last added by setCourses, so the next call removes only that child.
     */
    View courseView;

    protected TextDetailPage(View itemView) {
        super(itemView);
    }

    public static TextDetailPage create(LayoutInflater inflater, ViewGroup parent){
        // The two-argument inflate attaches the layout to parent when parent is non-null.
        return new TextDetailPage(inflater.inflate(R.layout.activity_learning_detail, parent));
    }

    public TextDetailPage setTitle(String title){
        detailTitle.setText(title);
        return this;
    }

    public TextDetailPage setContentView(int resource){
        // Inflates against contentContainer without attaching, so the view gets layout params
        // suited to that container, then replaces the current content.
        View contentView = LayoutInflater.from(getContext()).inflate(resource, contentContainer, false);
        return setContentView(contentView);
    }

    public TextDetailPage setLecturer(int resource){
        View lecturer = LayoutInflater.from(getContext()).inflate(resource, lecturerContainer, false);
        return setLecturer(lecturer);
    }

    public TextDetailPage setLecturer(View lecturer){
        // Clearing first means at most one lecturer view is shown; null hides the whole frame
        // instead of leaving it empty.
        lecturerContainer.removeAllViews();
        if(lecturer == null){
            lecturerFrame.setVisibility(View.GONE);
        }else{
            lecturerFrame.setVisibility(View.VISIBLE);
            lecturerContainer.addView(lecturer);
        }
        return this;
    }

    public TextDetailPage setLecturerName(String name){
        lecturer.setText(name);
        return this;
    }

    public TextDetailPage setUpdateTime(String time){
        // Label text is prepended here, so the caller passes only the time value.
        updateTime.setText("更新时间："+time);
        return this;
    }

    public TextDetailPage setPvCount(String count){
        pv.setText(count+"次");
        return this;
    }

    public TextDetailPage setLikeCount(String count){
        like.setText("赞 "+count);
        return this;
    }

    public TextDetailPage setFavCount(String count){
        fav.setText("收藏 "+count);
        return this;
    }

    public TextDetailPage setCourses(View course){
        // Unlike setLecturer, this removes only the previously tracked view, so other children of
        // courseContainer stay. Example: setCourses(a) then setCourses(null) removes a, hides
        // courseFrame and leaves courseView null.
        if(courseView != null){
            courseContainer.removeView(courseView);
        }
        if(course == null){
            courseFrame.setVisibility(View.GONE);
        }else{
            courseFrame.setVisibility(View.VISIBLE);
            courseContainer.addView(course);
        }
        courseView = course;
        return this;
    }

    public TextDetailPage setCoursesVisibility(int visibility){
        // Acts on the inner container, not courseFrame, so the frame itself stays visible when the
        // container is hidden.
        courseContainer.setVisibility(visibility);
        return this;
    }

    public TextDetailPage setLikeOnclickListener(View.OnClickListener listener){
        like.setOnClickListener(listener);
        return this;
    }

    public TextDetailPage setFavOnclickListener(View.OnClickListener listener){
        fav.setOnClickListener(listener);
        return this;
    }

    public TextDetailPage setShareOnClickListener(View.OnClickListener listener){
        return this;
    }

    public View getContentView(){
        // Returns null when the container has no children yet.
        return contentContainer.getChildAt(0);
    }

    public TextDetailPage setContentView(View customView){
        // Removing all children first means getContentView() then returns exactly customView.
        contentContainer.removeAllViews();
        contentContainer.addView(customView);
        return this;
    }

    public View getLecturerView(){
        return lecturerContainer.getChildAt(0);
    }
}
