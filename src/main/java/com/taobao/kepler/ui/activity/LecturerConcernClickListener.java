package com.taobao.kepler.ui.activity;

import android.view.View;

/**
 * Forwards each click to the activity's onConcernClick and keeps the
 * activity referenced while registered.
 */
final class LecturerConcernClickListener implements View.OnClickListener {
    private final LearningLecturerInfoActivity activity;

    private LecturerConcernClickListener(LearningLecturerInfoActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(LearningLecturerInfoActivity learningLecturerInfoActivity) {
        return new LecturerConcernClickListener(learningLecturerInfoActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onConcernClick(view);
    }
}
