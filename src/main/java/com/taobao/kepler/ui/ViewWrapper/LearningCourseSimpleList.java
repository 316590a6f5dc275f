/*
 * Shows a list of course blocks built on LearningCourseAbsList, creating each row as a
 * LearningCourseSimpleCell and binding its data, divider and click handler. A click travels from
 * the cell's CourseBlockClickListener into onCellClick, where an optional ItemClickFilter may
 * consume it. Otherwise the click is tracked and a screen opens: the live-video detail for
 * training courses and the course detail for every other type. Configuration calls return this so
 * they can be chained after create.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.taobao.kepler.ui.activity.LearningCourseDetailActivity;
import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.video.activity.VideoLiveDetailActivity;

/**
 * 简单的课程列表控件
 */

public class LearningCourseSimpleList extends LearningCourseAbsList{
    /**
     * Optional filter consulted first on each cell click; null means every click takes the default
     * tracking and navigation path.
     */
    private ItemClickFilter itemClickListener;
    /**
     * When true, bindCell hides the divider of the final row only; set through hideLastDivider and
     * never cleared here.
     */
    protected boolean lastDividerHidden = false;
    protected LearningCourseSimpleList(Context context) {
        super(new ViewStub(context));
    }

    public static LearningCourseSimpleList create(Context context){
        return new LearningCourseSimpleList(context);
    }


    public LearningCourseSimpleList hideLastDivider(){
        lastDividerHidden = true;
        return this;
    }
    public LearningCourseSimpleList setOnItemClickListener(ItemClickFilter filter){
        this.itemClickListener = filter;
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
        return LearningCourseSimpleCell.create(LayoutInflater.from(getContext()), parent);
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
    BaseViewWrapper bindCell(int position,BaseViewWrapper wrapper, LearningCourseBlock block) {
        LearningCourseSimpleCell cell = (LearningCourseSimpleCell) wrapper;
        cell.applyData(block);
        // A fresh listener is installed on every bind, so the click always reports the block most
        // recently applied to this cell.
        cell.getView().setOnClickListener(CourseBlockClickListener.create(this, block));
        // Example: with 5 items and the flag set, only position 4 hides its divider; every other
        // position explicitly shows it, which also resets a reused cell.
        if(lastDividerHidden && position == getItemCount() - 1){
            cell.hideDivider();
        }else{
            cell.showDivider();
        }
        return wrapper;
    }

    /**
     * 处理单元点击事件
     * @param block 课程数据项
     * @param v 被点击的控件
     */
    void onCellClick(LearningCourseBlock block, View v){

        // The default handling runs when no filter is set or the filter returns false; a filter
        // returning true consumes the click, so nothing is tracked and no screen opens.
        if(itemClickListener == null || !itemClickListener.onItemClick(block)) {
            // The course id is recorded as a string by concatenating it with an empty string.
            KeplerUtWidget.utWidget(v.getContext(), "CorrelatedTrain", "tutorialId", "" + block.courseId);
            // Training courses open the live-video activity with the id under the trainingId
            // extra; all other types go through LearningCourseDetailActivity.makeIntent.
            if(block.courseType == LearningCourseBlock.CourseType.TRAIN){
                Intent intent = new Intent(getContext(), VideoLiveDetailActivity.class);
                intent.putExtra("trainingId", block.courseId);
                getContext().startActivity(intent);
            }
            else {
                Intent intent =LearningCourseDetailActivity.makeIntent(getContext(),block.courseId);
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * Lets callers intercept item clicks; return true to suppress the list's own tracking and
     * navigation.
     */
    public interface ItemClickFilter{
        boolean onItemClick(LearningCourseBlock item);
    }
}
