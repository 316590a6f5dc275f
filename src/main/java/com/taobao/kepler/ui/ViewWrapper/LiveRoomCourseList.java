/*
 * Displays live-room entries built on LearningCourseAbsList: each row is a
 * LearningYunYinShiPingCell filled from a course block, given a divider, and wired to a
 * LiveRoomClickListener. Clicking a row reaches onLiveClick, which launches the live room from the
 * block's course and account ids and then records a tracking event.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.taobao.kepler.taolive.LiveLauncher;
import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;
import com.taobao.kepler.usertrack.KeplerUtWidget;

/**
 * 学习中心直播列表控件
 */

public class LiveRoomCourseList extends LearningCourseAbsList{
    /**
     * When set through hideLastDivider, the row at the last position hides its divider.
     */
    protected boolean lastDividerHidden = false;
    protected LiveRoomCourseList(View stub) {
        super(stub);
    }

    public static LiveRoomCourseList create(Context context){
        // Starts from an empty ViewStub for the given context.
        return new LiveRoomCourseList(new ViewStub(context));
    }


    public LiveRoomCourseList hideLastDivider(){
        lastDividerHidden = true;
        return this;
    }
    /**
     * 创建课程列表单元
     *
     * @param parent 父控件
     * @return 单元包装器实例
     */
    @Override
    BaseViewWrapper createCell(ViewGroup parent) {
        return LearningYunYinShiPingCell.create(LayoutInflater.from(getContext()), parent);
    }

    /**
     * 绑定数据到课程列表单元
     *
     * @param position 数据的位置（序号）
     * @param wrapper 包装器实例
     * @param block 数据项
     * @return 单元包装器实例
     */
    @Override
    BaseViewWrapper bindCell(int position, BaseViewWrapper wrapper, LearningCourseBlock block) {
        LearningYunYinShiPingCell cell = (LearningYunYinShiPingCell) wrapper;
        cell.applyData(block);

        // Both branches run on every bind so a reused cell never keeps a stale divider state.
        if(lastDividerHidden && position == getItemCount() - 1){
            cell.hideDivider();
        }else{
            cell.showDivider();
        }
        // Replaced on each bind so the listener always carries the block just applied.
        wrapper.getView().setOnClickListener(LiveRoomClickListener.create(this, block));
        return wrapper;
    }

    void onLiveClick(LearningCourseBlock block){

        LiveLauncher.launchLive(block.courseId, block.accountId, false);
        // Tracking is recorded after the launch call, with the course id sent as the liveId
        // string.
        KeplerUtWidget.utWidget(getContext(),"Tuijian_LiveRoom","liveId",""+block.courseId);
    }
}
