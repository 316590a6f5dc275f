/*
 * Wraps one inflated audio course row and offers setters that fill its course title and show or
 * hide its divider line. Each setter returns the same cell, so calls can be chained.
 * AudioCourseCell_ViewBinding assigns the two annotated view fields.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;

public class AudioCourseCell extends BaseViewWrapper {

    @BindView(R.id.course_name)
    TextView courseName;
    @BindView(R.id.learn_course_divider)
    View divider;

    protected AudioCourseCell(View view) {
        super(view);
    }

    public static AudioCourseCell create(LayoutInflater inflater, ViewGroup parent) {
        // Passing false keeps the new view detached. The parent only supplies layout parameters,
        // so the caller must add the view itself.
        View view = inflater.inflate(R.layout.cell_audio_course, parent, false);
        return new AudioCourseCell(view);
    }

    public AudioCourseCell setTitle(String title) {
        this.courseName.setText(title);
        return this;
    }

    public AudioCourseCell setTitle(SpannableString courseName) {
        this.courseName.setText(courseName);
        return this;
    }

    public AudioCourseCell hideDivider() {
        // GONE also frees the divider's space in the layout, which INVISIBLE would keep.
        this.divider.setVisibility(View.GONE);
        return this;
    }

    public AudioCourseCell showDivider() {
        this.divider.setVisibility(View.VISIBLE);
        return this;
    }

    public AudioCourseCell applyData(LearningCourseBlock bean) {
        setTitle(bean.title);
        return this;
    }

}
