/*
 * Fills a large course row with a title, a description, an optional lecturer line, a divider and
 * an image, using chainable setters. applyData sets each of these except the divider on every
 * call, so a reused row shows neither a stale lecturer nor a stale image. The image is loaded with
 * Glide, using a placeholder chosen by course type.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.model.LearningCourseBlock;

public class LearningCourseBigCell extends CellViewHolder {
    @BindView(R.id.learn_course_title)
    TextView title;

    @BindView(R.id.learn_course_desc)
    TextView desc;

    @BindView(R.id.learn_course_lecturer)
    TextView lecturerInfo;

    @BindView(R.id.learn_course_divider)
    View divider;

    @BindView(R.id.learn_course_image)
    ImageView image;



    protected LearningCourseBigCell(View view) {
        super(view);
    }

    public LearningCourseBigCell setTitle(String title){
        this.title.setText(title);
        return this;
    }

    public LearningCourseBigCell setLecturer(String desc){
        // An empty or null value makes the line INVISIBLE, which keeps its space, and leaves the
        // old text in place but hidden.
        if(TextUtils.isEmpty(desc)){
            lecturerInfo.setVisibility(View.INVISIBLE);
        }else{
            lecturerInfo.setText(desc);
            lecturerInfo.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public LearningCourseBigCell setCourseDesc(String desc){
        this.desc.setText(desc);
        return this;
    }

    public LearningCourseBigCell hideDivider(){
        divider.setVisibility(View.GONE);
        return this;
    }

    public LearningCourseBigCell showDivider(){
        divider.setVisibility(View.VISIBLE);
        return this;
    }

    public LearningCourseBigCell applyData(LearningCourseBlock block){
        setTitle(block.title);
        setCourseDesc(block.desc);
        // extra counts as the lecturer only when it is a non-empty String; any other type, or
        // null, hides the line.
        if(block.extra instanceof String && !TextUtils.isEmpty((String)block.extra)){
            setLecturer((String)block.extra);
        }else{
            setLecturer(null);
        }
        // Only ARTICLE gets the article placeholder; every other course type gets the video
        // placeholder.
        setImage(block.courseType == LearningCourseBlock.CourseType.ARTICLE ? R.drawable.learning_hot_default_articel : R.drawable.learning_hot_default_video,
                block.imageUrl);
        return LearningCourseBigCell.this;
    }

    public LearningCourseBigCell setImage(int defaultResId,String url){
        // A non-positive id, such as 0, falls back to the article placeholder.
        int placeholder = defaultResId>0? defaultResId : R.drawable.learning_hot_default_articel;
        // Glide ties the request to the context's lifecycle and shows the placeholder while the
        // image loads.
        com.bumptech.glide.Glide.with(getContext())
                .load(url)
                .placeholder(placeholder)
                .into(image);
        return this;
    }

    public static LearningCourseBigCell create(LayoutInflater layoutInflater,ViewGroup container){
        // The row is inflated with the container's layout params but is not attached to it.
        return new LearningCourseBigCell(layoutInflater.inflate(R.layout.cell_learning_course_big, container, false));
    }
}
