/*
 * Forwards a click on a live-room row to LiveRoomCourseList.onLiveClick with the course block
 * captured at creation, which starts the live room; the clicked view is ignored.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.View;

import com.taobao.kepler.ui.model.LearningCourseBlock;

/**
 * 直播间点击监听器
 */

final class LiveRoomClickListener implements View.OnClickListener{

    private final LiveRoomCourseList owner;
    private final LearningCourseBlock block;

    private LiveRoomClickListener(LiveRoomCourseList owner,LearningCourseBlock block) {
        this.owner = owner;
        this.block = block;
    }

    public static View.OnClickListener create(LiveRoomCourseList owner,LearningCourseBlock block) {
        return new LiveRoomClickListener(owner,block);
    }

    @Override
    public void onClick(View v) {
        owner.onLiveClick(block);
    }
}
