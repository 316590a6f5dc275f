package com.taobao.kepler.ui.activity;

import android.view.View;

/**
 * Forwards each click to the lecturer screen's onReloadClick and holds that screen while
 * registered.
 */
final class StaredLecturerClickListener implements View.OnClickListener {
    private final LearningStaredLecturer lecturer;

    private StaredLecturerClickListener(LearningStaredLecturer lecturer) {
        this.lecturer = lecturer;
    }

    public static View.OnClickListener create(LearningStaredLecturer lecturer) {
        return new StaredLecturerClickListener(lecturer);
    }

    @Override
    public void onClick(View view) {
        this.lecturer.onReloadClick(view);
    }
}
