package com.taobao.kepler.ui.activity;

import android.view.View;

/**
 * Forwards each click to the activity's _lambda$registerConcernClickEvent$168 and keeps the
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
        this.activity._lambda$registerConcernClickEvent$168(view);
    }
}
