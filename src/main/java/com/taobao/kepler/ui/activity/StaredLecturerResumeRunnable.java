package com.taobao.kepler.ui.activity;

/**
 * Runs runDelayedLoad on the lecturer screen when run and holds that screen until then.
 */
final class StaredLecturerResumeRunnable implements Runnable {
    private final LearningStaredLecturer lecturer;

    private StaredLecturerResumeRunnable(LearningStaredLecturer lecturer) {
        this.lecturer = lecturer;
    }

    public static Runnable create(LearningStaredLecturer lecturer) {
        return new StaredLecturerResumeRunnable(lecturer);
    }

    @Override
    public void run() {
        this.lecturer.runDelayedLoad();
    }
}
