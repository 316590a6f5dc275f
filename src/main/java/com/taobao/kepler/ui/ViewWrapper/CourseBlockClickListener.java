/*
 * Routes a click on a course cell back to the LearningCourseSimpleList that built it, passing
 * along the course block bound to that cell and the clicked view.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.View;

import com.taobao.kepler.ui.model.LearningCourseBlock;

/**
 * 课程项目点击事件监听器
 */

final class CourseBlockClickListener implements View.OnClickListener{

    private final LearningCourseSimpleList owner;
    private final LearningCourseBlock block;

    /**
     * Both references are fixed at creation, so a rebound cell needs a new listener to report its
     * new block.
     */
    private CourseBlockClickListener(LearningCourseSimpleList owner,LearningCourseBlock block) {
        this.owner = owner;
        this.block = block;
    }


    public static View.OnClickListener create(LearningCourseSimpleList owner, LearningCourseBlock block) {
        return new CourseBlockClickListener(owner, block);
    }

    @Override
    public void onClick(View v) {
        owner.onCellClick(block, v);
    }
}
