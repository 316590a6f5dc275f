/*
 * Holds the owning AudioCourseList and one block, and forwards exactly that block to
 * owner.openCourse on each click.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.View;

import com.taobao.kepler.ui.model.LearningCourseBlock;

/**
 * Click on an audio course cell: opens the block it was built for.
 */
final class LearningCourseBlockClickListener implements View.OnClickListener {

    private final AudioCourseList owner;
    private final LearningCourseBlock block;

    private LearningCourseBlockClickListener(AudioCourseList owner, LearningCourseBlock block) {
        this.owner = owner;
        this.block = block;
    }

    /**
     * A fresh listener per block ties each click to the block it was made with, not to whatever
     * the row shows later.
     */
    public static View.OnClickListener create(AudioCourseList owner, LearningCourseBlock block) {
        return new LearningCourseBlockClickListener(owner, block);
    }

    @Override
    public void onClick(View v) {
        owner.openCourse(block);
    }
}
