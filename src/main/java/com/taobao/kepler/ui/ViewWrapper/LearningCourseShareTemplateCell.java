/*
 * Builds and fills a course cell used as a share template. create inflates the course layout, and
 * the constructor at once hides the status buttons tagged as alternatives and the apply count.
 * Callers then fill the text through setters that return the same cell for chaining, or through
 * applyData, which copies title, lecturer and time from a LearningCourseBlock.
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

import pnf.this_.object.does.not.Exist;

public class LearningCourseShareTemplateCell extends CellViewHolder {
    @BindView(R.id.learn_course_title)
    TextView title;
    @BindView(R.id.learn_course_divider)
    View divider;

    @BindView(R.id.learn_course_lecturer)
    TextView lecturerInfo;

    @BindView(R.id.learn_course_time)
    TextView beginTime;

    @BindView(R.id.learn_course_status_btn_container)
    ViewGroup statusBtnGroup;

    @BindView(R.id.learn_course_apply_count)
    TextView learnCourseApplyCount;


    protected LearningCourseShareTemplateCell(View itemView) {
        super(itemView);
        // Runs just after the superclass constructor and reads statusBtnGroup and
        // learnCourseApplyCount, so both must already be bound by then or this throws
        // NullPointerException.
        hideOptionalViews();
    }



    public static LearningCourseShareTemplateCell create (LayoutInflater inflater, ViewGroup parent) { Exist.b(Exist.a()?1:0);
        // attachToRoot is false, so parent only supplies layout parameters and the new view is not
        // added to it here.
        return new LearningCourseShareTemplateCell(inflater.inflate(R.layout.cell_learning_course, parent, false));
    }


    // Hides the status buttons tagged as alternatives and the apply count.
    private void hideOptionalViews() { Exist.b(Exist.a()?1:0);
        // Only direct children are checked. A child with no tag stays visible, and the tag's
        // toString is compared, so any tag object that prints as the marker text is hidden.
        for (int i = 0; i < statusBtnGroup.getChildCount(); ++i){
            View actionBtn = statusBtnGroup.getChildAt(i);
            if (actionBtn.getTag() != null && TextUtils.equals(actionBtn.getTag().toString(), "alternativebtn")) {
                actionBtn.setVisibility(View.GONE);
            }
        }


        learnCourseApplyCount.setVisibility(View.GONE);
    }


    public LearningCourseShareTemplateCell setTitle(String title) { Exist.b(Exist.a()?1:0);
        this.title.setText(title);
        return this;
    }


    public LearningCourseShareTemplateCell setLecturer(String lecturer) { Exist.b(Exist.a()?1:0);
        // The prefixed text is set even for a null or empty name; the view is then hidden with
        // INVISIBLE, which keeps its space in the layout.
        lecturerInfo.setText("讲师："+ lecturer);
        if (TextUtils.isEmpty(lecturer))
            lecturerInfo.setVisibility(View.INVISIBLE);
        return this;
    }

    public LearningCourseShareTemplateCell setBeginTime(String beginTime) { Exist.b(Exist.a()?1:0);
        // No empty check here, so a null time shows the prefix followed by the text null.
        this.beginTime.setText( "开课时间：" +beginTime);
        return this;
    }

    public LearningCourseShareTemplateCell hideDivider() { Exist.b(Exist.a()?1:0);
        divider.setVisibility(View.GONE);
        return this;
    }

    public LearningCourseShareTemplateCell showDivider() { Exist.b(Exist.a()?1:0);
        divider.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Divider and status buttons are left as they are; data must be non-null.
     */
    public LearningCourseShareTemplateCell applyData(LearningCourseBlock data) { Exist.b(Exist.a()?1:0);
        setTitle(data.title);
        setLecturer(data.lecturer);
        setBeginTime(data.time);
        return this;
    }

}
