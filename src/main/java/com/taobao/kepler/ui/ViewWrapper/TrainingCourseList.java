package com.taobao.kepler.ui.ViewWrapper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;

/**
 * List of training courses: each row shows the course with its lecturer and time
 * (LearningCourseLecturerHybridCell); binding and clicks are the simple list's.
 */
public class TrainingCourseList extends SimpleCourseList {

    protected TrainingCourseList(Context context) {
        super(context);
    }

    public static TrainingCourseList create(Context context) {
        return new TrainingCourseList(context);
    }

    @Override
    public TrainingCourseList hideLastDivider() {
        super.hideLastDivider();
        return this;
    }

    @Override
    BaseViewWrapper createCell(ViewGroup parent) {
        return LearningCourseLecturerHybridCell.create(LayoutInflater.from(getContext()), parent);
    }
}
