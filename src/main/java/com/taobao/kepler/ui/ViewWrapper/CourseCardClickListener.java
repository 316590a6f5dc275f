/*
 * Forwards a click on a training card to the owning LearningHotLiveCourse.CourseCard, handing it
 * the MTrainingDTO captured when the listener was created; the clicked view itself is not passed
 * on.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.View;

import com.taobao.kepler.network.model.MTrainingDTO;

/**
 * 课程卡片点击事件监听器
 */

final class CourseCardClickListener implements View.OnClickListener{
    private final LearningHotLiveCourse.CourseCard card;
    private final MTrainingDTO dto;

    private CourseCardClickListener(LearningHotLiveCourse.CourseCard card, MTrainingDTO dto) {
        this.card = card;
        this.dto = dto;
    }

    public static View.OnClickListener create(LearningHotLiveCourse.CourseCard card, MTrainingDTO dto) {
        return new CourseCardClickListener(card, dto);
    }

    @Override
    public void onClick(View v) {
        card.onTrainingClick(dto);
    }
}
