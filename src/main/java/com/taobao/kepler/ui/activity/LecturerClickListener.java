/*
 * Turns a View click into a call to LearningStaredLecturer.onReloadClick, passing the clicked view
 * through. The private constructor leaves create as the only way to build one.
 */
package com.taobao.kepler.ui.activity;

import android.view.View;

final class LecturerClickListener implements View.OnClickListener {

    private final LearningStaredLecturer lecturer;

    private LecturerClickListener(LearningStaredLecturer lecturer) {
        this.lecturer = lecturer;
    }

    public static View.OnClickListener create(LearningStaredLecturer lecturer) {
        return new LecturerClickListener(lecturer);
    }

    @Override
    public void onClick(View view) {
        lecturer.onReloadClick(view);
    }
}
