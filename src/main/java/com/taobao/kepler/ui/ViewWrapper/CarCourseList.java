/*
 * Gives the simple-list base a training-camp cell. createCell inflates a LearningCarCell into the
 * parent, and bindCell fills it from the block, sets a click listener built for that block, and
 * sets the divider from the position and the inherited flag.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.taobao.kepler.ui.model.LearningCourseBlock;
import com.taobao.kepler.ui.viewwrapper.BaseViewWrapper;

/**
 * List of training camps (title and start time); clicks and the last-divider rule are the simple list's.
 */
public class CarCourseList extends LearningCourseSimpleList {

    protected CarCourseList(Context context) {
        super(context);
    }

    public static CarCourseList create(Context context) {
        return new CarCourseList(context);
    }

    /**
     * Returns this as CarCourseList so a chain that starts with create() keeps this type.
     */
    @Override
    public CarCourseList hideLastDivider() {
        super.hideLastDivider();
        return this;
    }

    @Override
    BaseViewWrapper createCell(ViewGroup parent) {
        return LearningCarCell.create(LayoutInflater.from(getContext()), parent);
    }

    @Override
    BaseViewWrapper bindCell(int position, BaseViewWrapper wrapper, LearningCourseBlock block) {
        // Safe only while createCell stays the sole source of wrappers for this list.
        LearningCarCell cell = (LearningCarCell) wrapper;
        cell.applyData(block);
        // Rebinding replaces the listener, so a recycled row never opens the block it showed
        // before.
        cell.getView().setOnClickListener(CourseBlockClickListener.create(this, block));
        // With 3 camps and hideLastDivider called, row 2 loses its divider and rows 0 and 1 show
        // theirs.
        if (lastDividerHidden && position == getItemCount() - 1) {
            cell.hideDivider();
        } else {
            cell.showDivider();
        }
        return wrapper;
    }
}
